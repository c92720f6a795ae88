/*
 * Collects five photos for a card application (a bare-head photo, both sides of an ID card, and
 * two hand-held ID shots), then submits them with identity data drawn from the host activity. Each
 * photo slot is chosen by setting picType before opening the gallery/camera picker; the returned
 * image is cropped or decoded, shown in its ImageView, and stored as a Base64 string. When all
 * five strings are non-empty, the user picks counter or mail delivery. verifyIdCard then either
 * reuses the nation and birthday held by the host activity or asks the server to read them from
 * the front ID photo. submitIdCardInfo builds the request map and either posts it or hands it to
 * the mailing-address screen.
 */
package com.weltevex.meishan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.TakePhotoActivity;
import com.weltevex.meishan.activity.shbzk.ShStatusActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;
import com.weltevex.meishan.activity.shbzk.SheHuibzkyjActivity;
import com.weltevex.meishan.data.SfzBodyReturnData;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.api.ApiCallback;
import app.util.AppUtils;
import app.dialog.ActionDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TjclFragment extends Fragment implements View.OnClickListener, ApiCallback {

    /**
     * Set in onAttach and read by submitIdCardInfo and verifyIdCard for the holder fields, so the
     * fragment only works inside SheHuiBZKzxslActivity.
     */
    private SheHuiBZKzxslActivity activity;
    private View rootView;
    private ImageView ivMgPh;
    private ImageView ivSfzFront;
    private ImageView ivSfzBack;
    private ImageView ivSfzFrontSc;
    private ImageView ivSfzBackSc;
    private StepListener stepListener;
    private ImageView ivMask1;
    private ImageView ivMask2;
    private ImageView ivMask3;
    private ImageView ivMask4;
    private ImageView ivMask5;
    /**
     * Position matters: showPickDialog maps item 1 to the gallery and item 2 to the camera screen.
     */
    private String[] pickOptions = {"相册", "拍照"};
    /**
     * Item 1 sets deliveryMode to 1 (counter) and item 2 sets it to 2 (mail), in the tv_next
     * dialog handler.
     */
    private String[] cardOptions = {"柜台领卡", "邮寄领卡"};

    /**
     * Public DCIM folder on external storage; the crop output file is written here.
     */
    private String dcimDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    /**
     * Computed once, when the fragment is constructed: "IMG_" plus an 8-digit date, "_", a 6-digit
     * time and ".jpg". Every crop in this fragment's life reuses this one path, and it is deleted
     * after each decode in onActivityResult.
     */
    private String imagePath = dcimDir + createImageFileName() + ".jpg";
    /**
     * A file Uri for imagePath, passed as the crop target so the result lands on disk instead of
     * in the Intent.
     */
    private Uri imageUri = Uri.fromFile(new File(imagePath));
    /**
     * 0 means no slot chosen; 1 to 5 select the photo slot in showPhoto. It also picks crop shape
     * and size and the TYPE extra for the camera screen.
     */
    private int picType = 0;

    /**
     * Each of these five strings stays empty until its slot gets a photo; tv_next requires all of
     * them, and they are sent as photo1 to photo5.
     */
    private String photo1Base64 = "";
    private String frontPhotoBase64 = "";
    private String backPhotoBase64 = "";
    private String handHeldFrontBase64 = "";
    private String handHeldBackBase64 = "";
    /**
     * 0 until the user picks a delivery option; submitIdCardInfo does nothing for 0.
     */
    private int deliveryMode = 0;

    public static TjclFragment newInstance() {
        return new TjclFragment();
    }

    /** The photo slot (picType) that the pick handlers read. */
    public static void setSelectType(TjclFragment fragment, int type) {
        fragment.picType = type;
    }

    /**
     * Lets callers outside the class read which slot the next picked image will fill.
     */
    public static int getSelectType(TjclFragment fragment) {
        return fragment.picType;
    }

    public void pickPhoto() {
        showPickDialog();
    }

    /**
     * The crop result is written to imageUri, not returned as data, so the request-code-103 branch
     * of onActivityResult reads it back from imagePath.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // Aspect matches the output size: slot 1 asks for 1:1.23, and 358x441 gives 441/358 ≈
        // 1.23; other slots use 8:5, and 480x300 gives 1.6.
        if (picType == 1) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1.23);
        } else {
            intent.putExtra("aspectX", 8);
            intent.putExtra("aspectY", 5);
        }

        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the device clock and default locale; called only from the imagePath initializer.
     */
    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "IMG_" + format.format(date);
    }

    public TjclFragment setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
        return this;
    }

    /**
     * tv_sl1 to tv_sl3 call this with 1, 2 or 3, so setStepListener must be called before those
     * views are tapped.
     */
    public interface StepListener {
        void onStepSelected(int step);
    }

    /**
     * A picType outside 1 to 5 shows and stores nothing. Otherwise the mask over the slot is made
     * visible and the Base64 string replaces any earlier photo in that slot.
     */
    public void showPhoto(Bitmap b) {
        if (picType == 1) {
            ivMgPh.setImageBitmap(b);
            ivMask1.setVisibility(View.VISIBLE);
            photo1Base64 = AppUtils.bitmapToBase64(b);
        } else if (picType == 2) {
            ivSfzFront.setImageBitmap(b);
            ivMask2.setVisibility(View.VISIBLE);
            frontPhotoBase64 = AppUtils.bitmapToBase64(b);
        } else if (picType == 3) {
            ivSfzBack.setImageBitmap(b);
            ivMask3.setVisibility(View.VISIBLE);
            backPhotoBase64 = AppUtils.bitmapToBase64(b);
        } else if (picType == 4) {
            ivSfzFrontSc.setImageBitmap(b);
            ivMask4.setVisibility(View.VISIBLE);
            handHeldFrontBase64 = AppUtils.bitmapToBase64(b);
        } else if (picType == 5) {
            ivSfzBackSc.setImageBitmap(b);
            ivMask5.setVisibility(View.VISIBLE);
            handHeldBackBase64 = AppUtils.bitmapToBase64(b);
        }
    }

    @Override
    public void onStart(ApiEndpoint apiType) {

    }

    /**
     * Both branches run only after a request issued by this fragment: ID recognition from
     * verifyIdCard, or the counter submission from submitIdCardInfo.
     */
    @Override
    public void onSuccess(ApiEndpoint apiType, BaseEntity response) {
        switch (apiType) {
            case API_USER_REGIST_SMRZ_SFZXX:
                if (response != null) {
                    // SFZ识别结果
                    SfzBodyReturnData userInfo = (SfzBodyReturnData) response.body;
                    // A blank folk from recognition ends the flow here with no submission and no
                    // message.
                    if (!TextUtils.isEmpty(userInfo.getDATA().getFolk().trim())) {

                        // Chinese date markers become slashes, so "Y年M月D日" turns into "Y/M/D/"
                        // with a trailing slash.
                        String birthday = userInfo.getDATA().getBirthday().trim()
                                .replace("年", "/")
                                .replace("月", "/")
                                .replace("日", "/");
                        String nation = userInfo.getDATA().getFolk().trim();
                        //提交接口，发送参数：终端编号、证件号码、姓名、性别、出生日期、民族、发证机关、证件起始日期、证件截止日期、设备类型（02：移动终端）
                        submitIdCardInfo(nation, birthday);
                    }
                }
                break;
            case API_SBK_ZXSLSJSC:
                // Reached only for counter delivery (deliveryMode 1); the status screen is opened
                // with where "2" and type "0".
                startActivity(new Intent(getActivity(), ShStatusActivity.class).putExtra("where", "2").putExtra("type", "0"));
                break;
        }
    }

    /**
     * The holder fields come from the host activity's getters and the photos from the five Base64
     * fields, so it should run after all five slots are filled, as tv_next enforces.
     */
    public void submitIdCardInfo(String nation, String birthday) {
        HashMap<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }

        params.put("terminalnum", AppUtils.getTerminalNum(getActivity()));
        params.put("deviceType", "02"); //设备类型
        params.put("idcardNo", AppUtils.getIdcardNo(getActivity())); //证件号码
        params.put("cardname", AppUtils.getCardName(getActivity())); //姓名
        params.put("sex", AppUtils.getSex(getActivity())); //性别
        params.put("birthday", birthday); //出生日期
        params.put("nation", nation); //民族
        params.put("grantBank", activity.getHolderAddress());
        params.put("grantBankType", "01");
        params.put("imgType", "01");
        params.put("mobile", AppUtils.getMobile(getActivity())); //手机号码

        params.put("idcardAddress", activity.getHolderCity()); //地址
        params.put("idcardOrgan", activity.getHolderName()); //发证机关
        params.put("idcardStartTime", activity.getHolderCard()); //证件起始日期
        params.put("idcardEndTime", activity.getHolderProvince()); //证件截止日期

        // Sent without checking; tv_next has already refused to continue while any of these
        // strings is empty.
        params.put("photo1", photo1Base64);
        params.put("photo2", frontPhotoBase64); //身份证正面照
        params.put("photo3", backPhotoBase64); //身份证背面照
        params.put("photo4", handHeldFrontBase64); //手持身份证正面照
        params.put("photo5", handHeldBackBase64); //手持身份证反面照

        // Mode 1 posts right away and continues in onSuccess. Mode 2 drops grantBankType and
        // passes the map through a static field before opening the mailing screen. Mode 0 sends
        // nothing.
        if (deliveryMode == 1) {
            ApiEndpoint.API_SBK_ZXSLSJSC.newRequest(params, getActivity(), this).execute();
        } else if (deliveryMode == 2) {
            params.remove("grantBankType");
            // The receiving activity reads the map from this static field, so it must be set
            // before startActivity.
            SheHuibzkyjActivity.requestParams = params;
            Intent intent = new Intent(getActivity(), SheHuibzkyjActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiType, int code, String message) {
        return false;
    }

    /**
     * Recognition of the front ID photo is skipped when folk and birthday are already known.
     * Otherwise the front image is sent and the result continues in onSuccess.
     */
    public void verifyIdCard() {
        // Both values must be non-empty; if only one is known, the server recognition path is
        // used.
        if (!TextUtils.isEmpty(activity.getFolk2()) && !TextUtils.isEmpty(activity.getBirthday2())) {
            // 已获取民族、出生日期
            String birthday = activity.getBirthday2().replace("年", "/")
                    .replace("月", "/")
                    .replace("日", "/");
            submitIdCardInfo(activity.getFolk2(), birthday);
        } else {
            Map<String, String> params = new HashMap<>();
            // Only the front ID photo is sent for recognition; the reply goes to onSuccess under
            // API_USER_REGIST_SMRZ_SFZXX.
            params.put("img", frontPhotoBase64);
            ApiEndpoint.API_USER_REGIST_SMRZ_SFZXX.newRequest(params, getActivity(), this).execute();
        }
    }

    /**
     * Used both by the slot clicks and by pickPhoto; picType must already name the slot, since the
     * results are routed by it.
     */
    public void showPickDialog() {
        new ActionDialog(getActivity()).builder()
                .setItems(pickOptions, new ActionDialog.ActionListener() {
                    @Override
                    public void onConfirmed(int which) {
                        switch (which) {
                            case 1:
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 101);
                                break;
                            case 2:
                                Intent intent1 = new Intent(getActivity(), TakePhotoActivity.class);
                                // Slot 1 (bare-head photo) asks the camera screen for TYPE "0" and
                                // every ID slot for "1"; both use request code 12305.
                                if (picType == 1) {
                                    intent1.putExtra("TYPE", "0");
                                    startActivityForResult(intent1, 12305);
                                } else {
                                    intent1.putExtra("TYPE", "1");
                                    startActivityForResult(intent1, 12305);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A null data (for example, the picker was cancelled) skips cropping; otherwise crop
            // size follows the slot, 358x441 for slot 1 and 480x300 for the rest.
            case 101:
                // 系统相册
                if (data != null) {
                    if (picType == 1) {
                        cropImage(data.getData(), 358, 441, 103);
                    } else {
                        cropImage(data.getData(), 480, 300, 103);
                    }
                }
                break;
            // resultCode is not checked: if no readable file is at imagePath, decodeFile returns
            // null and no slot changes.
            case 103:
                Bitmap b = BitmapFactory.decodeFile(imagePath);
                if (b != null) {
                    showPhoto(b);
                }

                // 删除临时文件
                File f = new File(imagePath);
                if (f.exists()) {
                    f.delete();
                }
                break;
            case 12305: {
                // Only result code 12306 counts as a photo; any other result for 12305 is ignored
                // with no message.
                if (resultCode == 12306) {
                    if (data != null) {
                        // This local name hides the imagePath field; the path comes from the
                        // camera screen and is neither cropped nor deleted here.
                        String imagePath = data.getStringExtra("IMAGE_PATH");
                        if (!TextUtils.isEmpty(imagePath)) {
                            Bitmap b2 = BitmapFactory.decodeFile(imagePath);
                            showPhoto(b2);
                        } else {
                            AppUtils.showToast(getActivity(), "失败，请重试");
                        }
                    } else {
                        AppUtils.showToast(getActivity(), "失败，请重试");
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity type.
        this.activity = (SheHuiBZKzxslActivity) context;
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when AppUtils.isFastClick() returns false; otherwise the tap is
        // dropped.
        if (!AppUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_mg_ph:
                    // Each photo view sets its slot number before the picker opens, so the image
                    // that comes back fills this slot.
                    picType = 1;
                    showPickDialog();
                    break;

                case R.id.iv_sfz_front:
                    picType = 2;
                    showPickDialog();
                    break;

                case R.id.iv_sfz_back:
                    picType = 3;
                    showPickDialog();
                    break;

                case R.id.iv_sfz_front_sc:
                    picType = 4;
                    showPickDialog();
                    break;

                case R.id.iv_sfz_back_sc:
                    picType = 5;
                    showPickDialog();
                    break;

                case R.id.tv_sl1:
                    stepListener.onStepSelected(1);
                    break;
                case R.id.tv_sl2:
                    stepListener.onStepSelected(2);
                    break;
                case R.id.tv_sl3:
                    stepListener.onStepSelected(3);
                    break;

                case R.id.tv_next:
                    // 验证合法性
                    if (TextUtils.isEmpty(this.photo1Base64)) {
                        AppUtils.showToast(getActivity(), "请上传免冠一寸照片");
                    } else if (TextUtils.isEmpty(this.frontPhotoBase64)) {
                        AppUtils.showToast(getActivity(), "请上传身份证正面照");
                    } else if (TextUtils.isEmpty(this.backPhotoBase64)) {
                        AppUtils.showToast(getActivity(), "请上传身份证反面照");
                    } else if (TextUtils.isEmpty(this.handHeldFrontBase64)) {
                        AppUtils.showToast(getActivity(), "请上传手持身份证正面照");
                    } else if (TextUtils.isEmpty(this.handHeldBackBase64)) {
                        AppUtils.showToast(getActivity(), "请上传手持身份证反面照");
                    } else {
                        // 获取所选领取方式
                        ActionDialog dialog = new ActionDialog(getActivity()).builder()
                                .setTitle("请选择领取社会保障卡方式")
                                .setItems(cardOptions, new ActionDialog.ActionListener() {
                                    @Override
                                    public void onConfirmed(int which) {
                                        // Choices are 1-based, matching cardOptions order; any
                                        // other value leaves deliveryMode unchanged and sends
                                        // nothing.
                                        switch (which) {
                                            case 1:
                                                // 柜台领卡
                                                deliveryMode = 1;
                                                verifyIdCard();
                                                break;
                                            case 2:
                                                // 邮寄
                                                deliveryMode = 2;
                                                verifyIdCard();
                                                break;
                                        }
                                    }
                                });
                        dialog.show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached for the fragment's life, so views, masks and shown photos
        // survive view re-creation without inflating again.
        if (rootView == null) {
            // Inflated with a null root, so the layout's root gets no layout params from the
            // container.
            rootView = inflater.inflate(R.layout.fragment_tjcl, null);
            ivMgPh = (ImageView) rootView.findViewById(R.id.iv_mg_ph);
            ivMgPh.setOnClickListener(this);
            ivSfzFront = (ImageView) rootView.findViewById(R.id.iv_sfz_front);
            ivSfzFront.setOnClickListener(this);
            ivSfzBack = (ImageView) rootView.findViewById(R.id.iv_sfz_back);
            ivSfzBack.setOnClickListener(this);
            ivSfzFrontSc = (ImageView) rootView.findViewById(R.id.iv_sfz_front_sc);
            ivSfzFrontSc.setOnClickListener(this);
            ivSfzBackSc = (ImageView) rootView.findViewById(R.id.iv_sfz_back_sc);
            ivSfzBackSc.setOnClickListener(this);

            ((TextView) rootView.findViewById(R.id.tv_sl1)).setOnClickListener(this);
            ((TextView) rootView.findViewById(R.id.tv_sl2)).setOnClickListener(this);
            ((TextView) rootView.findViewById(R.id.tv_sl3)).setOnClickListener(this);
            ((TextView) rootView.findViewById(R.id.tv_next)).setOnClickListener(this);

            ivMask1 = (ImageView) rootView.findViewById(R.id.iv_bj1);
            ivMask2 = (ImageView) rootView.findViewById(R.id.iv_bj2);
            ivMask3 = (ImageView) rootView.findViewById(R.id.iv_bj3);
            ivMask4 = (ImageView) rootView.findViewById(R.id.iv_bj4);
            ivMask5 = (ImageView) rootView.findViewById(R.id.iv_bj5);
        }

        // A cached view may still be attached to its old parent; Android refuses to add a view
        // that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Only forwards to the superclass; visibility changes trigger no reload of photos or data
     * here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
