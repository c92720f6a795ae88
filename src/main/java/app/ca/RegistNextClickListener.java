/*
 * On tap, moves the registration flow to its next step. It records page index 1, opens
 * RegistYzActivity with the trimmed password, then finishes the current screen with RESULT_OK.
 */
package app.ca;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.RegistActivity;
import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class RegistNextClickListener implements View.OnClickListener {
    public final RegistActivity activity;

    public RegistNextClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ClickTracer.onClickStart(v, this);
        this.activity.setPageIndex(1);
        Intent intent = new Intent(this.activity, RegistYzActivity.class);
        // The password travels under the extra key "mm"; trim drops leading and trailing spaces
        // before it is sent.
        intent.putExtra("mm", RegistActivity.getPasswordInput(this.activity).getText().toString().trim());
        this.activity.startActivityForResult(intent, 10008);
        // The new activity has already been started with request code 10008 before this screen
        // sets its result and finishes.
        this.activity.setResult(-1);
        this.activity.finish();
        ClickTracer.onClickEnd();
    }
}
