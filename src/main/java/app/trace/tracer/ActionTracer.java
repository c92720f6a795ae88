/*
 * Traces user event actions as a tree of ActionTrace nodes. enterEventAction creates a root trace
 * and a new static current tracer. enterMethod2 and enterNetworkSegment2 add children through
 * beginMethodTrace, which links each one to the active parent and registers it as pending in the
 * current collector. Completing a trace runs ActionTrace.complete, then finishSubTrace, then the
 * collector. Each thread keeps its own active trace and stack, while current is shared by all
 * threads. exitEventAction2 clears the thread's state, enables the collector and reports.
 */
package app.trace.tracer;

import android.text.TextUtils;

import app.core.AgentConfig;
import app.data.trace.TraceData;
import app.error.TraceException;
import app.logging.LogUtil;
import app.state.AgentEnabledChecker;
import app.state.AgentStatus;
import app.trace.BaseTracer;
import app.trace.metrics.AppStartTracer;
import app.trace.metrics.StartupTrace;
import app.trace.metrics.TraceCategory;
import network.instrument.Trace;
import network.instrument.TraceStack;

import java.util.List;

public class ActionTracer extends  BaseTracer {
  /**
   * Per-thread open trace; getActiveTrace prefers it over the root of the shared current tracer.
   */
  public static ThreadLocal<Trace> activeTrace = new ThreadLocal<>();
  /**
   * Per-thread stack of open traces, letting exitNetworkSegment2 restore the parent as the active
   * trace; it is set to null once emptied.
   */
  public static ThreadLocal<TraceStack<Trace>> activeTraceStack =  new ThreadLocal<>();

  public TraceCollector collector;

  public String name;
  public long startTime;

  /**
   * Shared across threads and replaced by each enterEventAction; nested traces register with its
   * collector.
   */
  public static ActionTracer current;

  /**
   * Constructs an `ActionTracer` with the specified trace and name.
   *
   * <p>This constructor initializes the `ActionTracer` instance, setting up the
   * `TraceCollector` with the provided `ActionTrace`, storing the trace name, and
   * recording the start time of the trace.</p>
   *
   * @param trace The `ActionTrace` object that defines the context for this tracer.
   * @param name The name associated with the trace, used for identification.
   */
  public ActionTracer(ActionTrace trace, String name) {
    this.collector = new TraceCollector(trace);
    this.name = name;
    this.startTime = System.currentTimeMillis();
  }


  /**
   * Retrieves the current `ActionTrace` associated with the active tracer, if available.
   *
   * <p>This method checks if there is an active `ActionTracer` instance. If it exists,
   * it returns the `ActionTrace` owned by the tracer's collector. If no active tracer is
   * present, it returns `null`.</p>
   *
   * @return The current `ActionTrace` if an active tracer is present, otherwise `null`.
   */
  public static ActionTrace getCurrentTrace() {
    ActionTracer tracer = current;
    if (tracer != null) {
      return tracer.collector.owner;
    }
    return null;
  }


  /**
   * Builds a fresh root trace and a tracer that becomes current, with a back link so the trace can
   * report its completion; any exception is swallowed.
   */
  public static void enterEventAction(String name) {
    try {
      if (!AgentStatus.getInstance().isEnabled() || !AgentConfig.getInstance().isEnabled()) {
        return;
      }
      LogUtil.verbose("event action  enterEvenAction()   begin !!");
      LogUtil.debug("enterEvenAction begin" + System.currentTimeMillis() + ", segmentName:" + name);
      ActionTrace trace = new ActionTrace();
      trace.name = name;
      current = new ActionTracer(trace, name);
      trace.tracer2 = current;
      AppStartTracer.pushTrace(trace, activeTrace, activeTraceStack);
    } catch (Exception ignored) {
    }

  }


  /**
   * True only when the agent is ready and no event action is open; before readiness it returns
   * false, so traces can still begin.
   */
  public static boolean isEngineInactive(){
    if (!AgentEnabledChecker.isReady()) {
      return false;
    }
    return current == null;
  }

  public static boolean isNoTracer() {
    return current == null;
  }

