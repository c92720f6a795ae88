/*
 * Click handler that moves from the face screen to RealNameToBankCardActivity, passing the ID
 * number held by the activity and the trimmed name field as extras, then finishes the current
 * activity so pressing back does not return to it.
 */
package app.auth.reset;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

/**
 * 人脸识别
 */
@NBSInstrumented
public class FaceSwipNextButtonListener implements View.OnClickListener {
    public final FaceSwipActivity activity;

    public FaceSwipNextButtonListener(FaceSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ClickTracer.onClickEnter and onClickExit wrap the whole handler body.
        ClickTracer.onClickEnter(view, this);
        // 把证件号码、姓名传递到银行卡绑定界面
        Intent intent = new Intent(activity, RealNameToBankCardActivity.class);
        intent.putExtra("idcard", FaceSwipActivity.getIdCard(activity));
        intent.putExtra("name", FaceSwipActivity.getNameEdit(activity).getText().toString().trim());
        activity.startActivity(intent);
        activity.finish();
        ClickTracer.onClickExit();
    }
}
