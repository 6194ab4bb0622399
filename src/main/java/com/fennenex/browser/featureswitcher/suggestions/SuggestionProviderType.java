/*
 * Lists each suggestion source with a priority and the class that implements it. The aggregate
 * provider uses the priority for ordering and the factory method to build providers.
 */
package com.fennenex.browser.featureswitcher.suggestions;

public enum SuggestionProviderType {
    /**
     * Higher priority sorts first in the aggregate ordering.
     */
    AGGREGATE(-100, AggregateSuggestionsProvider.class),
    WEB(0, WebSuggestionProvider.class),
    SEARCH_HISTORY(1, SearchHistoryProvider.class);

    private int priority;
    private Class<? extends SuggestionProvider> providerClass;

    SuggestionProviderType(int priority, Class<? extends SuggestionProvider> providerClass){
        this.priority = priority;
        this.providerClass = providerClass;
    }

    public final SuggestionProvider newInstance(){
        try {
            // Reflective construction needs an accessible no-argument constructor. When that
            // fails, the stack trace is printed and a RuntimeException is thrown.
            return providerClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        throw new RuntimeException("Unable to consruct provider for " + this);
    }

    public final int getPriority() {
        return priority;
    }
}
