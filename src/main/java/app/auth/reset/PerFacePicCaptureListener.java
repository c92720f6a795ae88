/*
 * Capture button handler that only sets the picture's captureRequested flag to 1;
 * PerFacePicPreviewCallback then saves the next preview frame and resets the flag to 0.
 */
package app.auth.reset;

import android.view.View;

import com.weltevex.meishan.activity.smrz.PerFacePic;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class PerFacePicCaptureListener implements View.OnClickListener {
    public final PerFacePic pic;

    public PerFacePicCaptureListener(PerFacePic pic) {
        this.pic = pic;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        pic.captureRequested = 1;
        ClickTracer.onClickExit();
    }
}
