package app.ca;

import android.view.View;

import com.weltevex.meishan.activity.TakePhotoActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.weltevex.meishan.view.camera.CameraHelper;
import network.instrument.ClickTracer;

@NBSInstrumented
public class TakePhotoClickListener implements View.OnClickListener {
    public final TakePhotoActivity activity;

    public TakePhotoClickListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ClickTracer.onClickStart(v, this);
        // Every click takes a picture with the shared CameraHelper for this activity. Nothing blocks
        // repeat taps, so each tap takes another.
        CameraHelper.getInstance().takePicture(this.activity);
        ClickTracer.onClickEnd();
    }
}
