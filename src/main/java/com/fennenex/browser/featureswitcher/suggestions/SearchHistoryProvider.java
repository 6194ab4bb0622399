/*
 * Turns search-history lookups into suggestions for the suggestion providers. A query is passed to
 * the history manager from DbManager, and each historical entry it returns is wrapped as a
 * suggestion carrying a go-to query and a display text. The wrapped list is kept in a field, which
 * getProviderCount reads to offer at most three of them.
 */
package com.fennenex.browser.featureswitcher.suggestions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.search.history.HistoricalSuggestion;
import com.fennenex.browser.search.history.HistoricalSuggestionsListener;
import com.fennenex.browser.ui.view.HistorySuggestionView;

import java.util.ArrayList;

public class SearchHistoryProvider implements SuggestionProvider {
    private static final int DESIRED_DISPLAY_COUNT = 3;

    /**
     * One list instance that is cleared and refilled on every reply. That same object is what the
     * listener receives.
     */
    ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();

    @Override
    public void getSuggestions(Context context, String query, final SuggestionListener listener) {
        HistoricalSuggestionsListener hSuggListener = new HistoricalSuggestionsListener() {
            @Override
            public void onHistoricalSuggestions(ArrayList<HistoricalSuggestion> historicalSuggestions) {
                // Clearing first drops the previous query's entries before the new ones are added.
                suggestions.clear();
                for(HistoricalSuggestion hs : historicalSuggestions){
                    suggestions.add(new SearchHistorySuggestion(hs.getGoToQuery(),hs.getDisplayQuery()));
                }

                listener.onSuggestions(suggestions);
            }
        };

        DbManager.getHistoryManager().getHistoricalSuggestions(query, hSuggListener);
    }

    @Override
    public SuggestionProviderType getProviderType() {
        return SuggestionProviderType.SEARCH_HISTORY;
    }

    @Override
    public int getProviderCount() {
        // Yields the smaller of the stored size and 3, so seven history hits give 3 and two hits
        // give 2.
        return (suggestions.size() < DESIRED_DISPLAY_COUNT) ? suggestions.size(): DESIRED_DISPLAY_COUNT;
    }

    static final class SearchHistorySuggestion implements Suggestion {

        private String name;

        private String displayName;

        /**
         * name holds the go-to query and displayName holds the text shown to the user.
         */
        SearchHistorySuggestion(String name, String displayName) {
            this.name = name;
            this.displayName = displayName;
        }

        @Override
        public final String getDisplayName() {
            return displayName;
        }

        @Override
        public final String getSuggestionName() {
            return name;
        }

        @Override
        public final int getSortValue() {
            // Always 0, so history entries never outrank each other by sort value.
            return 0;
        }

        @Override
        public final View inflateView(LayoutInflater inflater, View reuseView,
                                ViewGroup parent, int itemIx) {
            HistorySuggestionView searchSuggestionView;
            // An existing HistorySuggestionView is reused, and any other view type causes a fresh
            // inflation.
            if (reuseView instanceof HistorySuggestionView) {
                searchSuggestionView = (HistorySuggestionView) reuseView;
            } else {
                searchSuggestionView = (HistorySuggestionView) inflater.inflate(
                        R.layout.ntent_view_history_suggestion_item, null);
            }
            searchSuggestionView.setSuggestion(getDisplayName());

            return searchSuggestionView;
        }

        @Override
        public final SuggestionProviderType getType() {
            return SuggestionProviderType.SEARCH_HISTORY;
        }
    }
}
