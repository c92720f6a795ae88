/*
 * Measures app launch timing through a singleton whose lifecycle hooks run in order. attach and
 * markAttachEnd bracket attachBaseContext, and onAppCreate and markAppReady bracket Application
 * creation. Activity create or restart, resume and the first draw and frame marks follow, each
 * opening or closing a segment in AppStartTracer. onMainProcessCheck closes the last segment,
 * turns the stored timestamps into a PerfSample for SampleHub when in the main process, and then
 * resets for the next launch. The run state sets the kind of start: first or cold from stored
 * config, hot when the app returns after the stored threshold, and otherwise a background switch
 * that records nothing.
 */
package app.trace.metrics;

import android.content.Context;
import android.content.SharedPreferences;

import app.Agent;
import app.core.SampleHub;
import app.logging.LogUtil;
import app.logging.Logger;
import app.logging.LoggerFactory;
import app.state.AgentEnabledChecker;
import app.state.AgentStatus;
import network.instrument.InstrumentState;

public class AppStartMonitor {
    /**
     * Shared by all hooks. loadConfig and the activity hooks overwrite it from preferences or
     * AgentStatus, and false makes most hooks return early.
     */
    public static boolean enabled = true;
    /**
     * Created lazily by getInstance with double-checked locking; onHotStartBegin and
     * onMainProcessCheck reach the live state through this field.
     */
    public static AppStartMonitor instance;
    public static final Logger log = LoggerFactory.getLogger();
    public long startTime;
    /**
     * Nonzero only between attach and the next reset, which lets onActivityStart and
     * getTotalDuration tell a process launch from a later return to the app.
     */
    public long attachTime;
    public long attachEndTime;
    public long resumeTime;
    public long activityCreateTime;
    public long appCreateTime;
    public long appReadyTime;
    public long firstFrameTime;

    public long firstDrawTime;
    public long markTime;
    public long restartTime;
    public long createEndTime;

    public Context context;
    /**
     * Set by recordSample and used as the end point of the total and create durations.
     */
    public long sampleTime;
    /**
     * Value of the AgentStatus.StatusType for this launch, compared against HOT_RUN, RUNNING and
     * BACKGROUND_SWITCH to choose what gets recorded.
     */
    public int runState;

    /**
     * Last startup phase entered, shared statically and put back to OTHER by reset.
     */
    public static StartupPhase startState = StartupPhase.OTHER;
    public String activityName;

    public static AppStartMonitor getInstance() {
        if (instance == null) {
            synchronized (AppStartMonitor.class) {
                if (instance == null) {
                    instance = new AppStartMonitor();
                }
            }
        }
        return instance;
    }


    /**
     * context is stored before getRunState because loadConfig reads preferences through it and
     * also refreshes enabled, which is why the enabled check comes only after the run state is
     * published.
     */
    public void attach(Context ctx) {

        AgentStatus.getInstance().attach(ctx);

        context = ctx;
        startTime = System.currentTimeMillis();
        attachTime = startTime;

        AgentStatus.runStatus.set(getRunState().getValue());
        runState = AgentStatus.runStatus.get();

        if (!enabled) {
            return;
        }

        StartupPhase state = StartupPhase.AttachBaseContext;
        AppStartTracer.startSegment(state, startTime, ctx.getApplicationInfo().className + "#attachBaseContext", context);
        startState = state;
    }


