/*
 * Turns a vertical RecyclerView's edge positions and the direction of the last finger move into
 * pull-to-refresh and load-more callbacks. onTouchEvent records each move step in deltaY. The
 * scroll callbacks read deltaY together with canScroll to choose a LoadingListener method, so the
 * direction is only as current as the last touch event. LoadingListener's default methods pass
 * each call along a chain of alternative names, so a page overrides whichever name it uses.
 */
package com.obtevo;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Signs follow canScrollVertically: negative asks whether the list can still move toward its
     * top, positive toward its bottom.
     */
    private static final int SCROLL_DIRECTION_UP = -1;
    private static final int SCROLL_DIRECTION_DOWN = 1;

    /**
     * Null until setLoadingListener; while null, both scroll callbacks skip the listener.
     */
    public LoadingListener loadingListener;
    /**
     * Raw screen Y of the previous touch event; -1 marks that no gesture is in progress, and the
     * field is 0 before the first touch.
     */
    public float lastRawY;
    /**
     * Last ACTION_MOVE step in pixels, negative when the finger moved up; it keeps its value after
     * the finger lifts, so scroll callbacks during a fling still see the last move.
     */
    public float deltaY;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canScroll(int direction) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final int offset = computeVerticalScrollOffset();
            final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
            // Content that fits entirely gives range 0, which scrolls in neither direction.
            if (range == 0) return false;
            if (direction < 0) {
                return offset > 0;
            } else {
                // Example: scroll range 1000 and extent 400 give range 600, so an offset of 599
                // already counts as the bottom because the test is offset < 599.
                return offset < range - 1;
            }
        } else {
            return canScrollVertically(direction);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only once scrolling stops; the bottom branch comes first, so a list that cannot
        // move either way gets onPullUp on an upward drag and never onRefresh here.
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadingListener != null) {
            if (!canScroll(SCROLL_DIRECTION_DOWN)) {
                if (deltaY < 0) {
                    loadingListener.onPullUp();
                }
            } else if (!canScroll(SCROLL_DIRECTION_UP) && deltaY >= 0) {
                loadingListener.onRefresh();
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadingListener != null) {
            // Runs on every scroll callback. While the list is at its bottom, onLoadMore fires
            // each time, so the listener must tolerate repeated calls.
            if (!canScroll(SCROLL_DIRECTION_UP)) {
                // 正在刷新
                if (deltaY >= 0) {
                    // At the top this fires on every scroll callback while deltaY is zero or
                    // positive; deltaY starts at 0, so it also fires before any drag has been
                    // recorded.
                    loadingListener.onRefresh();
                }
            } else if (canScroll(SCROLL_DIRECTION_UP) && !canScroll(SCROLL_DIRECTION_DOWN)) {
                // 正在上拉加载更多
                loadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After a finished gesture, the next event starts from its own position so the first move
        // is measured from there and not from a stale Y.
        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                break;

            // 滑动中 记录Y轴移动的距离
            case MotionEvent.ACTION_MOVE:
                // Example: previous Y 500 and current Y 480 give deltaY -20, a finger moving up.
                deltaY = event.getRawY() - lastRawY;
                lastRawY = event.getRawY();
                break;

            default:
                // Up, cancel and every other action end the gesture; deltaY is left as it was.
                lastRawY = -1;
                break;
        }

        // The tracking never consumes the event, so RecyclerView still scrolls as usual.
        return super.onTouchEvent(event);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Every method has a default that forwards to the next name in its chain, and each chain ends
     * in an empty method, so overriding one link stops the calls after it; for example onPullUp
     * passes through onLoadComplete, onRefreshComplete, onLoadingComplete, onPullDisabled,
     * disableRefresh and disableLoading before reaching the empty onRefreshDisabled.
     */
    public interface LoadingListener {

        /**
         * 加载更多
         */
        default void onLoadMore() { onLoading(); }

        default void onLoading() {}

        /**
         * 开始刷新操作的回调
         */
        default void onRefresh() { enableRefresh(); }

        /** pages name it enableRefresh or enableLoading */
        default void enableRefresh() { enableLoading(); }

        default void enableLoading() { onRefreshEnabled(); }

        /**
         * End of the chain that onRefresh starts.
         */
        default void onRefreshEnabled() {}

        /**
         * 上拉回弹: pages name it onLoadComplete, onRefreshComplete or onLoadingComplete.
         */
        default void onPullUp() { onLoadComplete(); }

        default void onLoadComplete() { onRefreshComplete(); }

        default void onRefreshComplete() { onLoadingComplete(); }

        default void onLoadingComplete() { onPullDisabled(); }

        /** pages that stop pull-to-refresh here name it onPullDisabled, disableRefresh or disableLoading */
        default void onPullDisabled() { disableRefresh(); }

        default void disableRefresh() { disableLoading(); }

        default void disableLoading() { onRefreshDisabled(); }

        default void onRefreshDisabled() {}
    }
}
