/*
 * A Trace node used for startup tracing. It is named "rootTrace" until a caller renames it and
 * carries the id and name of the thread that constructed it. complete acts only once: the first
 * call marks the trace completed and reports it to tracer through recordTrace, and later calls
 * only log an error. tracer must be set before complete is called.
 */
package app.trace.metrics;

import app.agent.data.trace.TraceData;
import app.agent.exception.TraceException;
import network.instrument.Trace;

/**
 * 启动跟踪实例
 */
public class StartupTrace extends Trace {

    /**
     * 偏移量
     */
    public long startOffset = 0;
    /**
     * 类型
     */
    public int category = 0;
    /**
     * 堆栈深度
     */
    public int depth = 1;
    /**
     * 跟踪目标数据
     */
    public TraceData traceData = null;
    /**
     * 跟踪阶段
     */
    public StartupPhase phase = StartupPhase.OTHER;
    /**
     * 父跟踪实例
     */
    public AppStartTracer tracer;
    /**
     * 时间
     */
    public long startTime;

    /**
     * 构造函数
     */
    public StartupTrace() {
        super();
        this.name = "rootTrace";
        threadId = Thread.currentThread().getId();
        threadName = Thread.currentThread().getName();
    }

    /**
     * 完成并记录跟踪信息
     */
    public void complete() throws TraceException {
        if(completed){
            log.error("Attempted to complete trace doule, uuid is " + uuid.toString());
        }else{
            // The flag is set before reporting, so a failed recordTrace still leaves the trace
            // marked completed, and a second call only logs.
            completed = true;
            try{
                tracer.recordTrace(this);
            }catch(Exception ex){
                // Errors from reporting, including a null tracer, are logged here and are not
                // passed on to the caller.
                log.error("not complete the tracer:"+ex.getMessage());
            }
        }
    }


    /**
     * 设置跟踪阶段
     */
    public void setPhase(StartupPhase phase) {
        this.phase = phase;
    }


}
