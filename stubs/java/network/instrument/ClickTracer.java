/**
 * Stand-in for the Tingyun (NetworkBench) APM click tracing hooks, which the app calls under these
 * invented names: every hook is a no-op (see README).
 */
package network.instrument;

import android.view.View;

public final class ClickTracer {
    private ClickTracer() {
    }

    // Click start: the APM's onClickEventEnter(View, Object).

    public static void onClickEnter(View view, Object listener) {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickStart(View view, Object listener) {
    }

    public static void begin(View view, Object listener) {
    }

    public static void traceClick(View view, Object listener) {
    }

    public static void trace(View view, Object listener) {
    }

    public static void traceItemClick(View view, int position, Object listener) {
    }

    // Click end: the APM's onClickEventExit().

    public static void onClickExit() {
    }

    public static void onClickEventExit() {
    }

    public static void onClickEnd() {
    }

    public static void end() {
    }

    public static void endTrace() {
    }

    // Item click start and end: the APM's onItemClickEnter(View, int, Object) and onItemClickExit().

    public static void onItemClickStart(View view, int position, Object listener) {
    }

    public static void onItemClickEnd() {
    }

    public static void endItemTrace() {
    }
}
