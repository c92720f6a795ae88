/*
 * Records app startup as a tree of timed traces. startSegment opens a root trace on the calling
 * thread and installs a new shared tracer. enterMethod hangs child traces under that thread's
 * current trace, exitMethod3 and exitTargetMethod close them, and completeSlowStart ends the whole
 * run. currentTracer is one static shared by all threads, while the current trace and the stack of
 * open traces are kept per thread; enter and exit calls act only on the main thread. Each trace
 * that completes reports itself through recordTrace to the tracer's SlowStartTrace.
 */
package app.trace.metrics;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.agent.exception.TraceException;
import app.agent.harvest.model.EventCategory;
import app.agent.logging.LogUtil;
import app.agent.logging.Logger;
import app.agent.logging.LoggerFactory;
import network.instrument.Trace;
import network.instrument.TraceStack;
import app.agent.util.AgentEnabledChecker;
import app.agent.util.AgentStatus;

import java.util.List;

/**
 * 应用启动时间统计类
 * 包含一个启动跟踪信息
 */
public class AppStartTracer {
    /**
     * 当前跟踪实例
     */
    public static AppStartTracer currentTracer;
    /**
     * 当前跟踪信息
     */
    public static ThreadLocal<Trace> currentTrace = new ThreadLocal<Trace>();
    /**
     * 当前跟踪栈
     */
    public static ThreadLocal<TraceStack<Trace>> traceStack = new ThreadLocal<TraceStack<Trace>>();
    /**
     * 跟踪日志
     */
    public static final Logger logger = LoggerFactory.getLogger();
    /**
     * 慢启动跟踪
     */
    public SlowStartTrace slowStart;

    /**
     * 启动构造函数
     */
    public AppStartTracer(StartupTrace start) {
        // SlowStartTrace stamps the root's entryTime relative to the root's own startTime, so a
        // root stamped just before this call gets an entryTime of about 0.
        this.slowStart = new SlowStartTrace(start);
    }

    /**
     * 结束当前的启动跟踪，并返回完成的慢启动跟踪
     */
    public static SlowStartTrace completeSlowStart() {
        SlowStartTrace slowStartTrace = null;
        if (!AppStartMonitor.enabled) {
            return null;
        }

        LogUtil.debug("Appstart   completeSegment()   end !!");
        // This must run before currentTracer is cleared: the trace it completes reports through
        // recordTrace, and recordTrace does nothing once currentTracer is null.
        exitTargetMethod();

        AppStartTracer tracer = currentTracer;
        // Once this is null, createTrace returns null, so enterMethod records nothing until
        // startSegment installs a new tracer.
        currentTracer = null;

        if (tracer != null) {
            SlowStartTrace startTrace = tracer.slowStart;
            if (startTrace != null) {
                slowStartTrace = startTrace.complete();
            }
        }
        return slowStartTrace;
    }

    /**
     * Only a three-element list counts, and only its third element is matched, ignoring case. For
     * example, ["a","b","database"] gives DATABASE, while a two-element or null list gives OTHER.
     */
    public static ResponseCallback parseCategory(List<String> category) {
        if (category != null
                && category.size() == 3) {
            String tag = category.get(2);
                if (tag.equalsIgnoreCase(EventCategory.IMAGE.getCategoryName())) {
                    return ResponseCallback.BITMAP;
                } else if (tag.equalsIgnoreCase(EventCategory.JSON.getCategoryName())) {
                    return ResponseCallback.JSON;
                } else if (tag.equalsIgnoreCase(EventCategory.NETWORK.getCategoryName())) {
                    return ResponseCallback.NETWORK;
                } else if (tag.equalsIgnoreCase("DATABASE")) {
                    return ResponseCallback.DATABASE;
                } else if (tag.equalsIgnoreCase(EventCategory.CUSTOMEVENT.getCategoryName())) {
                    return ResponseCallback.CUSTOM;
                }
        }

        return ResponseCallback.OTHER;
    }

    public static void pushTrace(StartupTrace trace,ThreadLocal current, ThreadLocal<TraceStack<Trace>> stack) {
        if (trace == null) return;
        TraceStack<Trace> postponeTraceStack = stack.get();
        if (postponeTraceStack == null) {
            postponeTraceStack = new TraceStack<Trace>();
            stack.set(postponeTraceStack);
        }
        // Skips pushing a trace that is already on top, so the stack never holds the same trace
        // twice in a row, which would need two pops to remove.
        if (postponeTraceStack.isEmpty() || postponeTraceStack.peek() != trace) {
            postponeTraceStack.push(trace);
        }
        // The trace becomes current even when the push was skipped.
        current.set(trace);
    }

