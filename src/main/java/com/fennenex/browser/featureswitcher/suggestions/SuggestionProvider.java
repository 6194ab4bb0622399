package com.fennenex.browser.featureswitcher.suggestions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A source of omnibar suggestions for a typed query.
 */
public interface SuggestionProvider {

    /**
     * Asks for suggestions for the query; the answer, or an error, reaches the listener, possibly
     * on another thread.
     */
    void getSuggestions(Context context, String query, SuggestionListener listener);

    /**
     * The form the home page's search box calls. No provider hands its results out as an adapter,
     * so by default nothing is delivered.
     */
    default void getSuggestions(Context context, String query, SuggestionResultListener listener) {
    }

    SuggestionProviderType getProviderType();

    /**
     * How many of this provider's latest suggestions it wants shown.
     */
    int getProviderCount();

    interface Suggestion {
        String getDisplayName();

        String getSuggestionName();

        int getSortValue();

        View inflateView(LayoutInflater inflater, View reuseView, ViewGroup parent, int itemIx);

        SuggestionProviderType getType();
    }

    interface SuggestionListener {
        void onSuggestions(List<Suggestion> suggestions);

        void onError(String message);
    }

    interface SuggestionResultListener {
        void onResultsReady(String query, RecyclerView.Adapter adapter);
    }
}
