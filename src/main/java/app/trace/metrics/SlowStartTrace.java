/*
 * Holds the result of one startup run: the root trace plus bookkeeping for its child traces.
 * createTrace registers each child's uuid as pending, and when that child completes,
 * onChildTraceEnd moves it from the pending set into completedTraces, keyed by uuid. complete
 * marks the run finished and stamps the root's exitTime relative to the root's startTime. entries
 * is static, so every instance shares it.
 */
package app.trace.metrics;

import app.agent.data.trace.TraceData;
import app.agent.harvest.model.BaseTrace;
import app.agent.logging.LogUtil;
import app.agent.logging.Logger;
import app.agent.logging.LoggerFactory;
import network.instrument.Trace;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 慢启动跟踪，记录启动过程中的子跟踪
 */

public class SlowStartTrace extends BaseTrace {


    /**
     * Entry overrides neither equals nor hashCode, so the set in entries compares entries by
     * identity.
     */
    public static class Entry {
        public StartupPhase phase;
        public TraceData data;

        public Entry(StartupPhase phase, TraceData data) {
            this.phase = phase;
            this.data = data;
        }
    }

    /**
     * 根信息
     */
    public StartupTrace rootTrace;

    /**
     * 可能渗入的跟踪信息
     */
    public static Set<Entry> entries = Collections.synchronizedSet(new HashSet<Entry>());


    /**
     * 已完成的跟踪信息
     */
    public final ConcurrentHashMap<UUID, Trace> completedTraces = new ConcurrentHashMap();
    /**
     * 尚未完成的子跟踪
     */
    public final Set<UUID> pendingChildren;
    /**
     * 是否完成
     */
    public boolean completed = false;

    /**
     * 跟踪日志
     */
    public final Logger logger;

    /**
     * 启动跟踪构造函数
     */
    public SlowStartTrace(StartupTrace rootTrace) {
        this.pendingChildren = Collections.synchronizedSet(new HashSet());
        this.logger = LoggerFactory.getLogger();
        this.rootTrace = rootTrace;
        rootTrace.entryTime = toRelativeTime(System.currentTimeMillis());
    }

    /**
     * 转换为相对时间
     */
    public final long toRelativeTime(long time) {
        // For example, with a root startTime of 5000 and a time of 5320, the result is 320 ms.
        return time - rootTrace.startTime;
    }

    /**
     * 完成启动跟踪
     */
    public SlowStartTrace complete() {
        LogUtil.info("Completing slowStartTrace trace size of " + this.completedTraces.size());
        completed = true;
        // complete can be called more than once; each call overwrites the root's exitTime with the
        // latest time.
        rootTrace.exitTime = toRelativeTime(System.currentTimeMillis());
        return this;
    }

    /**
     * 记录一个尚未完成的子跟踪
     */
    public void addPendingChild(Trace trace) {
        // Adding the same uuid twice leaves a single pending entry.
        pendingChildren.add(trace.uuid);
    }

    /**
     * 子跟踪结束：移出未完成集合并记录为已完成
     */
    public void onChildTraceEnd(Trace trace) {
        // Removing a uuid that was never added has no effect, and a trace with a uuid already in
        // the map replaces the earlier one.
        pendingChildren.remove(trace.uuid);
        completedTraces.put(trace.uuid, trace);
        LogUtil.info("Added trace " + trace.uuid.toString() + ", missing children: " + pendingChildren.size());
    }
}
