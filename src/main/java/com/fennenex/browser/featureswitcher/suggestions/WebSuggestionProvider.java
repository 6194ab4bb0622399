/*
 * Turns query suggestions from the shared SuggestionManager into Suggestion objects. Each response
 * builds a new list, stores it as the current list and hands it to the listener. Errors pass
 * straight through. getProviderCount reads the last stored list and offers at most five of its
 * entries. WebSuggestion holds a single string that serves as both name and display text, and it
 * fills a SearchSuggestionView.
 */
package com.fennenex.browser.featureswitcher.suggestions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.R;
import com.fennenex.browser.search.suggestion.SuggestionManager;
import com.fennenex.browser.ui.view.SearchSuggestionView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WebSuggestionProvider implements SuggestionProvider {
    private static final int DISPLAY_COUNT = 5;

    /**
     * Stays null until the first response arrives, and an error leaves the previous list in place.
     */
    List<Suggestion> currentSuggestions;

    @Override
    public void getSuggestions(Context context, String query, final SuggestionListener listener) {
        SuggestionManager sm = SuggestionManager.getInstance();

        com.fennenex.browser.search.suggestion.SuggestionListener sl = new com.fennenex.browser.search.suggestion.SuggestionListener() {
            @Override
            public void onSuggestionResponse(ArrayList<String> webSuggestions) {
                List<Suggestion> suggestions = new LinkedList<Suggestion>();
                // A fresh list is stored on every response, so the list handed out earlier is not
                // modified afterwards.
                currentSuggestions = suggestions;

                for (String webSuggestion : webSuggestions) {
                    suggestions.add(new WebSuggestion(webSuggestion));
                }

                listener.onSuggestions(suggestions);
            }

            @Override
            public void onError(String errorMessage) {
                listener.onError(errorMessage);
            }
        };

        sm.getSearchSuggestions(query, sl);
    }

    @Override
    public SuggestionProviderType getProviderType() {
        return SuggestionProviderType.WEB;
    }

    @Override
    public int getProviderCount() {
        // Yields 0 before any response, otherwise the smaller of the size and 5, so eight results
        // give 5 and three give 3.
        return currentSuggestions == null ? 0 : (currentSuggestions.size() < DISPLAY_COUNT ) ? currentSuggestions.size() : DISPLAY_COUNT;
    }

    @Override
    public String toString(){
        return getProviderType().toString();
    }

    /**
     * A single string that serves as both the suggestion name and the display text.
     */
    static final class WebSuggestion implements Suggestion {

        private String suggestionName;

        WebSuggestion(String suggestionName) {
            this.suggestionName = suggestionName;
        }

        @Override
        public final String getDisplayName() {
            return getSuggestionName();
        }

        @Override
        public final String getSuggestionName() {
            return suggestionName;
        }

        /**
         * Changing the name also changes the display text and toString, since both read this
         * field.
         */
        public final void setSuggestionName(String suggestionName) {
            this.suggestionName = suggestionName;
        }

        @Override
        public final int getSortValue() {
            return 0;
        }

        @Override
        public final View inflateView(LayoutInflater inflater, View reuseView,
                                ViewGroup parent, int itemIx) {
            SearchSuggestionView searchSuggestionView;
            // An existing SearchSuggestionView is reused, and any other view type causes a fresh
            // inflation.
            if (reuseView instanceof SearchSuggestionView) {
                searchSuggestionView = (SearchSuggestionView) reuseView;
            } else {
                searchSuggestionView = (SearchSuggestionView) inflater.inflate(
                        R.layout.ntent_view_suggestion_item, null);
            }
            searchSuggestionView.setSuggestion(getDisplayName());

            return searchSuggestionView;
        }

        @Override
        public final SuggestionProviderType getType() {
            return SuggestionProviderType.WEB;
        }

        @Override
        public final String toString(){
            return getSuggestionName();
        }
    }
}
