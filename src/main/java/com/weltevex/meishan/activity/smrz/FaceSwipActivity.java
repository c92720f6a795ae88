/*
 * Runs a face check and then one follow-up step chosen by the "where" extra. run() starts the
 * liveness SDK, and the callback classes in app.auth.reset hand the captured image back through
 * saveFaceImage, which posts it with the name and ID number to API_USER_REGIST_SMRZ_FACE. On a
 * match, onApiSuccess branches on where: 0 sends API_USER_SCRZ and finishes on its success, 1
 * shows a loading dialog and asks MskApiTool whether the user can register, and 2 sends
 * API_SBK_ZXJH and then opens ShStatusActivity. The public static accessors below let those
 * listener and callback classes read and change this activity's views and fields.
 */
package com.weltevex.meishan.activity.smrz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cloudwalk.libproject.LiveCheck;
import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.CertType;
import cn.com.torromex.sdk.msk.enums.PaperType;
import cn.com.torromex.sdk.msk.module.ApplyCertModle;
import cn.com.torromex.sdk.msk.module.DnInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.shbzk.ShStatusActivity;
import com.weltevex.meishan.modal.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoint;
import app.auth.reset.FaceSwipCanRegisterCallback;
import app.auth.reset.FaceSwipCertApplyCallback;
import app.auth.reset.FaceSwipCertStatusCallback;
import app.auth.reset.FaceSwipClickListener;
import app.auth.reset.FaceSwipNextButtonListener;
import app.auth.reset.FaceSwipNextClickListener;
import app.auth.reset.FrontLivenessCallback;
import app.auth.reset.LivenessResultCallback;
import app.dialog.LoadingDialog;
import app.util.AppUtils;

/**
 * 人脸识别, opened with the extras "name", "sfzh" and "where" (0 certify benefit qualification, 1
 * real-name authentication, 2 activate the social security card; further "sscardNo" and "bankNo").
 * The liveness check captures the face, the server compares it with the person's photo, then the
 * step of "where" follows: for 1 the device's CA certificate, then the bank-card screen.
 */
public class FaceSwipActivity extends BaseActivity implements Runnable {
    private TextView tipView, actionView, nextView;
    private ImageView faceImageView;
    private EditText nameEdit;
    /**
     * Assigned only in the where == 1 branch of onApiSuccess, so it stays null for the other
     * flows; getLoadingDialog exposes it to code outside this class.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read once in onCreate_ and used only after a face match, to pick the follow-up request;
     * getLivenessState returns it.
     */
    private int where;
    /** Set by the "next" button: once the face matches, go straight on. */
    private boolean clicked;

    @Override
    protected void onCreate_(Bundle savedInstanceState) {
        setContentView(R.layout.activity_face_swip);
        initTitleBar();
        setTitle("人脸识别");
        where = getIntent().getIntExtra("where", 1);
        nameEdit = (EditText) findViewById(R.id.ed_name);
        nameEdit.setText(getIntent().getStringExtra("name"));
        faceImageView = (ImageView) findViewById(R.id.iv_face);
        tipView = (TextView) findViewById(R.id.tv_tip);
        actionView = (TextView) findViewById(R.id.tv_action);
        // The action label starts the check through FaceSwipClickListener; its text is switched
        // between 开始认证 and 重新认证 as results come in.
        actionView.setOnClickListener(new FaceSwipClickListener(this));
        nextView = (TextView) findViewById(R.id.tv_next);
        // Replaced by FaceSwipNextButtonListener once API_RESET_ISAUTH succeeds.
        nextView.setOnClickListener(new FaceSwipNextClickListener(this));
    }

    /** The face check: the liveness SDK reports to the two callbacks. */
    @Override
    public void run() {
        tipView.setText("请正对手机屏幕，保持不动");
        // Both callbacks receive this activity and reach its views and verifyFace only through the
        // static accessors.
        LiveCheck.start(new FrontLivenessCallback(this), new LivenessResultCallback(this));
    }

    /**
     * Clearing clicked keeps a later match from advancing on its own through performClick; the
     * face image and prompts go back to their starting state.
     */
    public void restartLiveness() {
        clicked = false;
        faceImageView.setImageDrawable(null);
        tipView.setText("请正对手机屏幕，点击开始认证");
        actionView.setText("开始认证");
    }

    /** The captured face goes to the server, which compares it with the person's photo. */
    private void verifyFace(String image) {
        tipView.setText("人脸比对中");
        // Every request in this class starts with the same three fields: terminal number,
        // deviceType "02" and deviceName "Android".
        Map<String, String> params = new HashMap<>();
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("deviceName", "Android");
        params.put("name", getIntent().getStringExtra("name"));
        params.put("idcardNo", getIntent().getStringExtra("sfzh"));
        // The image string is sent exactly as the caller passed it to saveFaceImage.
        params.put("img", image);
        ApiEndpoint.API_USER_REGIST_SMRZ_FACE.newRequest(params, this, this).send();
    }

