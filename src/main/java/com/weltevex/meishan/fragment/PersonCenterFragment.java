/*
 * Sets up the personal-center tab and sends each tapped row to a screen, opening
 * LoginForPhoneActivity first for logged-out users. bindViews registers this fragment as click
 * listener on each row, onViewClick dispatches by view id, and openRecordPage and
 * openCertification then pick either the target screen or SfzyzActivity depending on
 * AppUtils.getLiveAcStatus. onResume refreshes the name text, the settings row and the card rows
 * each time the tab comes back. An avatar crop path runs through onActivityResult: request 100 or
 * 101 hands the picked image to cropImage, which writes to tempImageUri, and request 102 or 103
 * loads that file into avatarImage and deletes it.
 */
package com.weltevex.meishan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.SheZhiActivity;
import com.weltevex.meishan.activity.mine.CjwtActivity;
import com.weltevex.meishan.activity.mine.JFJLActivity;
import com.weltevex.meishan.activity.mine.PersonDataActivity;
import com.weltevex.meishan.activity.mine.ShbzkzfzdActivity;
import com.weltevex.meishan.activity.mine.YlzhyecxActivity;
import com.weltevex.meishan.activity.shbx.DqdyrzcxActivity;
import com.weltevex.meishan.activity.shbx.SbqfxxcxActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;

import app.brarara.EsscController;
import app.brarara.LoginStatusChecker;
import app.ui.listeners.PersonCenterVisibilityCallback;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;

public class PersonCenterFragment extends HomeBaseFragment implements View.OnClickListener {

    public LinearLayout jifenRecordLayout, pensionBalanceLayout, infoLayout, settingsLayout,
            cardInfoLayout, insuranceCardLayout;
    public TextView nameText;
    public String[] pickOptions = {"相册", "拍照"};
    /**
     * Created lazily on the first logged-in loadUserInfo call and reused on later resumes.
     */
    public LoginStatusChecker infoLoader;
    /**
     * Crop output location shared by cropImage, which passes it as the crop output, and
     * onActivityResult cases 102 and 103, which read it into the avatar and then delete it.
     */
    public Uri tempImageUri = Uri.parse("file:///sdcard/temp.jpg");
    public ImageView avatarImage;
    public String[] dialogButtons = {"确定", "取消"};

    public String videoPath = Environment.getExternalStorageDirectory()
            + "/sysvideocamera.mp4";
    /**
     * Created lazily on the first logged-in tap on the avatar or card row and reused afterwards.
     */
    public EsscController cardHelper;

    /**
     * Static accessors to the two card rows that loadUserInfo hides when logged out; they return
     * null until bindViews has run.
     */
    public static LinearLayout getCardInfoLayout(PersonCenterFragment fragment) {
        return fragment.cardInfoLayout;
    }

    public static LinearLayout getInsuranceCardLayout(PersonCenterFragment fragment) {
        return fragment.insuranceCardLayout;
    }

    /**
     * Starts whichever activity handles the com.android.camera.action.CROP action, asking for a
     * scaled square (aspect 1:1) crop of uri at outputX by outputY pixels. Because return-data is
     * false, the JPEG is written to tempImageUri instead of coming back in the intent, so the
     * handler for requestCode must read that file. For example, cropImage(uri, 300, 300, 103)
     * leads onActivityResult case 103 to load the 300x300 file.
     */
    public final void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("output", tempImageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // bindViews runs after the content layout is set, so the views it looks up exist.
        setContentLayout(R.layout.activity_person);
        setTitleText("我的");
        bindViews();
    }