  /**
   * Falls back from the thread-local trace to the root of the current event action; null when
   * neither exists.
   */
  public static ActionTrace getActiveTrace() {
    ActionTrace localActiveTrace = (ActionTrace) activeTrace.get();
    if (localActiveTrace != null) {
      return localActiveTrace;
    }

    return getCurrentTrace();
  }


  /**
   * Null categories, an empty name or an inactive engine open nothing. A created trace becomes the
   * thread's active trace, but only custom-category traces are pushed onto the stack that
   * exitNetworkSegment2 unwinds.
   */
  public static void enterMethod2(String name, List<String> categories) {
    try {
      if (!AgentStatus.getInstance().isEnabled() || !AgentConfig.getInstance().isEnabled()) {
        return;
      }
      LogUtil.verbose("event action  enterMethod()   begin !!");
      if (categories == null) {
        return;
      }

      if (TextUtils.isEmpty(name) || isEngineInactive()) {
        return;
      }

      ActionTrace trace = ActionTracer.beginMethodTrace(name, categories);
      if (trace != null) {
        activeTrace.set(trace);
      }

      if (isCustomPolicy(categories)) {
        AppStartTracer.pushTrace(trace, activeTrace, activeTraceStack);
      }

    } catch (Exception ignored) {
    }
  }

  /**
   * A null list counts as custom; otherwise AppStartTracer.parseCategory decides.
   */
  public static boolean isCustomPolicy(List<String> policys) {
    if (policys == null) {
      return true;
    }

    return AppStartTracer.parseCategory(policys) == TraceCategory.CUSTOM;
  }

  /**
   * Returns the name of the current event action, or an empty string when disabled, when no action
   * is open or on error. A TraceException from beginMethodTrace is swallowed, so the name is still
   * returned.
   */
  public static String enterNetworkSegment2(String name) {
    try {
      if (!AgentStatus.getInstance().isEnabled() || !AgentConfig.getInstance().isEnabled()) {
        return "";
      }
      LogUtil.verbose("event action  enterNetworkSegment()   begin !!");
      if (isNoTracer()) {
        return "";
      }
      try {
        StartupTrace trace = beginMethodTrace(name, null);
        trace.category = TraceCategory.NETWORK.getValue();

        if (trace != null) {
          AppStartTracer.pushTrace(trace, activeTrace, activeTraceStack);
        }
      } catch (TraceException ignored) {

      }

      var currentTrace = getCurrentTrace();
      if (currentTrace != null) {
        return currentTrace.name;
      }

      return "";
    } catch (Exception e) {
      LogUtil.debug("enterNetworkSegment had error --> name: " + name + "    Exception  : " + e);
    }


    return "";
  }

  /**
   * Ends the event action that owns the thread's active trace. With no active trace it returns
   * before touching thread state; otherwise it drops that thread's trace and stack, enables the
   * collector (which stamps the root's end time) and asks the configured reporter to report.
   */
  public static void exitEventAction2() {
    try {
      if (!AgentStatus.getInstance().isEnabled() || !AgentConfig.getInstance().isEnabled()) {
        return;
      }
      LogUtil.verbose("event action  exitEventAction()   end !!");

      ActionTracer nowTracer = null;
      try {
        if (getActiveTrace() == null) {
          return;
        }
        nowTracer = getActiveTrace().tracer2;
      } catch (Throwable e) {
        LogUtil.debug("get nowTracer error!");
      }

      activeTrace.remove();
      TraceStack<Trace> stack = activeTraceStack.get();
      if (stack != null) {
        stack.clear();
      }

      if (nowTracer == null) {
        return;
      }

      TraceCollector tracer = nowTracer.collector;
      tracer.enable();
      long duration = nowTracer.collector.owner.endTime;
      LogUtil.debug("eventV2: event trace duration : " + duration);


      if (current == null) {
        return;
      }

      SegmentRecord record = new SegmentRecord(tracer, current.startTime, current.name);

      if (AgentConfig.getInstance().getTraceReporter() == null) {
        // Without a reporter the current action is cleared here; with one, current stays set after
        // report.
        current = null;
        return;
      }

      AgentConfig.getInstance().getTraceReporter().report();

    } catch (Exception ex) {
      LogUtil.debug("exitEventAction har an error  " + ex.toString());
    }
  }

