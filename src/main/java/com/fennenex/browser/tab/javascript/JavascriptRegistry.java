/*
 * Decides which JavaScript handlers a page may use. Only pages on the configured search endpoint's
 * host (or a subdomain of it) get them; updatePattern rebuilds the rule after the endpoint
 * settings change.
 */
package com.fennenex.browser.tab.javascript;

import com.fennenex.browser.features.geobridge.JavascriptGeobridge;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class JavascriptRegistry {
    /** Null until first needed, and while no search endpoint with a host is set. */
    private static Pattern authorizedUrlPattern;
    private static boolean patternBuilt;

    private JavascriptRegistry() {
    }

    public static synchronized void updatePattern() {
        String host = URLUtils.getHostName(
                SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH));
        authorizedUrlPattern = StrUtil.safeEmpty(host) ? null : Pattern.compile(
                "^https?://([^/?#]*\\.)?" + Pattern.quote(host) + "(?::\\d+)?(?:[/?#]|$)",
                Pattern.CASE_INSENSITIVE);
        patternBuilt = true;
    }

    /** A new set of handlers for the URL, empty when the URL is not authorized. */
    public static synchronized List<AuthorizedJavascriptHandler> getAuthorizedHandlers(String url) {
        if (!patternBuilt) {
            updatePattern();
        }
        List<AuthorizedJavascriptHandler> handlers = new ArrayList<AuthorizedJavascriptHandler>();
        if (url != null && authorizedUrlPattern != null && authorizedUrlPattern.matcher(url).find()) {
            handlers.add(new JavascriptGeobridge());
        }
        return handlers;
    }
}
