package com.fennenex.browser.search.url;

import android.content.Context;
import android.util.Patterns;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.URLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells search text from addresses and builds the search url of the configured endpoint. An
 * address is text with no spaces whose host is an IP address or ends in a top-level domain of the
 * bundled list, kept in UrlDbHelper's table.
 */
public class UrlManager {

    /**
     * Stripped urls (URLUtils.stripUrl) of pages not to be recorded, such as quick start entries.
     */
    public static Set<String> blacklistUrlsSet = Collections.synchronizedSet(new HashSet<String>());

    private static UrlManager sInstance;

    private final Context mContext;
    private final UrlDbHelper mUrlDbHelper;

    private UrlManager(Context context) {
        mContext = context;
        mUrlDbHelper = new UrlDbHelper(context);
    }

    public static synchronized UrlManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UrlManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Fills the table from the bundled list on the thread pool, once.
     */
    public void loadTlds() {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mUrlDbHelper.isTldInDb("com")) {
                    return;
                }
                ArrayList<String> tlds = new ArrayList<>();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                        mContext.getResources().openRawResource(R.raw.tlds), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.trim().isEmpty()) {
                            tlds.add(line.trim().toLowerCase(Locale.US));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mUrlDbHelper.bulkAddTlds(tlds);
            }
        });
    }

    /**
     * An address or native page comes back as it is (with "http://" added when it has no scheme);
     * any other text becomes the search url for it.
     */
    public String searchOrLoadUrl(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (NativePageUtils.isNativePage(trimmed) || trimmed.matches("(?i)^[a-z][a-z0-9+.-]*://\\S*")) {
            return trimmed;
        }
        if (isAddress(trimmed)) {
            return sanitizeUrl(trimmed);
        }
        return getSearchUrl(trimmed);
    }

    private boolean isAddress(String text) {
        if (text.isEmpty() || text.contains(" ") || !Patterns.WEB_URL.matcher(text).matches()) {
            return false;
        }
        String host = URLUtils.getHostName(text);
        if (Patterns.IP_ADDRESS.matcher(host).matches()) {
            return true;
        }
        int dot = host.lastIndexOf('.');
        return dot > 0 && mUrlDbHelper.isTldInDb(host.substring(dot + 1).toLowerCase(Locale.US));
    }

    private String getSearchUrl(String term) {
        try {
            term = URLEncoder.encode(term, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getSearchPrefix() + term;
    }

    private static String getSearchPrefix() {
        return SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH)
                + SettingsManager.getInstance().readString(SettingDefinition.END_POINT_QUERY_PARAM);
    }

    /**
     * True for a results page of the configured search endpoint.
     */
    public boolean isSearchQuery(String url) {
        return url != null && url.startsWith(getSearchPrefix());
    }

    /**
     * The still encoded term of a search results page, or the text unchanged when it is not one.
     */
    public String getSearchTerm(String url) {
        if (!isSearchQuery(url)) {
            return url;
        }
        String term = url.substring(getSearchPrefix().length());
        for (char end : new char[]{'&', '#'}) {
            int index = term.indexOf(end);
            if (index >= 0) {
                term = term.substring(0, index);
            }
        }
        return term;
    }

    public boolean isBlackListUrl(String url) {
        return blacklistUrlsSet.contains(URLUtils.stripUrl(url));
    }

    /**
     * The page the quick start button opens: the configured homepage.
     */
    public static String getBalanceUrl() {
        return SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE);
    }

    /**
     * True for any page of the configured search endpoint's site.
     */
    public boolean isBrandedSearchUrl(String url) {
        String host = URLUtils.getHostName(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH));
        return url != null && !host.isEmpty() && URLUtils.getHostName(url).equalsIgnoreCase(host);
    }

    /**
     * Trimmed, with "http://" in front when it has no scheme.
     */
    public String sanitizeUrl(String url) {
        String trimmed = url.trim();
        return trimmed.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*") ? trimmed : "http://" + trimmed;
    }
}