  /**
   * Closes the innermost network segment: the thread's active trace, or the top of the stack when
   * none is set. The trace is stamped, renamed to data's type name, completed and popped. The next
   * trace down becomes active, or the stack is dropped once empty. Errors, including a trace of
   * another class, are swallowed.
   */
  public static void exitNetworkSegment2(TraceData data) {
    try {
      if (!AgentStatus.getInstance().isEnabled() || !AgentConfig.getInstance().isEnabled()) {
        return;
      }
      LogUtil.verbose("event action  exitNetworkSegment()   end !!");
      ActionTrace currentTrace = (ActionTrace) activeTrace.get();

      if (currentTrace == null) {
        if (activeTraceStack.get() == null) {
          LogUtil.info("metricName :  exitNetworkSegment  traceStackThreadLocal was null");
          return;
        }

        if (activeTraceStack.get().isEmpty()) {
          return;
        }
        currentTrace = (ActionTrace) activeTraceStack.get().peek();
      }

      if (currentTrace == null) {
        return;
      }

      currentTrace.endTime = System.currentTimeMillis();
      currentTrace.traceData = data;
      currentTrace.name = data.getType().name();
      currentTrace.complete();

      activeTrace.remove();
      activeTraceStack.get().pop();
      if (activeTraceStack.get().isEmpty()) {
        activeTraceStack.set(null);
      } else {
        activeTrace.set(activeTraceStack.get().peek());
      }


    } catch (Exception e) {

    }
  }


  public static void exitMethod2() {
    if (!AgentStatus.getInstance().isEnabled() || !AgentConfig.getInstance().isEnabled()) {
      return;
    }
    LogUtil.verbose("event action  exitMethod()   end !!");
    exitCurrentMethod();
  }

  /**
   * Completes the thread's active trace and clears it; a trace without a name stays open. For
   * names with the fixed prefix, exitMethod2 runs again, and that second pass stops at the null
   * check because the active trace was just removed.
   */
  public static void exitCurrentMethod() {
    try {
      ActionTrace currentTrace = (ActionTrace) activeTrace.get();
      if (currentTrace == null || TextUtils.isEmpty(currentTrace.name)) {
        return;
      }
      currentTrace.endTime = System.currentTimeMillis();
      currentTrace.complete();

      activeTrace.remove();

      if (currentTrace.name.startsWith("<_TY_C_API>")) {
        exitMethod2();
      }
    } catch (Exception ignored) {

    }
  }

  /**
   * Throws TraceException when the engine is inactive and returns null without an active parent.
   * Otherwise it links the child through parentId and addChild and registers it as pending with
   * the current collector. Depth is 1 once the agent is ready and 2 before.
   */
  public static ActionTrace beginMethodTrace(String name,  List categories) throws TraceException {

    // don't track while the engine is inactive
    if (isEngineInactive()) {
      LogUtil.debug("eventAction start engine is inactive");
      throw new TraceException();
    }

    // don't create a trace if we have no tracer
    Trace tracer = getActiveTrace();

    if (tracer == null) {
      return null;
    }

    ActionTrace trace = new ActionTrace();
    trace.startTime = System.currentTimeMillis();
    trace.name = name;
    trace.depth = AgentEnabledChecker.isReady() ? 1 : 2;

    trace.category = AppStartTracer.parseCategory(categories).getValue();

    trace.parentId = tracer.id;
    trace.tracer2 = current;
    trace.tracer2.collector.addPending(trace);
    tracer.addChild(trace);
    return trace;
  }

  /**
   * Called from ActionTrace.complete; it moves the trace from pending to completed in the
   * collector unless the engine is inactive, swallowing any throwable.
   */
  public void finishSubTrace(Trace trace) {
    try {
      if (isEngineInactive()) {
        return;
      }
      collector.removeAndRecord(trace);
    } catch (Throwable ignored) {
    }
  }

}