    /**
     * Records a performance sample if the current run state allows it.
     *
     * <p>This method checks if the run state is not in the background switch
     * or running state. If the state allows, it updates the current sample time,
     * checks if the total duration of start is below a threshold, and creates
     * a new {@link PerfSample} to add to the {@link SampleHub}.</p>
     *
     * @param traceBase The {@link SlowStartTrace} instance used to create the sample.
     */
    public void recordSample(SlowStartTrace traceBase) {
        // A background switch or an already-running state records nothing.
        if (runState != AgentStatus.StatusType.BACKGROUND_SWITCH.getValue()
                && runState != AgentStatus.StatusType.RUNNING.getValue()) {
            sampleTime = System.currentTimeMillis();
            // Launches of 20 s or more are dropped: with attachTime 1000 and sampleTime 22000 the
            // total is 21000, so no sample is added.
            if (getTotalDuration() >= 20000) {
                return;
            }

            PerfSample sample = new PerfSample(runState, getTotalDuration(),
                    getAttachDuration(),
                    getColdDuration(),
                    getResumeDuration(),
                    getCreateDuration(),
                    traceBase, context);

            SampleHub.getInstance().addSample(sample);
        }
    }



    /**
     * Classifies a return to an app that is already launched. It does nothing during a process
     * launch (attachTime set) or before any lastTimestamp exists. Otherwise it either opens a
     * hot-start segment for the restart or create phase, or marks the run as a background switch
     * so recordSample skips it.
     */
    public void onActivityStart(StartupPhase type) {
        if (attachTime != 0) {
            return;
        }

        if (InstrumentState.lastTimestamp == 0) {
            return;
        }

        //热启
        if (isHotStart()) {
            onHotStartBegin();

            if (type == StartupPhase.ActivityRestart) {
                AppStartTracer.startSegment(type, restartTime, activityName + "#onRestart", context);
                startState = StartupPhase.ActivityRestart;
            } else if (type == StartupPhase.ActivityCreate) {
                AppStartTracer.startSegment(type, activityCreateTime, activityName + "#onCreate", context);
                startState = StartupPhase.ActivityCreate;
            }

        } else {
            AgentStatus.runStatus.set(AgentStatus.StatusType.BACKGROUND_SWITCH.getValue());
            runState = AgentStatus.StatusType.BACKGROUND_SWITCH.getValue();
        }
    }

    /**
     * Clears entries left from earlier slow-start traces, marks the run HOT_RUN in both
     * AgentStatus and the field, and restarts startTime for the new measurement.
     */
    public final void onHotStartBegin() {
        SlowStartTrace.entries.clear();
        AgentStatus.runStatus.set(AgentStatus.StatusType.HOT_RUN.getValue());
        runState = AgentStatus.StatusType.HOT_RUN.getValue();
        instance.startTime = System.currentTimeMillis();
    }


    /**
     * When attachTime is zero, enabled is refreshed from AgentStatus because attach did not load
     * it from preferences in this cycle. Only the first activity create after a reset is handled,
     * since activityCreateTime blocks the rest until reset clears it.
     */
    public void onActivityCreate(String name) {

        if (attachTime == 0) {
            enabled = AgentStatus.getInstance().isEnabled();
        }

        if (!enabled) {
            return;
        }

        if (activityCreateTime == 0) {
            startState = StartupPhase.ActivityCreate;
            onActivityStart(StartupPhase.ActivityCreate);
            activityCreateTime = System.currentTimeMillis();
            this.activityName = name;
            AppStartTracer.enterMethod(StartupPhase.ActivityCreate, name + "#onCreate", null);
        }
    }

    /**
     * Always refreshes enabled; only the first restart after a reset is handled, guarded by
     * restartTime.
     */
    public void onActivityRestart(String name) {
        enabled = AgentStatus.getInstance().isEnabled();

        if (!enabled) {
            return;
        }

        if (restartTime == 0) {
            this.activityName = name;
            onActivityStart(StartupPhase.ActivityRestart);
            restartTime = System.currentTimeMillis();
            startState = StartupPhase.ActivityRestart;
        }
    }


    /**
     * -1 for a hot run, otherwise the time from the end of attach to app ready: attachEndTime 1200
     * and appReadyTime 1800 give 600.
     */
    public final long getColdDuration() {
        if (runState == AgentStatus.StatusType.HOT_RUN.getValue()) {
            return -1;
        }
        return appReadyTime - attachEndTime;
    }

