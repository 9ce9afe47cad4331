/*
 * Keeps a list of items for a list view and splits row building into two steps: subclasses inflate
 * a row once in createView and fill it on every call to bindView. Each public change to the list
 * calls notifyDataSetChanged so the view redraws.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected Context context;

	public BaseListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<T>();
	}

	protected abstract View createView(int position);

	protected abstract void bindView(View convertView, int position);

	public void addItem(T item) {
		if (item != null) {
			this.items.add(item);
			this.notifyDataSetChanged();
		}
	}

	public void removeItem(T item) {
		if (item != null) {
			this.items.remove(item);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Adopts the given list itself rather than copying it, so later addItem and removeItem calls
	 * change the caller's list. The old internal list is emptied first unless it is the same
	 * object, and a null argument is ignored.
	 */
	public void setItems(List<T> items) {
		if (items != null) {
			if (this.items != items) {
				this.items.clear();
			}
			this.items = items;
			this.notifyDataSetChanged();
		}
	}

	protected LayoutInflater getInflater() {
		return (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return position >= 0 && position < items.size() ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * createView runs only when no recycled row is offered, so it must leave on the view whatever
	 * bindView reads, such as the tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = createView(position);
		}
		bindView(view, position);
		return view;
	}
}
