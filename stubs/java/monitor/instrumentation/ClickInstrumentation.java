/** Stand-in for the Tingyun (NetworkBench) APM click tracing hooks, under the names the app calls: no-ops (see README). */
package monitor.instrumentation;

import android.view.View;

public final class ClickInstrumentation {
    private ClickInstrumentation() {
    }

    public static void onClickEnter(View view, Object listener) {
    }

    public static void onClickExit() {
    }
}
