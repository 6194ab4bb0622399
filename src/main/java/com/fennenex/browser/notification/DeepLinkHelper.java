package com.fennenex.browser.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchFeedbackEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.ShowAchievementsEvent;
import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.utils.StrUtil;

/**
 * This class is created to parse an Intent or Uri, and execute that action
 */
public class DeepLinkHelper {

    private final String HOST_LOCALYTICS = "localytics";

    private static final String KEY_ACTION = "Action";

    private static final String ACTION_LINK = "Link";
    private static final String ACTION_SEARCH = "Search";
    private static final String ACTION_NEWS = "News";
    private static final String ACTION_BOOKMARK = "AddBookmark";
    private static final String ACTION_BOOKMARK_FOLDER = "AddBookmarkToFolder";
    private static final String ACTION_PROMPT_SET_DEFAULT = "PromptSetDefault";
    private static final String ACTION_QUICKSTART = "AddQuickStart";
    public static final String ACTION_ACHIEVEMENTS = "AchievementCompleted";

    private final String ACTION_USER_FEEDBACK = "UserFeedback";

    private String mScheme;
    private Context context;

    public DeepLinkHelper(Context context) {
        this.context = context;
        this.mScheme = context.getString(R.string.deep_link_scheme);
    }

    /**
     * Handles the intent if it carries a deeplink and executes its action.
     *
     * @param intent The intent to be handled if it is a deeplink
     * @return true if the intent was handled as a deeplink
     */
    public boolean handledDeepLink(Intent intent) {

        boolean isDeepLink = false;
        Uri data = intent.getData();
        // Scheme and host are compared ignoring case. A link that matches both counts as handled
        // even when it carries no Action parameter, so the caller should not treat a false Action
        // as unhandled.
        if (data != null && data.getScheme().equalsIgnoreCase(mScheme) && data.getHost().equalsIgnoreCase(HOST_LOCALYTICS)) {
            isDeepLink = true;

            // A missing Action leaves the link handled but does nothing.
            if (data.getQueryParameter(KEY_ACTION) != null) {
                String action = data.getQueryParameter(KEY_ACTION);
                executeAction(data, action);
            }

        }
        return isDeepLink;
    }

    /**
     * This contains logic to determine if the current intent handled was for prompt default purposes or not
     */
    public boolean isPromptDefault(Intent intent){
        Uri data = intent.getData();
        // This is the same scheme and host test as handledDeepLink. The Action comparison is
        // called on the constant, so a missing Action yields false instead of throwing.
        return (data != null && data.getScheme().equalsIgnoreCase(mScheme) && data.getHost().equalsIgnoreCase(HOST_LOCALYTICS) && ACTION_PROMPT_SET_DEFAULT.equalsIgnoreCase(data.getQueryParameter(KEY_ACTION)));
    }

    /**
     * Runs one action from the query string. Link, Search and News only build a URL, and that URL
     * is posted as a LaunchURLEvent at the end. Achievements and feedback post their own events
     * and leave url empty. An unrecognised action does nothing.
     */
    private void executeAction(Uri data, String action) {
        String url = "";
        if (action.equalsIgnoreCase(ACTION_LINK)) {
            // The URL is read from a query parameter named after the action itself, "Link", not
            // from a "URL" key.
            url = data.getQueryParameter(ACTION_LINK);
            if (StrUtil.safeEmpty(url)) {
                return;
            }
            // Native pages skip sanitizeUrl, so their form reaches the launch event unchanged.
            if (!NativePageUtils.isNativePage(url)) {
                url = UrlManager.getInstance(context).sanitizeUrl(url);
            }
        } else if (action.equalsIgnoreCase(ACTION_SEARCH)) {
            String keywords = data.getQueryParameter(ACTION_SEARCH);
            url = UrlManager.getInstance(context).searchOrLoadUrl(keywords);
        } else if (action.equalsIgnoreCase(ACTION_NEWS)) {
            // The URL is built by plain concatenation of the search endpoint, the query-parameter
            // prefix, the URL-encoded "News" value and "&v=news". For example, endpoint "E",
            // prefix "?q=" and value "cats" give "E?q=cats&v=news".
            String news = data.getQueryParameter(ACTION_NEWS);
            if (news == null) {
                return;
            }
            url = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH) + SettingsManager.getInstance().readString(SettingDefinition.END_POINT_QUERY_PARAM) + Uri.encode(news) + "&v=news";
        } else if (Features.supportsBonus() && action.equalsIgnoreCase(ACTION_ACHIEVEMENTS)) {
            // If the action is completing an achievement
            OttoBus.getInstance().post(new ShowAchievementsEvent());
        } else if (action.equalsIgnoreCase(ACTION_USER_FEEDBACK)) {
            OttoBus.getInstance().post(new LaunchFeedbackEvent(false, true));
        }

        // Only a non-empty URL launches a page, so the event-only actions never open a tab.
        if (!StrUtil.safeEmpty(url)) {
            OttoBus.getInstance().post(new LaunchURLEvent(context, url));
        }
    }
}