    /**
     * 构建一个跟踪记录实例，并压入跟踪栈
     */
    public static void startSegment(StartupPhase phase, long start, String method, Context context) {
        try {
            if (!AgentEnabledChecker.isEnabled(context)) {
                return;
            }
            if (!AppStartMonitor.enabled) {
                return;
            }
            LogUtil.debug("Appstart   startSegment()   begin !!");
            // Starts each segment with an empty stack on this thread; any traces still open here
            // from before are discarded.
            clearThreadLocals();
            long time = System.currentTimeMillis();
            StartupTrace traceInfo = new StartupTrace();
            // The root's times are based on this wall-clock value, whereas child traces measure
            // from AppStartMonitor's startTime.
            traceInfo.startTime = time;
            traceInfo.setPhase(StartupPhase.BLANK);
            // Replaces the shared tracer for all threads. A previous tracer that was never passed
            // to completeSlowStart is simply dropped.
            currentTracer = new AppStartTracer(traceInfo);
            traceInfo.tracer = currentTracer;
            pushTrace(traceInfo, currentTrace, traceStack);
            // For ActivityCreate only the root is opened; any other phase also opens a child trace
            // named by method under the root.
            if (phase != StartupPhase.ActivityCreate) {
                enterMethod(phase, method, null);
            }
        } catch (Exception e) {
            // After a failure this thread has no stack, so later enterMethod calls return early
            // through hasNoStack.
            clearThreadLocals();
        }
    }

    /**
     * 进入一个方法，创建子跟踪
     */
    public static void enterMethod(StartupPhase phase, String method, List<String> category) {
        if (!AppStartMonitor.enabled) {
            return;
        }
        LogUtil.debug("Appstart   enterMethod()   begin !!");

        if (!isMainThread()) {
            return;
        }
        if (TextUtils.isEmpty(method)) {
            return;
        }

        // A stack exists on this thread only after startSegment has run here.
        if (hasNoStack()) {
            return;
        }

        try {
            // createTrace already makes the new trace current on this thread, whether or not it is
            // pushed below.
            StartupTrace trace = createTrace(phase, method, category);

            if (trace == null) {
                return;
            }

            trace.setPhase(phase);

            // A pushed trace must be closed by exitTargetMethod, which pops it. An unpushed trace
            // is closed by exitMethod3, which makes the stack top current again.
            if (shouldPushTrace(category)) {
                pushTrace(trace, currentTrace, traceStack);
            }
        } catch (Exception e) {
        }
    }

    /**
     * True for a null list or a CUSTOM category. Any other category, including OTHER from a
     * malformed list, is tracked without being pushed.
     */
    public static boolean shouldPushTrace(List category) {
        if (category == null) {
            return true;
        }
        ResponseCallback type = parseCategory(category);
        if (type == ResponseCallback.CUSTOM) {
            return true;
        }
        return false;
    }

    /**
     * 以 OTHER 阶段进入一个方法
     */
    public static void enterMethod2(String method, List<String> category) {
        if (!AppStartMonitor.enabled) {
            return;
        }
        LogUtil.debug("Appstart   enterMethod()   begin !!");

        enterMethod(StartupPhase.OTHER, method, category);
    }

    /**
     * 创建一个跟踪信息实例
     */
    public static StartupTrace createTrace(StartupPhase phase, String method, List<String> category)
            throws TraceException {

        // Returns null when no tracer is installed or this thread has no current trace, so
        // enterMethod records nothing.
        if (isTracerNull()) {
            return null;
        }

        Trace t = (StartupTrace) currentTrace.get();

        if (t == null) {
            return null;
        }

        StartupTrace trace = new StartupTrace();
        trace.name = method;

        // AttachBaseContext traces leave entryTime unset. Otherwise entryTime is relative: a
        // monitor started at 1000 ms with the clock now at 1250 gives 250.
        if (phase != StartupPhase.AttachBaseContext) {
            trace.entryTime = System.currentTimeMillis() - AppStartMonitor.getInstance().startTime;
        }

        ResponseCallback type = parseCategory(category);
        trace.category = type.getValue();
        trace.parentUuid = t.uuid;

        trace.tracer = currentTracer;
        // The child is listed as pending in the shared SlowStartTrace until its complete call
        // reports it through recordTrace.
        trace.tracer.slowStart.addPendingChild(trace);
        t.addChild(trace);
        currentTrace.set(trace);

        return trace;
    }

