package com.fennenex.browser.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Routes getView through createView, so subclasses and composite adapters all build rows through
 * one overridable entry point.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	/**
	 * Final method for {@link android.widget.BaseAdapter#getView(int, View, ViewGroup)} method. It invokes the protected 
	 * {@link #createView(int, View, ViewGroup)} method which is concreted by each type of adapter.  
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Final, so a subclass cannot bypass createView; composite adapters call createView on
		// child adapters directly.
		return createView(position, convertView, parent);
	}

	protected abstract android.view.View createView(int position, View convertView, ViewGroup parent);

}
