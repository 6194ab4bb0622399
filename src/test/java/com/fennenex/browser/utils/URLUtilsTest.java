/*
 * Checks URLUtils string handling on sample addresses. It covers display forms with scheme, www
 * and trailing slash removed, search URLs trimmed to the query, decoding, and host extraction with
 * and without a scheme.
 */
package com.fennenex.browser.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URLUtilsTest {

    @Test
    public void stripsToDisplayFormsAndKeys() {
        assertEquals("example.com/news", URLUtils.stripUrl("https://www.example.com/news/"));
        assertEquals("example.com/a", URLUtils.stripUrl(URLUtils.stripUrlParameters("HTTP://example.com/a?x=1#top")));
        assertEquals("ftp://example.com", URLUtils.stripHttp("ftp://example.com"));
        // Only the q parameter survives, while other parameters and the fragment go; a URL with &
        // but no ? is left alone.
        assertEquals("http://s.example/search?q=red+shoes",
                URLUtils.stripSearchParameters("http://s.example/search?q=red+shoes&v=news#frag"));
        assertEquals("http://s.example/a&b", URLUtils.stripSearchParameters("http://s.example/a&b"));
        assertEquals("red shoes", URLUtils.urlDecode("red%20shoes"));
        // A lone % that cannot be decoded is returned as given.
        assertEquals("100%", URLUtils.urlDecode("100%"));
    }

    @Test
    public void hostNamesWithAndWithoutScheme() {
        assertEquals("www.example.com", URLUtils.getHostName("http://www.example.com:8080/a?b=c"));
        assertEquals("example.com", URLUtils.getHostName("example.com/path"));
        // The host is taken from before the first path, not from the address inside the query.
        assertEquals("example.com", URLUtils.getHostName("example.com/go?u=http://other.example/"));
        assertEquals("", URLUtils.getHostName(null));
        assertEquals("https://m.example.com", URLUtils.getHostNameKeepHttp("https://m.example.com/x/y"));
        assertEquals("", URLUtils.getHostNameKeepHttp(""));
        assertTrue(URLUtils.isValidURL("http://example.com/a"));
        assertFalse(URLUtils.isValidURL("not a url"));
        assertTrue(URLUtils.containsHttp("HTTPS://example.com"));
        assertFalse(URLUtils.containsHttp("ntent://quick-start"));
    }
}
