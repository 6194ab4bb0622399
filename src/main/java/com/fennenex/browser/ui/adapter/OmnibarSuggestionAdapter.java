package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider$Suggestion;

/**
 * Each suggestion inflates its own row.
 */
public class OmnibarSuggestionAdapter extends ArrayListAdapter<SuggestionProvider$Suggestion> implements Filterable {

	public OmnibarSuggestionAdapter(Context context) {
		super(context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		SuggestionProvider$Suggestion suggestion = getItem(position);
		return suggestion.inflateView(getLayoutInflater(), convertView, parent, position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public Filter getFilter() {
		// A new filter is made on every call.
		return new OmnibarSuggestionAdapter$ArrayFilter(this);
	}

	private LayoutInflater getLayoutInflater() {
		return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
