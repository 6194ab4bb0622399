/*
 * Shows omnibar suggestions, each of which builds its own row through inflateView, and offers a
 * filter that passes the held list through unchanged.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider.Suggestion;

public class OmnibarSuggestionAdapter extends ArrayListAdapter<Suggestion> implements Filterable {

	public OmnibarSuggestionAdapter(Context context) {
		super(context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		Suggestion suggestion = getItem(position);
		// The suggestion gets the inflater, the reused view and the position, and picks its own
		// layout.
		return suggestion.inflateView(getLayoutInflater(), convertView, parent, position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public Filter getFilter() {
		// A new filter is made on each call, bound to this adapter.
		return new ArrayFilter(this);
	}

	private LayoutInflater getLayoutInflater() {
		return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The provider has already matched the suggestions to the typed text, so every held suggestion
	 * passes the filter.
	 */
	static class ArrayFilter extends Filter {
		private final OmnibarSuggestionAdapter adapter;

		ArrayFilter(OmnibarSuggestionAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// The constraint is never read; the rows are copied so the results hold a snapshot of
			// the current list.
			List<Suggestion> values = new ArrayList<>(adapter.getAll());
			results.values = values;
			results.count = values.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// results.values is not applied; the adapter redraws from its own list, and zero rows
			// invalidate the data instead.
			if (results.count > 0) {
				adapter.notifyDataSetChanged();
			} else {
				adapter.notifyDataSetInvalidated();
			}
		}
	}
}
