/*
 * Builds the GET URL for a suggestion request from the configured endpoint, the URL-encoded query,
 * fixed parameters, a timestamp, the app's locale language and an optional market setting. The
 * parameters are appended in a fixed order and returned as one string for SuggestionManager.
 */
package com.fennenex.browser.search.suggestion;

import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SuggestionWriter {

    public static String searchSuggestionUrl(String query) {
        StringBuilder builder = new StringBuilder();

        builder.append(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_ASGS));
        builder.append(SuggestionConstants.SEARCH_SUGGESTION_SUGGEST);

        try {
            // UTF-8 support is required of every JVM, so the catch is not expected to run, and
            // form encoding turns "a b" into "a+b".
            builder.append(URLEncoder.encode(query, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        builder.append(SuggestionConstants.SEARCH_SUGGESTION_VERT);
        builder.append(SuggestionConstants.SEARCH_SUGGESTION_MAX_RESULTS).append(SuggestionConstants.MAX_SEARCH_SUGGESTION_RESULTS);
        // A millisecond timestamp makes each URL distinct, for example "&timestamp=1700000000000",
        // which keeps caches from reusing responses.
        builder.append(SuggestionConstants.SEARCH_SUGGESTION_TIMESTAMP).append(String.valueOf(System.currentTimeMillis()));

        // Takes the language code of the app's current locale, for example "en".
        String language = NtentBaseApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
        builder.append(SuggestionConstants.SEARCH_SUGGESTION_LANGUAGE).append(language);

        String market = (String) SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_SUGGESTIONS_MARKET).get();
        // An empty market setting leaves the parameter out entirely rather than sending a bare
        // "&market=".
        if(!market.isEmpty())
        {
            builder.append(SuggestionConstants.SEARCH_SUGGESTION_MARKET).append(market);
        }

        return builder.toString();
    }
}
