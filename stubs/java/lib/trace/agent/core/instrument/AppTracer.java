/** Stand-in for the Tingyun (NetworkBench) APM application start-up hooks, under the names the app calls: no-ops (see README). */
package lib.trace.agent.core.instrument;

import android.content.Context;

public final class AppTracer {
    private AppTracer() {
    }

    public static void onAttachBaseContext(Context base) {
    }

    public static void onAttached() {
    }

    public static void onCreateStart() {
    }

    public static void onCreateEnd() {
    }
}
