/*
 * Checks that AggregateSuggestionsProvider, asked for web and search-history suggestions, lists
 * history matches before server ones. It also checks that history is still listed when the server
 * can't be reached. setUp points the suggestion endpoint and market settings at a local backend.
 * The listener turns each suggestion into a type:name string and records any error, and
 * RemoteAwait waits for the list.
 */
package com.fennenex.browser.featureswitcher.suggestions;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.testutil.RemoteAwait;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AggregateSuggestionsProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(0);
        // The provider reads its endpoint from this setting, so its requests reach the backend
        // under /asgs.
        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_ASGS).set(backend.url("/asgs"));
        // The market is sent with each request, and kk-KZ shows up in the query checked below.
        SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_SUGGESTIONS_MARKET).set("kk-KZ");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void typedQueryMergesHistoryFirstWithServerSuggestionsOrReportsAnError() {
        // The backend offers five suggestions, but the limit is 5 and the history match takes one
        // place, so cat facts, the fifth, is left out.
        backend.setSuggestions(Arrays.asList("cat food", "cat toys", "cat videos", "cat memes", "cat facts"));
        DbManager.getHistoryManager().addSearchHistoryToDb("http://cats.test/care", "Cat care");
        SuggestionProvider provider = new AggregateSuggestionsProvider(
                java.util.EnumSet.of(SuggestionProviderType.WEB, SuggestionProviderType.SEARCH_HISTORY));
        final AtomicReference<Object> result = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        SuggestionProvider.SuggestionListener listener = new SuggestionProvider.SuggestionListener() {
            @Override
            public void onSuggestions(List<SuggestionProvider.Suggestion> suggestions) {
                List<String> names = new ArrayList<>();
                for (SuggestionProvider.Suggestion s : suggestions) {
                    // Joining type and display name lets one list comparison check both the order
                    // and the source of each entry.
                    names.add(s.getType() + ":" + s.getDisplayName());
                }
                result.set(names);
            }

            @Override
            public void onError(String message) {
                error.set("error");
            }
        };

        provider.getSuggestions(context, "cat", listener);
        RemoteAwait.until(() -> result.get() != null);

        // The history entry is shown by its URL without the scheme, not by its title Cat care.
        assertEquals(Arrays.asList("SEARCH_HISTORY:cats.test/care", "WEB:cat food", "WEB:cat toys",
                "WEB:cat videos", "WEB:cat memes"), result.get());
        Map<String, String> query = backend.requests("/asgs/suggest").get(0).query;
        // The request carries the typed text, the limit of 5, the language en and the market set
        // in setUp.
        assertEquals("cat|5|en|kk-KZ", query.get("q") + "|" + query.get("max") + "|" + query.get("lang") + "|" + query.get("market"));

        result.set(null);
        // With the backend stopped the web part fails and onError fires, while history still
        // answers.
        backend.stop();
        DbManager.getHistoryManager().addSearchHistoryToDb("http://dogs.test/walks", "Dog walks");
        provider.getSuggestions(context, "dog", listener);
        RemoteAwait.until(() -> result.get() != null);
        assertEquals("error", error.get());
        // Only the dog entry matches dog, so cats.test/care is not listed.
        assertEquals(Arrays.asList("SEARCH_HISTORY:dogs.test/walks"), result.get());
    }
}
