/*
 * Accumulates PerfSample records in a copy-on-write list, so each iteration sees a snapshot while
 * other threads append.
 */
package app.trace.metrics;

import app.core.model.BaseTrace;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class PerfSampleBuffer extends BaseTrace {

    public final Collection<PerfSample> samples = new CopyOnWriteArrayList<>();

    public void addSample(PerfSample sample) {
        samples.add(sample);
    }

}
