/*
 * Base list adapter that inflates one item layout per row, stores the views named by getViewIds()
 * in that row's tag, and lets subclasses fill them by index. getView reuses or inflates a row,
 * loads its cached array into itemViews, and then calls bindItem. Because of this, getItemView and
 * setItemText only address the row being bound at that moment. setItems replaces the data and
 * refreshes the list.
 */
package com.ixletra.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 列表适配器基类：项视图由 layoutId 生成，getViewIds() 中的控件按下标取用
 */
public abstract class BaseListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Null until setItems is called; getCount reports zero while it is null.
     */
    private Object[] items;
    /**
     * 当前绑定项的控件，与 getViewIds() 同序
     */
    private View[] itemViews;

    public BaseListAdapter(Context context, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public void setItems(Object[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    protected abstract void bindItem(int position, Object item);

    protected abstract int[] getViewIds();

    /**
     * 复用 convertView，否则生成新项视图并记下其控件
     */
    protected View createItemView(View convertView) {
        if (convertView != null) {
            return convertView;
        }
        View view = inflater.inflate(layoutId, null);
        int[] ids = getViewIds();
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
        }
        // getView reads this array back each time the row is reused, so findViewById runs only
        // once per inflated row.
        view.setTag(views);
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getItemView(int index) {
        return (T) itemViews[index];
    }

    protected void setItemText(int index, String text) {
        ((TextView) itemViews[index]).setText(text);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = createItemView(convertView);
        // This has to run before bindItem; otherwise the index helpers would still point at the
        // views of the row bound before.
        itemViews = (View[]) view.getTag();
        bindItem(position, getItem(position));
        return view;
    }
}
