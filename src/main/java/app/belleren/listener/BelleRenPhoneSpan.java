/*
 * A clickable span on the detail screen that opens the phone dialer with the span's text. Taps
 * that AppUtils.isFastClick reports as too quick are dropped.
 */
package app.belleren.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.activity.sbjg.BelleRenDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.AppUtils;
import network.instrument.ClickTracer;

@NBSInstrumented
public class BelleRenPhoneSpan extends ClickableSpan {
    public final BelleRenDetailActivity activity;

    public BelleRenPhoneSpan(BelleRenDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaving this empty skips ClickableSpan's default link color and underline, so the number is
     * drawn like the text around it.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }

    @Override
    public void onClick(View widget) {
        ClickTracer.traceClick(widget,this);
        if (AppUtils.isFastClick()){
            // The early return still closes the trace opened above, keeping each traceClick paired
            // with an endTrace.
            ClickTracer.endTrace();
            return;
        }
        // The clicked span's text is the selected range; dial it as a phone number
        TextView textView = (TextView) widget;
        int start = textView.getSelectionStart();
        int end = textView.getSelectionEnd();
        String s = textView.getText().subSequence(start, end).toString();
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        ClickTracer.endTrace();
    }
}