    /**
     * -1 for a hot run, otherwise the length of attachBaseContext: attachTime 1000 and
     * attachEndTime 1200 give 200.
     */
    public final long getAttachDuration() {
        if (runState == AgentStatus.StatusType.HOT_RUN.getValue()) {
            return -1;
        }
        return attachEndTime - attachTime;
    }

    /**
     * Measures to sampleTime from the end of activity creation, or from the first frame when no
     * activity create was recorded this cycle.
     */
    public final long getCreateDuration() {
        if (activityCreateTime == 0) {
            return sampleTime - firstFrameTime;
        }
        return sampleTime - createEndTime;
    }

    /**
     * Picks its start and end by which timestamps exist. Without a create it uses firstFrameTime
     * minus restartTime. Without app ready it uses createEndTime minus activityCreateTime.
     * Otherwise it uses createEndTime minus appReadyTime, so appReadyTime 1800 and createEndTime
     * 2300 give 500.
     */
    public final long getResumeDuration() {
        // no activity create or no create end recorded
        if (createEndTime == 0 || activityCreateTime == 0) {
            return firstFrameTime - restartTime;
        }

        // app ready not recorded
        if (appReadyTime == 0 || activityCreateTime == 0) {
            return createEndTime - activityCreateTime;
        }

        return createEndTime - appReadyTime;
    }

    /**
     * Anchors on the earliest recorded start: attachTime, else activityCreateTime, else
     * restartTime. For example, attachTime 1000 and sampleTime 3500 give 2500.
     */
    public final long getTotalDuration() {
        if (attachTime == 0) {
            if (activityCreateTime == 0) {
                return sampleTime - restartTime;
            }
            return sampleTime - activityCreateTime;
        }
        return sampleTime - attachTime;
    }

    /**
     * Stamps the end of attachBaseContext and closes the segment that attach opened.
     */
    public void markAttachEnd() {
        if (!enabled) {
            return;
        }

        this.attachEndTime = System.currentTimeMillis();
        AppStartTracer.exitTargetMethod();
    }


    /**
     * Samples only in the main process, using the AgentStatus context when none was attached. The
     * finally block runs even on error: it clears the starting flag, publishes RUNNING to
     * AgentStatus (the runState field keeps its value) and resets the timestamps.
     */
    public void onMainProcessCheck() {
        if (!enabled) {
            return;
        }
        try {

            AppStartTracer.exitTargetMethod();
            if (AgentEnabledChecker.isMainProcess(getContextOrDefault(context))) {
                recordSample(AppStartTracer.completeSlowStart());
            } else {
                LogUtil.info("not main process ....clear data .");
            }

        } catch (Exception e) {
            log.logException("error:", e);
        } finally {
            InstrumentState.starting = false;
            AgentStatus.runStatus.set(AgentStatus.StatusType.RUNNING.getValue());
            instance.reset();
        }

    }

    /**
     * Hot when the gap since InstrumentState.lastTimestamp reaches hotStartThreshold, read in
     * seconds with a default of 180: a 200 s gap gives 200000 >= 180000, so true. Each call also
     * notifies the supportability hook when one is present.
     */
    public final boolean isHotStart() {
        long now = System.currentTimeMillis();

        if (Agent.getSupportability() != null) {
            Agent.getSupportability().onHotStart();
        }

        // without a context the current time stands in for the threshold
        long hotStartToleranceSeconds = now;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(prefsName(context.getPackageName()), Context.MODE_PRIVATE);
            hotStartToleranceSeconds = sp.getLong("hotStartThreshold", 180L);
        }

