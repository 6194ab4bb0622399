package com.fennenex.browser.search.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.testutil.LibraryTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {

    @Test
    public void textIsSearchedAndAddressesAreLoaded() {
        UrlManager urls = UrlManager.getInstance(RuntimeEnvironment.getApplication());
        // Loads the top-level domain list, and settle() finishes that work before any input is
        // judged; "example.zzz" below is searched because ".zzz" is not on the list.
        urls.loadTlds();
        LibraryTestSupport.settle();
        String search = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH)
                + SettingsManager.getInstance().readString(SettingDefinition.END_POINT_QUERY_PARAM);

        // Leading and trailing spaces are dropped and the inner space becomes '+'.
        String results = urls.searchOrLoadUrl(" red shoes ");
        assertEquals(search + "red+shoes", results);
        // Extra parameters after the term do not stop the URL being recognised, and the extracted
        // term stays encoded.
        assertTrue(urls.isSearchQuery(results + "&page=2"));
        assertEquals("red+shoes", urls.getSearchTerm(results + "&page=2"));
        // Text that is not a search URL comes back unchanged as its own term.
        assertEquals("example.com", urls.getSearchTerm("example.com"));

        assertEquals("http://example.com/a", urls.searchOrLoadUrl("example.com/a"));
        // A URL inside the query string does not change the host that is used.
        assertEquals("http://example.com/go?u=http://other.example/", urls.searchOrLoadUrl("example.com/go?u=http://other.example/"));
        assertEquals("http://127.0.0.1:8080/a", urls.searchOrLoadUrl("127.0.0.1:8080/a"));
        // An explicit scheme is kept even for an unknown domain, while the bare form on the next
        // line is searched.
        assertEquals("https://example.zzz/", urls.searchOrLoadUrl("https://example.zzz/"));
        assertEquals(search + "example.zzz", urls.searchOrLoadUrl("example.zzz"));
        // A "q" parameter on some other host does not make a URL a search query.
        assertFalse(urls.isSearchQuery("http://example.com/?q=x"));
    }
}
