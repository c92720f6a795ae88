/*
 * When clicked, opens a URL from a HomeScreenFragment with an ACTION_VIEW intent. If
 * closeAfterOpen is exactly "1", it then finishes the fragment's main activity. Both values are
 * fixed when the listener is built.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.weltevex.meishan.fragment.HomeScreenFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HomeScreenLinkListener implements View.OnClickListener {

    public final HomeScreenFragment fragment;
    public final String url;
    public final String closeAfterOpen;

    public HomeScreenLinkListener(HomeScreenFragment fragment, String url, String closeAfterOpen) {
        this.fragment = fragment;
        this.url = url;
        this.closeAfterOpen = closeAfterOpen;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        // If no installed activity handles the URI, startActivity throws ActivityNotFoundException
        // and the finish step below is not reached.
        fragment.startActivity(intent);

        // TextUtils.equals accepts null, so a null flag, "0" or "true" all leave the activity
        // open.
        if (TextUtils.equals(closeAfterOpen, "1")) {
            HomeScreenFragment.getMainActivity(fragment).finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
