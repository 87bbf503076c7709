// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which the Maven registry does not serve.
// A plain pull-to-refresh / pull-to-load-more container without header or footer views or animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (normally a list) that fills it.
 * <ul>
 * <li>Pulling down while the content cannot scroll up, and letting go after at least 64dp, starts a
 * refresh: the state becomes {@link RefreshState#Refreshing} and the refresh listener is called.
 * finishRefresh() ends it.</li>
 * <li>Pulling up the same distance while the content cannot scroll down starts a load-more (unless
 * no-more-data is set): the state becomes {@link RefreshState#Loading} and the load-more listener is
 * called. finishLoadMore() or finishLoadMoreWithNoMoreData() ends it.</li>
 * <li>Only one of the two runs at a time, and a gesture starts nothing while one runs.</li>
 * </ul>
 * During the pull the content follows the finger at half the distance; while a refresh or load-more
 * runs, a small spinner shows at the top or the bottom.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int touchSlop;
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;

    private float downY;
    private int dragDirection = DRAG_NONE;
    private ProgressBar indicator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = dp(64);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Starts a refresh as if the user had pulled down: the state becomes Refreshing and the refresh
     * listener is called at once. Returns false, and does nothing, while a refresh or load-more runs.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Ends a running refresh.
     */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setIdle();
        }
    }

    /**
     * Ends a running load-more.
     */
    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            setIdle();
        }
    }

    /**
     * Ends a running load-more and turns loading more off until setNoMoreData(false).
     */
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == DRAG_NONE) {
                    dragDirection = directionFor(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        // Once a pull begins, the rest of the gesture comes to onTouchEvent.
        return dragDirection != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the gesture if a pull can start.
                downY = ev.getY();
                dragDirection = DRAG_NONE;
                return state == RefreshState.None && (refreshListener != null || loadMoreListener != null);
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == DRAG_NONE) {
                    dragDirection = directionFor(dy);
                }
                View content = getContent();
                if (content != null && dragDirection != DRAG_NONE) {
                    float offset = dragDirection == DRAG_DOWN ? Math.max(dy, 0) : Math.min(dy, 0);
                    content.setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                endDrag(ev.getY() - downY, false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag(0, true);
                return true;
            default:
                return true;
        }
    }

    /**
     * Which pull a finger movement of dy (positive = down) from the touch-down point begins, if any.
     */
    private int directionFor(float dy) {
        if (state != RefreshState.None || Math.abs(dy) <= touchSlop) {
            return DRAG_NONE;
        }
        View content = getContent();
        if (dy > 0 && refreshListener != null && !canScroll(content, -1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && loadMoreListener != null && !noMoreData && !canScroll(content, 1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    private void endDrag(float dy, boolean cancelled) {
        int direction = dragDirection;
        dragDirection = DRAG_NONE;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (cancelled || state != RefreshState.None) {
            return;
        }
        if (direction == DRAG_DOWN && dy >= triggerDistance) {
            startRefresh();
        } else if (direction == DRAG_UP && -dy >= triggerDistance) {
            state = RefreshState.Loading;
            showIndicator(Gravity.BOTTOM);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        showIndicator(Gravity.TOP);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setIdle() {
        state = RefreshState.None;
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }

    private void showIndicator(int verticalGravity) {
        if (indicator == null) {
            indicator = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(dp(32), dp(32));
            params.topMargin = dp(8);
            params.bottomMargin = dp(8);
            // Added last so it draws over the content.
            addView(indicator, params);
        }
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = verticalGravity | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(params);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * The content view: the child that is not the spinner.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator) {
                return child;
            }
        }
        return null;
    }

    /**
     * Whether the view, or a visible view inside it (for a list wrapped in a plain layout), can still
     * scroll vertically in the direction (negative = up, positive = down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
