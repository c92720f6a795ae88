package app.trace.metrics;

/**
 * 启动阶段
 */
public enum StartupPhase {
    /**
     * Default phase, also used by enterMethod2.
     */
    OTHER,
    /**
     * 启动入口
     */
    AttachBaseContext,
    /**
     * application启动
     */
    AppCreate,
    /**
     * Activity启动， 所在窗口正在创建时
     */
    ActivityCreate,
    /**
     * activity可见
     */
    ActivityStart,
    /**
     * BLANK is given to the root trace that startSegment creates.
     */
    ActivityRestart,
    ActivityResume,
    /**
     * 空白阶段
     */
    BLANK,
}
