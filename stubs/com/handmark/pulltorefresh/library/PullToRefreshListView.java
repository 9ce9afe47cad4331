// Stand-in for Android-PullToRefresh, written for this project; not the library itself.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes on a pull. Its first row (adapter position 0) is the pull indicator,
 * which is empty until a refresh runs.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private final TextView indicator;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, new ListView(context));
        FrameLayout header = new FrameLayout(context);
        indicator = new TextView(context);
        indicator.setText("正在加载...");
        indicator.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        indicator.setPadding(0, padding, 0, padding);
        indicator.setVisibility(View.GONE);
        header.addView(indicator, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        refreshableView.addHeaderView(header, null, false);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        refreshableView.setOnScrollListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    @Override
    boolean isStartShown() {
        return refreshableView.getFirstVisiblePosition() == 0 && (refreshableView.getChildCount() == 0
                || refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop());
    }

    @Override
    boolean isEndShown() {
        int last = refreshableView.getChildCount() - 1;
        return last < 0 || (refreshableView.getLastVisiblePosition() >= refreshableView.getCount() - 1
                && refreshableView.getChildAt(last).getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom());
    }

    @Override
    void showRefreshing(boolean refreshing) {
        // The same top row shows for both directions, so a pull-up refresh shows it at the list's
        // start, whereas the library shows a footer loading view at the end.
        indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
