package app.ca;

import android.view.View;

import com.weltevex.meishan.activity.TakePhotoActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.health.core.widget.photo.PhotoPickerManager;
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
        // Every click opens the shared PhotoPickerManager picker for this activity. Nothing blocks
        // repeat taps, so each tap calls pick again.
        PhotoPickerManager.getInstance().pick(this.activity);
        ClickTracer.onClickEnd();
    }
}