        return System.currentTimeMillis() - InstrumentState.lastTimestamp >= hotStartToleranceSeconds * 1000;
    }


    /**
     * Requires context to be set by attach, because the segment name reads the Application class
     * name from it.
     */
    public void onAppCreate() {
        if (!enabled) {
            return;
        }

        appCreateTime = System.currentTimeMillis();
        AppStartTracer.enterMethod(StartupPhase.AppCreate, context.getApplicationInfo().className + "#onCreate", null);
        startState = StartupPhase.AppCreate;
    }

    public void markAppReady() {
        if (!enabled) {
            return;
        }

        appReadyTime = System.currentTimeMillis();
        AppStartTracer.exitTargetMethod();
    }

    /**
     * Records only once per cycle; firstDrawTime stays nonzero until reset.
     */
    public void markFirstDraw() {
        if (!enabled) {
            return;
        }
        if (firstDrawTime != 0) {
            return;
        }

        AppStartTracer.exitTargetMethod();
        firstDrawTime = System.currentTimeMillis();
    }

    /**
     * Records only once per cycle, like markFirstDraw, but stamps the time before closing the
     * segment.
     */
    public void markFirstFrame() {
        if (!enabled) {
            return;
        }

        if (firstFrameTime != 0) {
            return;
        }

        firstFrameTime = System.currentTimeMillis();
        AppStartTracer.exitTargetMethod();
    }

    /**
     * Names the segment after activityName from the latest create or restart.
     */
    public void onActivityResume() {
        if (!enabled) {
            return;
        }

        resumeTime = System.currentTimeMillis();
        startState = StartupPhase.ActivityResume;
        AppStartTracer.enterMethod(startState, activityName + "#onResume", null);
    }


    /**
     * Leaves startTime, appCreateTime, sampleTime, runState and context as they are, so only the
     * phase timestamps and startState start over.
     */
    public void reset() {
        attachTime = 0;
        appReadyTime = 0;
        attachEndTime = 0;
        createEndTime = 0;
        activityCreateTime = 0;
        restartTime = 0;
        firstFrameTime = 0;
        resumeTime = 0;
        markTime = 0;
        firstDrawTime = 0;
        startState = StartupPhase.OTHER;
    }

    /**
     * Appends the package name to a fixed prefix; isHotStart and loadConfig read the same
     * preferences file.
     */
    public final String prefsName(String appName) {
        return "com.networkbench.agent.impl.v2_" + appName;
    }

    /**
     * An sdkEnabled of 0 forces the UI flag off as well. Returns what
     * AgentEnabledChecker.loadFromPrefs returns, and false without a context or on any exception,
     * in which case enabled may already have changed.
     */
    public final boolean loadConfig() {
        try {
            boolean loaded = false;
            if (context != null) {
                LogUtil.info("begin get:" + System.currentTimeMillis());
                SharedPreferences sp = context.getSharedPreferences(prefsName(context.getPackageName()), Context.MODE_PRIVATE);

                enabled = sp.getBoolean("uiEnabled", true);
                int sdkEnabled = sp.getInt("sdkEnabled", 1);
                // sdkEnabled agent是否生效 ,如果不生效,UI操作的一定也不生效
                AgentStatus.getInstance().setEnabled(sdkEnabled != 0);
                if (sdkEnabled == 0) {
                    enabled = false;
                }

                AgentStatus.getInstance().setUiEnabled(enabled);

                loaded = AgentEnabledChecker.loadFromPrefs(false, sp, context);
            }
            LogUtil.info("end get:" + System.currentTimeMillis());
            return loaded;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * FIRST_RUN when stored config loaded, otherwise COLD_RUN, including when context is null or
     * loading failed.
     */
    public final AgentStatus.StatusType getRunState() {
        return loadConfig() ? AgentStatus.StatusType.FIRST_RUN : AgentStatus.StatusType.COLD_RUN;
    }


    /**
     * Falls back to the AgentStatus context when ctx is null.
     */
    public final Context getContextOrDefault(Context ctx) {
        Context ret = ctx;
        if (ctx == null) {
            ret = AgentStatus.getInstance().getContext();
        }
        return ret;
    }


}
