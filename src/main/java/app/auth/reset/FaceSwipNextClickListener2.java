/*
 * Click handler with the same steps as FaceSwipNextButtonListener: it opens
 * RealNameToBankCardActivity with the idcard and trimmed name extras and finishes the face
 * activity.
 */
package app.auth.reset;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

/**
 * 人脸识别-----2
 */
@NBSInstrumented
public class FaceSwipNextClickListener2 implements View.OnClickListener {
    public final FaceSwipActivity activity;

    public FaceSwipNextClickListener2(FaceSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        Intent intent = new Intent(activity, RealNameToBankCardActivity.class);
        intent.putExtra("idcard", FaceSwipActivity.getIdCard(activity));
        // The name is trimmed, so leading or trailing spaces the user typed are not passed on.
        intent.putExtra("name", FaceSwipActivity.getNameEdit(activity).getText().toString().trim());
        activity.startActivity(intent);
        // finish after startActivity closes the face screen, so pressing back from the next screen
        // does not return here.
        activity.finish();
        ClickTracer.onClickExit();
    }

}
