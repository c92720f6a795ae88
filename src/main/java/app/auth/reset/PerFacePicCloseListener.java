/*
 * Close button handler that finishes the PerFacePic screen, with ClickTracer enter and exit calls
 * around the finish.
 */
package app.auth.reset;

import android.view.View;

import com.weltevex.meishan.activity.smrz.PerFacePic;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class PerFacePicCloseListener implements View.OnClickListener {
    public final PerFacePic pic;

    public PerFacePicCloseListener(PerFacePic pic) {
        this.pic = pic;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        pic.finish();
        ClickTracer.onClickExit();
    }
}
