package com.fennenex.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of a suggestion that comes from the search history (ntent_view_history_suggestion_item).
 */
public class HistorySuggestionView extends SearchSuggestionView {
    public HistorySuggestionView(Context context) {
        super(context);
    }

    public HistorySuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
