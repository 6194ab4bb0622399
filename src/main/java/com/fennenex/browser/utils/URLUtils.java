/*
 * Rules for shortening and comparing URLs, for display, history keys and icon lookups.
 */
package com.fennenex.browser.utils;

import android.net.Uri;
import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public final class URLUtils {

    /**
     * Display form: without scheme, leading "www." and trailing "/"; for example
     * "https://www.example.com/news/" gives "example.com/news".
     */
    public static String stripUrl(String url) {
        if (url == null) {
            return null;
        }
        String stripped = stripHttp(url.trim());
        if (stripped.toLowerCase(Locale.US).startsWith("www.")) {
            stripped = stripped.substring(4);
        }
        while (stripped.endsWith("/")) {
            stripped = stripped.substring(0, stripped.length() - 1);
        }
        return stripped;
    }

    /**
     * Removes a leading "http://" or "https://".
     */
    public static String stripHttp(String url) {
        if (url == null) {
            return null;
        }
        String lower = url.toLowerCase(Locale.US);
        if (lower.startsWith("http://")) {
            return url.substring(7);
        }
        if (lower.startsWith("https://")) {
            return url.substring(8);
        }
        return url;
    }

    /**
     * Host only, for example "www.example.com" for "http://www.example.com/a?b"; a URL without a
     * scheme is read as http. "" when there is no host.
     */
    public static String getHostName(String url) {
        Uri uri = parse(url);
        String host = uri == null ? null : uri.getHost();
        return host == null ? "" : host;
    }

    /**
     * Scheme and host, for example "https://www.example.com" for "https://www.example.com/a".
     * "" when there is no host.
     */
    public static String getHostNameKeepHttp(String url) {
        Uri uri = parse(url);
        if (uri == null || uri.getHost() == null) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getHost();
    }

    /**
     * Keeps the search term, the first query parameter, and drops the parameters after it and
     * any fragment: "http://s.example/search?q=cats&v=news" gives "http://s.example/search?q=cats".
     */
    public static String stripSearchParameters(String url) {
        if (url == null) {
            return null;
        }
        String stripped = url;
        int fragment = stripped.indexOf('#');
        if (fragment >= 0) {
            stripped = stripped.substring(0, fragment);
        }
        int query = stripped.indexOf('?');
        int amp = query < 0 ? -1 : stripped.indexOf('&', query);
        return amp < 0 ? stripped : stripped.substring(0, amp);
    }

    /**
     * Drops the query and the fragment.
     */
    public static String stripUrlParameters(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * Percent-decodes; text that is not validly encoded comes back unchanged.
     */
    public static String urlDecode(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    public static boolean isValidURL(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static boolean containsHttp(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static Uri parse(String url) {
        if (StrUtil.safeEmpty(url)) {
            return null;
        }
        String trimmed = url.trim();
        boolean hasScheme = trimmed.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*");
        return Uri.parse(hasScheme ? trimmed : "http://" + trimmed);
    }
}