    /**
     * Determines whether or not the current thread is the main thread by way of
     * the Looper. This works in most cases but may return true if the call is
     * made on a different thread running a Looper.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 退出当前方法的跟踪
     */
    public static void exitMethod3() {
        try {
            if (!AppStartMonitor.enabled) {
                return;
            }
            LogUtil.debug("Appstart   exitMethod()   end !!");
            if (!isMainThread()) {
                return;
            }

            StartupTrace s = (StartupTrace) currentTrace.get();

            if (isTracerNull()) {
                return;
            }

            if (s == null || TextUtils.isEmpty(s.name)) {
                AgentStatus.stackCode.intValue();
                AgentStatus.StatusType.RUNNING.update();
                return;
            }

            // Traces with these name endings are treated as pushed frames and handed to
            // exitTargetMethod, so the stack is popped for them.
            if (s.name.endsWith("#onCreate")||s.name.endsWith("#onCreateView")||s.name.endsWith("#onPostExecute")) {
                exitTargetMethod();
                return;
            }
            s.exitTime = System.currentTimeMillis() - AppStartMonitor.getInstance().startTime;
            s.complete();

            currentTrace.remove();
            // The stack is not popped here because the trace was never pushed, so the nearest
            // pushed ancestor becomes current again.
            currentTrace.set(traceStack.get().peek());
        } catch (TraceException e) {
            e.printStackTrace();
        }
    }

    public static void exitTargetMethod() {
        exitTargetMethod(false);
    }

    /**
     * 结束当前跟踪并出栈
     */
    public static void exitTargetMethod(boolean flag) {
        try {
            if (!AppStartMonitor.enabled) {
                return;
            }
            LogUtil.debug("Appstart   exitTargetMethod()   end !!");
            if (!isMainThread()) {
                return;
            }

            StartupTrace s = (StartupTrace) currentTrace.get();

            if (s == null || TextUtils.isEmpty(s.name)) {
                AgentStatus.stackCode.intValue();
                AgentStatus.StatusType.RUNNING.update();
                return;
            }

            s.exitTime = System.currentTimeMillis() - AppStartMonitor.getInstance().startTime;
            // An #onPostExecute trace gets an exitTime but is not completed, so it never reaches
            // recordTrace and stays pending in SlowStartTrace.
            if (s.name.endsWith("#onPostExecute")) {
            } else {
                s.complete();
            }

            currentTrace.remove();
            // Pops the top entry on the assumption that it is s. Whatever is left on top, or null
            // when the stack is empty, becomes current.
            traceStack.get().pop();

            if (traceStack.get().isEmpty()) {
                currentTrace.set(null);
            } else {
                currentTrace.set(traceStack.get().peek());
            }

            // When the closed trace's name has this prefix, the enclosing trace is closed as well;
            // this repeats while each closed trace keeps the prefix. Passing true stops the chain.
            if (s.name.startsWith("<_TY_C_API>")
                    && !flag) {
                exitTargetMethod();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 当前跟踪实例是否为空
     */
    public static boolean isTracerNull() {
        boolean r = currentTracer == null;
        return r;
    }

    /**
     * 清除带有键值的跟踪信息
     */
    public static void clearThreadLocals() {
        // Clears only the calling thread's values; other threads keep their stacks.
        currentTrace.remove();
        traceStack.remove();
    }

    /**
     * 如果跟踪栈为空，则返回true
     */
    public static boolean hasNoStack() {
        // Only a missing stack counts here. A stack that exists but is empty returns false.
        if (traceStack.get() == null) {
            AgentStatus.stackCode.intValue();
            AgentStatus.StatusType.RUNNING.update();
            return true;
        }
        return false;
    }

    /**
     * 当跟踪信息结束时，将其记录到慢启动跟踪
     */
    public void recordTrace(Trace t) {
        try {
            // Checks the static currentTracer rather than this instance, so traces that complete
            // after completeSlowStart are not recorded, even on the tracer that created them.
            if (isTracerNull()) {
                return;
            }
            slowStart.onChildTraceEnd(t);
        } catch (Throwable localThrowable) {
        }
    }
}
