package app.trace.tracer;

import app.core.model.BaseTrace;
import network.instrument.Trace;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects the sub traces of one owner ActionTrace. The concurrent containers let traces finish
 * from any thread.
 */
public class TraceCollector extends BaseTrace {
  public ActionTrace owner;

  public final ConcurrentHashMap<UUID,  Trace> completed = new ConcurrentHashMap<>();
  public final Set<UUID> pendingIds = Collections.synchronizedSet(new HashSet<>());
  public long startTime;
  public long duration;
  public boolean enabled = false;

  public TraceCollector(ActionTrace owner) {
    this.owner = owner;
    this.startTime = System.currentTimeMillis();
    // Overwrites the owner's startTime, so owner and collector share the same start.
    owner.startTime = System.currentTimeMillis();
  }


  /**
   * Enables the trace collector and sets the end time of the associated {@link ActionTrace}.
   *
   * <p>This method marks the {@link TraceCollector} as enabled and updates the
   * end time of the {@link ActionTrace} owned by this collector to the current
   * system time. It allows for the finalization of the trace's timing information.</p>
   *
   * @return This {@link TraceCollector} instance for method chaining.
   */
  public TraceCollector enable() {
    // After this call, removeAndRecord drops traces that arrive more than 2000 ms after endTime.
    enabled = true;
    owner.endTime = System.currentTimeMillis();
    return this;
  }

  public void addPending(Trace trace) {
    pendingIds.add(trace.id);
  }


  /**
   * Removes a specified {@link Trace} from the pending traces and records it
   * as completed if the necessary conditions are met.
   *
   * <p>If the {@link TraceCollector} is enabled and more than 2 seconds have passed
   * since the end of the associated {@link ActionTrace}, the trace is not recorded.
   * Otherwise the duration is updated (when enabled) and the specified trace is
   * added to the completed traces collection.</p>
   *
   * @param trace The {@link Trace} to be removed from pending traces and recorded as completed.
   */
  public void removeAndRecord(Trace trace) {
    // Removal comes first, so a dropped trace never stays pending. Example: endTime 10000, now
    // 11500 records the trace with duration 1500; now 12500 drops it.
    pendingIds.remove(trace.id);

    if (enabled) {
      long elapsedTime = System.currentTimeMillis() - owner.endTime;

      // Check if the elapsed time is less than 2 seconds
      if (elapsedTime > 2000L) {
        return; // Exit if more than 2 seconds have passed
      }

      duration = System.currentTimeMillis() - owner.endTime;
    }

    // Record the completed trace regardless of the enabled status if time condition is met
    completed.put(trace.id, trace);
  }

}
