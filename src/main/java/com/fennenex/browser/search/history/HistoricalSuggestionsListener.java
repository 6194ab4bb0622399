package com.fennenex.browser.search.history;

import java.util.ArrayList;

/**
 * An interface for using for receiving callback when a {@link HistoricalSuggestion} list is ready.
 */
public interface HistoricalSuggestionsListener {
    /**
     * Callback method to receive when a new list of historical suggestions is ready.
     * @param suggestions The historical suggestion list.
     */
    void onHistoricalSuggestions(ArrayList<HistoricalSuggestion> suggestions);
}
