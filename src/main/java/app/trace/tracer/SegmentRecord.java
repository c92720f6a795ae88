package app.trace.tracer;

import app.core.AgentConfig;
import app.core.model.BaseRecord;

/**
 * Record of one segment. startTime holds the elapsed milliseconds computed when the record is
 * built, not the raw start timestamp passed in.
 */
public class SegmentRecord extends BaseRecord {
  public enum TraceFlag {
    /**
     * Each value is a distinct bit (0, 1, 2, 4, 8), so several can be OR-ed into flags. normal is
     * 0 and sets no bit.
     */
    normal(0),
    appCrash(1),
    networkError(1 << 1),
    kartun(1 << 2),
    slowAction(1 << 3);

    public final int value;

    /**
     * Creates a new TraceFlag instance with the specified value.
     *
     * @param value A unique integer value for the flag.
     */
    TraceFlag(int value) {
      this.value = value;
    }

    /**
     * Returns the integer value of the TraceFlag.
     *
     * @return The value associated with the TraceFlag.
     */
    public int getValue() {
      return value;
    }
  }

    // See the TraceFlag enum for possible values
    public int flags;
    public String tag;

    public long startTime;

    public int status;
    public String name;

    public TraceCollector tracer;

    public SegmentRecord(TraceCollector tracer, long startTime, String name) {
        this.tracer = tracer;
        // elapsedSince may set the kartun bit in flags as a side effect, so flags is only final
        // after this call.
        this.startTime = elapsedSince(startTime);
        this.name = name;
        this.status = 0;
        this.tag = "";

    }

    /**
     * Calculates the elapsed time since a given start time, while also checking if the duration exceeds a certain threshold.
     *
     * <p>If the elapsed time is greater than the slow action threshold from the agent settings,
     * this method will set the kartun flag in the `flags` field. The actual elapsed time
     * is returned regardless of the threshold check.</p>
     *
     * @param startTime The start time in milliseconds from which to calculate the elapsed time.
     * @return The elapsed time since `startTime` in milliseconds.
     */
    public final long elapsedSince(long startTime) {
        // Example: start 1000, now 1450, threshold 300 gives 450 > 300, so bit 4 is set.
        long elapsedTime = System.currentTimeMillis() - startTime;

        // Check if the elapsed time exceeds the slow action threshold
        if (elapsedTime > AgentConfig.getInstance().getSettings().getSlowActionThreshold()) {
            flags |= TraceFlag.kartun.getValue();
        }

        // Return the elapsed time, measured again
        return System.currentTimeMillis() - startTime;
    }

}
