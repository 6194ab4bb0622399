/*
 * Carries the suggestions found for the text typed in the omnibar.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider.Suggestion;

import java.util.List;

public class SearchSuggestionEvent extends AbstractEvent {
    /**
     * The text the suggestions were found for, so a receiver can compare it with the omnibar's
     * current text.
     */
    private final String typedText;
    /**
     * Stored as the given list, not copied, so later changes by the sender show through to
     * receivers.
     */
    private final List<Suggestion> suggestions;

    public SearchSuggestionEvent(String typedText, List<Suggestion> suggestions) {
        this.typedText = typedText;
        this.suggestions = suggestions;
    }

    public String getTypedText() {
        return typedText;
    }

    public List<Suggestion> getSuggestions() {
        return suggestions;
    }
}
