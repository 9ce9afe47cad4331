// Stand-in for Android-PullToRefresh, written for this project; not the library itself.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling view. A drag down while it shows its start calls onPullDownToRefresh, a drag
 * up while it shows its end calls onPullUpToRefresh, as far as the mode allows; it then counts as
 * refreshing until onRefreshComplete().
 */
public abstract class PullToRefreshBase<V extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    final V refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<V> listener;
    private boolean refreshing;
    private float downY;
    private boolean startShown;
    private boolean endShown;

    PullToRefreshBase(Context context, AttributeSet attrs, V refreshableView) {
        super(context, attrs);
        this.refreshableView = refreshableView;
        addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    abstract boolean isStartShown();

    abstract boolean isEndShown();

    abstract void showRefreshing(boolean refreshing);

    public final V getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<V> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        showRefreshing(false);
    }

    /** Lets an enclosing SwipeRefreshLayout see whether the inner view can still scroll. */
    @Override
    public boolean canScrollVertically(int direction) {
        return refreshableView.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            startShown = isStartShown();
            endShown = isEndShown();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
            float dy = event.getY() - downY;
            // The library tracks the drag and moves a header; here nothing moves and only the
            // release counts, once it is 40 dp past the press (80 px at density 2).
            float threshold = 40 * getResources().getDisplayMetrics().density;
            if (dy > threshold && startShown && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
                startRefreshing();
                listener.onPullDownToRefresh(this);
            } else if (-dy > threshold && endShown && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
                startRefreshing();
                listener.onPullUpToRefresh(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRefreshing() {
        refreshing = true;
        showRefreshing(true);
    }
}
