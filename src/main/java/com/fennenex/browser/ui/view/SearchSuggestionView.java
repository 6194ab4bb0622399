/*
 * Serves as a list-item layout for one search suggestion. After inflation it caches its text view
 * and divider child, and setSuggestion then writes the suggestion text into that cached text view.
 */
package com.fennenex.browser.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.R;

public class SearchSuggestionView extends LinearLayout {
	public SearchSuggestionView(Context context) {
		super(context);
	}
	
	public SearchSuggestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SearchSuggestionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SearchSuggestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	private TextView textView;
	private View searchSuggestionItemDivider;
	
	
	/**
	 * Children can only be found once inflation completes, so setSuggestion must not be called
	 * before this runs; until then textView is still null.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		textView = (TextView) findViewById(R.id.suggestionTextView);
		searchSuggestionItemDivider = findViewById(R.id.searchSuggestionItemDivider);
	}
	
	public void setSuggestion(String suggestion) {
		textView.setText(suggestion);
		
	}
	
	public void showDivider() {
	}

	public void hideDivider() {
	}
}
