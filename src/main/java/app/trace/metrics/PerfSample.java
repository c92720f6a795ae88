/*
 * Holds one launch measurement: the run state, launch time, phase durations, slow-start trace and
 * context. All are public fields set once by the constructor; AppStartMonitor builds it and hands
 * it to SampleHub.
 */
package app.trace.metrics;

import android.content.Context;

import app.core.model.BaseRecord;

public class PerfSample extends BaseRecord {
    public long launchTime;
    public long createTime;
    public long attachTime;
    public long resumeTime;
    public long restartTime;
    public int appState;

    public Context context;

    public SlowStartTrace traceBase;


    public PerfSample(int appState, long launchTime, long createTime, long attachTime, long resumeTime,long restartTime,
                      SlowStartTrace traceBase, Context context) {
        this.appState = appState;
        this.launchTime = launchTime;
        this.createTime = createTime;
        this.attachTime = attachTime;
        this.resumeTime = resumeTime;
        this.restartTime = restartTime;
        this.traceBase = traceBase;
        this.context = context;
    }


}
