/*
 * Keeps the query that was entered last and starts a request to every configured provider. Each
 * provider replies on its own. When all of them have replied or failed, their results are merged
 * in priority order into one list of at most five entries. The merge is then passed to the
 * caller's listener, unless a newer query has replaced this one in the meantime.
 */
package com.fennenex.browser.featureswitcher.suggestions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p> The aggregate suggestion provider maintains a collection of other suggestion providers, and creates a single
 * coherent suggestion list across them </p>
 */
public class AggregateSuggestionsProvider implements SuggestionProvider {
    /**
     * Upper bound on the merged list length, reported through getProviderCount and used as the
     * merge cap.
     */
    private static final int MAX_PROVIDER_COUNT = 5;

    /**
     * Latest query seen by getSuggestions. It is read and written only under the lock on this, so
     * replies from earlier queries can be recognised and dropped.
     */
    private String currentQuery;

    private Comparator<Suggestion> suggestionComparator = new Comparator<Suggestion>() {
        @Override
        public int compare(Suggestion s1, Suggestion s2) {
            return s1.getSortValue() < s2.getSortValue() ? 1 : s1.getSortValue() == s2.getSortValue() ? 0 : -1;
        }
    };

    private ArrayList<SuggestionProvider> suggestionProviders = new ArrayList<SuggestionProvider>();

    /**
     * Builds one provider per requested type through the enum's reflective factory, so every type
     * in the set must name a constructible class.
     */
    public AggregateSuggestionsProvider(EnumSet<SuggestionProviderType> providerTypes) {
        for(SuggestionProviderType type : providerTypes){
            suggestionProviders.add(type.newInstance());
        }

        // Sorts providers by descending priority, so with both types present SEARCH_HISTORY (1)
        // comes before WEB (0) and fills its share of the merged list first.
        Collections.sort(suggestionProviders, new Comparator<SuggestionProvider>() {
            @Override
            public int compare(SuggestionProvider s1, SuggestionProvider s2) {
                return s1.getProviderType().getPriority() < s2.getProviderType().getPriority() ? 1 : s1.getProviderType().getPriority() == s2.getProviderType().getPriority() ? 0 : -1;
            }
        });
    }

    @Override
    public void getSuggestions(Context context, String query,
                               final SuggestionListener listener) {

        // Recorded before any provider is asked, so replies that belong to an older query compare
        // unequal in aggregateSuggestions.
        synchronized (this) {
            currentQuery = query;
        }
        // An empty query queries no provider and reports a null list instead of an empty one.
        if (query.length() > 0) {
            // Copy captured by the callbacks, so each merge knows which query it belongs to.
            final String currentQuery = query;
            final HashMap<SuggestionProvider, List<Suggestion>> map = new HashMap<SuggestionProvider, List<Suggestion>>();

            // Counts down once per provider reply or error, and the last one triggers the merge. A
            // provider that calls onError contributes an empty list to the merge.
            final AtomicInteger count = new AtomicInteger(suggestionProviders.size());

            for (final SuggestionProvider provider : suggestionProviders) {
                SuggestionListener suggestionListener = new SuggestionListener() {

                    @Override
                    public void onSuggestions(List<Suggestion> suggestions) {
                        // Map writes are synchronized on the map, since provider callbacks for one
                        // query can arrive concurrently.
                        synchronized (map) {
                            map.put(provider, suggestions);
                        }
                        // decrementAndGet reaches zero exactly once, so exactly one callback
                        // performs the merge.
                        if (count.decrementAndGet() == 0) {
                            aggregateSuggestions(currentQuery, listener, map);
                        }

                    }

                    @Override
                    public void onError(String message) {
                        // The error reaches the caller at once, and the count still goes down, so
                        // the caller can get onError and later onSuggestions for the same query.
                        listener.onError(message);
                        synchronized (map) {
                            map.put(provider, new ArrayList<Suggestion>());
                        }
                        if (count.decrementAndGet() == 0) {
                            aggregateSuggestions(currentQuery, listener, map);
                        }
                    }
                };
                provider.getSuggestions(context, query, suggestionListener);
            }
        } else {
            listener.onSuggestions(null);
        }
    }

    @SuppressWarnings("Convert2streamapi")
    final void aggregateSuggestions(String currentQuery,
                                                       SuggestionListener listener,
                                                       HashMap<SuggestionProvider, List<Suggestion>> map) {
        // Results for a query that has since been replaced are dropped
        synchronized (this) {
            if (!currentQuery.equals(this.currentQuery)) {
                return;
            }
        }
        List<Suggestion> suggestions = new LinkedList<Suggestion>();

        // Providers are visited in priority order, and each takes as many as it offers up to the
        // remaining room.
        for (SuggestionProvider provider : suggestionProviders) {
            if (suggestions.size() >= getProviderCount())
                break;

            // The provider's own count, derived from its most recently stored results and capped
            // at its display limit.
            int numSugg = provider.getProviderCount() ;

            // Example: history offers 3 and web offers 5, so web is cut to 5 - 3 = 2, and the
            // total is 5.
            if( suggestions.size() + numSugg > getProviderCount() ) {
                numSugg = getProviderCount() - suggestions.size();
            }

            // Every provider has an entry here, because the merge runs only after each one has
            // stored a list.
            List<Suggestion> sp = map.get(provider);

            // Clamps to the list this reply actually carried, since the provider's count may
            // describe a different stored list.
            if (numSugg > sp.size())
                numSugg = sp.size();

            for(int i = 0; i < numSugg; i ++){
                suggestions.add(sp.get(i));
            }
        }

        listener.onSuggestions(suggestions);

    }

    @Override
    public SuggestionProviderType getProviderType() {
        return SuggestionProviderType.AGGREGATE;
    }

    @Override
    public int getProviderCount() {
        return MAX_PROVIDER_COUNT;
    }

    @Override
    public String toString(){
        StringBuilder ret = new StringBuilder();
        ret.append("AggregateSuggestionsProvider {");
        for(SuggestionProvider sp : suggestionProviders){
           ret.append(sp.toString());
        }
        ret.append('}');
        return ret.toString();
    }
}
