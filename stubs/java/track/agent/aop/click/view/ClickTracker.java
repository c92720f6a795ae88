/** Stand-in for the Tingyun (NetworkBench) APM click tracing hooks, under the names the app calls: no-ops (see README). */
package track.agent.aop.click.view;

import android.view.View;

public final class ClickTracker {
    private ClickTracker() {
    }

    public static void onClickStart(View view, Object listener) {
    }

    public static void onClickEnd() {
    }
}
