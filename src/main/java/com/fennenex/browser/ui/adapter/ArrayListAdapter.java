/*
 * Keeps an adapter's rows in one private ArrayList and serves them through the Android adapter
 * calls, leaving row drawing to a subclass's createView. Every mutator changes the list first and
 * then calls notifyDataSetChanged so an attached view redraws. getAll gives subclasses the live
 * list itself rather than a copy.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

	/*
	 * Initialize items list of the adapter
	 */
	private final ArrayList<T> objectList = new ArrayList<T>();

	private Context context;

	public ArrayListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is the item list size
		return objectList.size();
	}

	@Override
	public T getItem(int position) {
		// Item is returned by its position
		return objectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are not supported
		return 0;
	}

	public void addAll(Collection<T> items) {
		// A null collection is skipped and sends no change notification.
		if (items != null) {
			objectList.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void removeAll() {
		objectList.clear();
		notifyDataSetChanged();
	}

	public void add(T item) {
		objectList.add(item);
		notifyDataSetChanged();
	}

	public void remove(T item) {
		objectList.remove(item);
		notifyDataSetChanged();
	}

	public void remove(int position) {
		objectList.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		objectList.clear();
		notifyDataSetChanged();
	}

	protected List<T> getAll() {
		return objectList;
	}

	protected Context getContext() {
		return context;
	}
}
