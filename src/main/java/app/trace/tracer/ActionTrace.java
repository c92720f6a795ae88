/*
 * Each ActionTrace completes at most once: the first call marks it and hands it to its
 * ActionTracer, and later calls only log an error.
 */
package app.trace.tracer;

import app.error.TraceException;
import app.trace.metrics.StartupTrace;
import network.instrument.Trace;

public class ActionTrace extends StartupTrace {
    public ActionTracer tracer2;
    public int networkCount = 0;
    public int jsCount = 0;
    public int cpuCount = 0;


    @Override
    public void complete() throws TraceException {
        if (this.completed) {
            Trace.logger.error("Attempted to complete trace doule, uuid is " + id.toString());
            return;
        }

        // Marked before the hand-off, so a failure in finishSubTrace is logged but still leaves
        // the trace completed.
        this.completed = true;
        try {
            tracer2.finishSubTrace(this);
        }catch (Exception e)
        {
            Trace.logger.error("not complete the tracer:"+e.getMessage());
        }

    }
}
