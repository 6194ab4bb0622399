/*
 * Chooses the implementations this build uses where there is more than one.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.featureswitcher.suggestions.AggregateSuggestionsProvider;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProviderType;

import java.util.EnumSet;

public final class BuildFeatureSwitcher {

    /**
     * The omnibar asks both the search server and the search history, merged by the aggregate
     * provider.
     */
    public static SuggestionProvider getOmnibarProvider() {
        return new AggregateSuggestionsProvider(
                EnumSet.of(SuggestionProviderType.WEB, SuggestionProviderType.SEARCH_HISTORY));
    }
}
