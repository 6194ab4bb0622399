/*
 * Callback pair through which SuggestionManager delivers either the parsed suggestion strings or
 * an error message.
 */
package com.fennenex.browser.search.suggestion;

import java.util.ArrayList;

public interface SuggestionListener {

    void onSuggestionResponse(ArrayList<String> suggestions);
    void onError(String errorMessage);
}