    @Override
    public void onApiSuccess(ApiEndpoint api, BaseEntity response) {
        // Built before the switch because three branches send a further request that needs these
        // common fields.
        Map<String, String> params = new HashMap<>();
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("deviceName", "Android");
        switch (api) {
            case API_USER_REGIST_SMRZ_FACE:
                tipView.setText("人脸比对成功");
                actionView.setText("开始认证");
                if (where == 0) {
                    // For where 0 the ID number goes out twice, as cardno and as cardid, with the
                    // name as cardname.
                    params.put("cardno", getIntent().getStringExtra("sfzh"));
                    params.put("cardname", getIntent().getStringExtra("name"));
                    params.put("cardid", getIntent().getStringExtra("sfzh"));
                    ApiEndpoint.API_USER_SCRZ.newRequest(params, this, this).send();
                } else if (where == 1) {
                    loadingDialog = AppUtils.showLoadingDialog(this, false);
                    // The SDK account is AppUtils.getName, not the "name" extra; the answer goes
                    // to FaceSwipCanRegisterCallback.
                    MskApiTool.getApi().canRegisterUser(AppUtils.getName(this), this, new FaceSwipCanRegisterCallback(this));
                } else if (where == 2) {
                    params.put("name", getIntent().getStringExtra("name"));
                    params.put("idcardNo", getIntent().getStringExtra("sfzh"));
                    params.put("sscardNo", getIntent().getStringExtra("sscardNo"));
                    params.put("bankNo", getIntent().getStringExtra("bankNo"));
                    ApiEndpoint.API_SBK_ZXJH.newRequest(params, this, this).send();
                }
                break;
            case API_USER_SCRZ:
                AppUtils.showToast(this, "认证成功");
                finish();
                break;
            case API_RESET_ISAUTH:
                // The device holds its certificate: on to the bank card.
                nextView.setOnClickListener(new FaceSwipNextButtonListener(this));
                // clicked is true only if the user already tapped next before this answer came
                // back, so that tap is replayed here.
                if (clicked) {
                    nextView.performClick();
                }
                break;
            case API_SBK_ZXJH:
                Intent intent = new Intent(this, ShStatusActivity.class);
                // Here "where" is put as the String "1", not as an int.
                intent.putExtra("where", "1");
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("sfzh", getIntent().getStringExtra("sfzh"));
                intent.putExtra("sscardNo", getIntent().getStringExtra("sscardNo"));
                startActivity(intent);
                // Finishing removes the face screen from the back stack once the card step has
                // succeeded.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint api, int code, String message) {
        tipView.setText(message);
        actionView.setText("重新认证");
        return false;
    }

    /** 申请证书: after the CA registered the user, or when the device has no certificate yet. */
    public void onAuthFinished() {
        String name = AppUtils.getName(this);
        DnInfo dnInfo = new DnInfo();
        // Only CN takes the person's name from the Intent; L, ST, O, OU and STREET all take
        // AppUtils.getName, and C is fixed to "CHN".
        dnInfo.setCN(getIntent().getStringExtra("name"));
        dnInfo.setL(name);
        dnInfo.setST(name);
        dnInfo.setO(name);
        dnInfo.setOU(name);
        dnInfo.setC("CHN");
        dnInfo.setSTREET(name);
        // Requests a signing and encryption key pair for the ID card number from the "sfzh" extra,
        // with the phone from AppUtils.getPhone.
        ApplyCertModle applyCertModle = new ApplyCertModle(CertType.PAIR_CERT, PaperType.ID_CARD,
                getIntent().getStringExtra("sfzh"), name, AppUtils.getPhone(this), name);
        MskApiTool.getApi().applyCertSM2(name, this, dnInfo, name, applyCertModle, new FaceSwipCertApplyCallback(this));
    }

    public static int getLivenessState(FaceSwipActivity activity) {
        return activity.where;
    }

    public static TextView getTipView(FaceSwipActivity activity) {
        return activity.tipView;
    }

    public static TextView getActionView(FaceSwipActivity activity) {
        return activity.actionView;
    }

    public static ImageView getFaceImageView(FaceSwipActivity activity) {
        return activity.faceImageView;
    }

    /**
     * This stores nothing: it passes the image straight to verifyFace, which updates the tip and
     * sends the comparison request.
     */
    public static void saveFaceImage(FaceSwipActivity activity, String image) {
        activity.verifyFace(image);
    }

    public static void setClicked(FaceSwipActivity activity, boolean clicked) {
        activity.clicked = clicked;
    }

    /**
     * Read from the Intent on each call, not cached.
     */
    public static String getIdCard(FaceSwipActivity activity) {
        return activity.getIntent().getStringExtra("sfzh");
    }

    public static EditText getNameEdit(FaceSwipActivity activity) {
        return activity.nameEdit;
    }

    public static LoadingDialog getLoadingDialog(FaceSwipActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Each call returns a new FaceSwipCertStatusCallback bound to this activity.
     */
    public static CallBack<UserCertsModle> getCertCallback(FaceSwipActivity activity) {
        return new FaceSwipCertStatusCallback(activity);
    }
}