    @Override
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            /*个人设置*/
            case R.id.activity_person_head_name_text:
                if (AppUtils.isLoggedIn(getActivity())) {
                    intent = new Intent(getActivity(), PersonDataActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    // This is the only login started for a result; request code 2 matches no case
                    // in onActivityResult and falls to its default.
                    startActivityForResult(intent, 2);
                }
                break;

            /*积分记录*/
            case R.id.activity_person_jifen_layout:
                if (AppUtils.isLoggedIn(getActivity())) {
                    openRecordPage(1);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            /*养老保险余额查询*/
            case R.id.activity_person_pension_balance_layout:
                if (AppUtils.isLoggedIn(getActivity())) {
                    // Uses the same gate as openRecordPage: status 1 opens YlzhyecxActivity, and
                    // any other value opens SfzyzActivity.
                    if(AppUtils.getLiveAcStatus(getActivity())==1){
                        intent = new Intent(getActivity(), YlzhyecxActivity.class);
                    }else{
                        intent = new Intent(getActivity(), SfzyzActivity.class);
                    }

                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                }
                startActivity(intent);
                break;

            // The avatar image and the card row share this case, because cardInfoLayout is bound
            // to the aty_person_loginname_text id. Both query the stored card ID through the
            // reused EsscController.
            case R.id.aty_person_show_pic_layout:
            case R.id.aty_person_loginname_text:
                if (AppUtils.isLoggedIn(getActivity().getApplicationContext())) {
                    if (cardHelper == null) {
                        cardHelper = new EsscController(getActivity());
                    }
                    String cardId = AppUtils.getCardId(getActivity().getApplicationContext());
                    cardHelper.queryByIdCard(cardId);

                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bgy_my_insurance_cardinfo_layout:
                if (AppUtils.isLoggedIn(getActivity().getApplicationContext())) {
                    intent = new Intent(getActivity(), ShbzkzfzdActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.activity_person_records_layout:

                if (AppUtils.isLoggedIn(getActivity())) {
                    openRecordPage(2);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.aty_personal_operation_message_layout:
                if (AppUtils.isLoggedIn(getActivity())) {
                   openCertification();
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.inner_set_layout:
                if (AppUtils.isLoggedIn(getActivity())) {
                    intent = new Intent(getActivity(), SheZhiActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                }
                startActivity(intent);
                break;

            // This is the only row that opens without a login check.
            case R.id.activity_person_my_ques_layout:
                intent = new Intent(getActivity(), CjwtActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens DqdyrzcxActivity when AppUtils.getLiveAcStatus returns 1 and SfzyzActivity for any
     * other status, the same gate that openRecordPage and the pension case use.
     */
    public final void openCertification() {
        Intent intent;
        if(AppUtils.getLiveAcStatus(getActivity())==1){
            intent = new Intent(getActivity(), DqdyrzcxActivity.class);
        }else{
            intent = new Intent(getActivity(), SfzyzActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Looks up each clickable view and registers this fragment as its listener. Views that other
     * methods read later are kept in fields, and the rest stay local. This must run before
     * loadUserInfo or onResume, which dereference nameText, settingsLayout and the card rows.
     */
    public final void bindViews() {
        jifenRecordLayout = (LinearLayout) findView(R.id.activity_person_jifen_layout);
        jifenRecordLayout.setOnClickListener(this);
        infoLayout = (LinearLayout) findView(R.id.ll_person_info);
        infoLayout.setOnClickListener(this);
        nameText = (TextView) findView(R.id.activity_person_head_name_text);
        nameText.setOnClickListener(this);
        pensionBalanceLayout = (LinearLayout) findView(R.id.activity_person_pension_balance_layout);
        pensionBalanceLayout.setOnClickListener(this);
        settingsLayout = (LinearLayout) findView(R.id.inner_set_layout);
        settingsLayout.setOnClickListener(this);
        avatarImage = (ImageView) findView(R.id.aty_person_show_pic_layout);
        avatarImage.setOnClickListener(this);
        LinearLayout personOperationMsgLayout = (LinearLayout) findView(R.id.aty_personal_operation_message_layout);
        personOperationMsgLayout.setOnClickListener(this);
        LinearLayout personRecordLayout = (LinearLayout) findView(R.id.activity_person_records_layout);
        personRecordLayout.setOnClickListener(this);
        LinearLayout personMyQuesLayout = (LinearLayout) findView(R.id.activity_person_my_ques_layout);
        personMyQuesLayout.setOnClickListener(this);
        // The field name differs from the id: this layout is found under
        // aty_person_loginname_text, which is why onViewClick handles that id together with the
        // avatar.
        cardInfoLayout = (LinearLayout) findView(R.id.aty_person_loginname_text);
        cardInfoLayout.setOnClickListener(this);
        insuranceCardLayout = (LinearLayout) findView(R.id.bgy_my_insurance_cardinfo_layout);
        insuranceCardLayout.setOnClickListener(this);
    }

    /**
     * When logged in, this method leaves the card rows' visibility alone and passes the stored
     * card ID and a PersonCenterVisibilityCallback wrapping this fragment to queryLoginStatus.
     * When logged out, it hides both card rows directly.
     */
    public final void loadUserInfo() {
        if (AppUtils.isLoggedIn(getActivity().getApplicationContext())) {
            if (infoLoader == null) {
                infoLoader = new LoginStatusChecker(getActivity().getApplicationContext());
            }
            String cardId = AppUtils.getCardId(getActivity().getApplicationContext());
            infoLoader.queryLoginStatus(cardId, new PersonCenterVisibilityCallback(this));
        } else {
            cardInfoLayout.setVisibility(View.GONE);
            insuranceCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps position 1 to JFJLActivity and 2 to SbqfxxcxActivity, each replaced by SfzyzActivity
     * when AppUtils.getLiveAcStatus is not 1; for example, openRecordPage(2) with status 0 opens
     * SfzyzActivity. Any other position returns without starting anything, since intent would stay
     * unassigned.
     */
    public final void openRecordPage(int position) {
        Intent intent;
        switch (position){
            case 1:
                if(AppUtils.getLiveAcStatus(getActivity())==1){
                    intent = new Intent(getActivity(), JFJLActivity.class);
                }else{
                    intent = new Intent(getActivity(), SfzyzActivity.class);
                }
                break;
            case 2:
                if(AppUtils.getLiveAcStatus(getActivity())==1){
                    intent = new Intent(getActivity(), SbqfxxcxActivity.class);
                }else{
                    intent = new Intent(getActivity(), SfzyzActivity.class);
                }
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * 操作（拍照或相册）回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;

        // Runs in two stages: requests 100 and 101 carry a picked image URI in data and hand it to
        // cropImage, whose result comes back as 102 or 103. A null data skips the crop.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // For example, code 100 crops to 800x800 and code 101 to 300x300.
                    cropImage(data.getData(), 800, 800, 102);
                }
                break;
            case 101:
                if (data != null) {
                    cropImage(data.getData(), 300, 300, 103);
                }
                break;
            case 102:
                try {
                    // Reads the crop written to tempImageUri, shows it, then deletes the file. If
                    // getBitmap throws, neither the avatar update nor the delete runs, so the file
                    // stays.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), tempImageUri);
                    avatarImage.setImageBitmap(bitmap);
                    File file = new File(tempImageUri.getPath());
                    if (file.isFile()) {
                        file.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 103:
                try {
                    // Identical to case 102; only the crop size that produced the file differs.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), tempImageUri);
                    avatarImage.setImageBitmap(bitmap);
                    File file = new File(tempImageUri.getPath());
                    if (file.isFile()) {
                        file.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the tab, so a login or logout done elsewhere shows up in the card
        // rows, the name text and the settings row.
        loadUserInfo();

        if (AppUtils.isLoggedIn(getActivity())) {
            // When logged in, shows the stored name and the settings row; when logged out, the
            // name text becomes the login/register prompt and the settings row is hidden.
            String loginName = AppUtils.getName(getActivity());
            nameText.setText(loginName);
            String imagePath = AppUtils.getIcon(getActivity());
            TextUtils.isEmpty(imagePath);
            settingsLayout.setVisibility(View.VISIBLE);
        } else {
            nameText.setText("登录/注册");
            settingsLayout.setVisibility(View.GONE);
        }
    }

}
