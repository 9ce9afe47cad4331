/*
 * Keeps a list of items for a list view and leaves row building wholly to subclasses. getView
 * hands the position and any recycled row to createViewHolder and returns that holder's root view.
 * Changes go through addItem, addItems, setItems and removeItem, which ask the view to redraw.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;


    public GenericListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<T>();
    }

    protected abstract ViewHolder createViewHolder(int position, View convertView, ViewGroup parent);

    /**
     * Unlike addItems, the redraw is requested even when the item is null and nothing was added.
     */
    public void addItem(T item) {
        if (item != null) {
            items.add(item);
        }

        notifyDataSetChanged();
    }

    /**
     * The given list is kept by reference, so the caller's later changes to it show up here after
     * the next redraw. The previous list is cleared first unless it is the same object.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            if (this.items != items) {
                this.items.clear();
            }
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void removeItem(T item) {
        if (item != null) {
            items.remove(item);
        }
        notifyDataSetChanged();
    }

    public void removeObject(T item) {
        removeItem(item);
    }

    public void addAllItems(List<T> list) {
        addItems(list);
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * There is no range check, so a bad position throws from List.get.
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = createViewHolder(position, convertView,
                parent);
        return viewHolder.getRootView();
    }
}
