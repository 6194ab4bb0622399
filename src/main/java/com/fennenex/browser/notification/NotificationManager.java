/*
 * Turns a notification's JSON payload into a type tag and a matching payload object.
 * getNotificationType parses the JSON, branches on its "Action" string, stores a new model in the
 * shared singleton and returns the type. getNotificationModel returns that stored model, so read
 * it after the type call and before another call replaces it. Bookmark actions build
 * NotificationAddBookmark, Link builds NotificationURL, and Search and News both build
 * NotificationKeyword.
 */
package com.fennenex.browser.notification;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationManager {

    private static final String KEY_ACTION = "Action";
    private static final String ACTION_LINK = "Link";
    private static final String ACTION_SEARCH = "Search";

    private static final String ACTION_BOOKMARK = "AddBookmark";
    private static final String KEY_URL = "URL";
    private static final String KEY_TITLE = "Title";

    private static final String ACTION_BOOKMARK_FOLDER = "AddBookmarkToFolder";
    private static final String KEY_FOLDER = "Folder";
    private static final String KEY_KEYWORD = "Keyword";

    private static final String ACTION_QUICKSTART = "AddQuickStart";

    private static final String ACTION_NEWS = "News";

    public static final String ACTION_ACHIEVEMENTS = "AchievementCompleted";

    public enum NotificationTypes{
        LINK, NEWS, SEARCH, BOOKMARK, ACHIEVEMENTS, ERROR
    }

    private NotificationModel notificationModel;

    private static NotificationManager sInstance;

    /**
     * Lazily creates the shared instance on first call, so the stored model carries over between
     * callers.
     */
    public static NotificationManager getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationManager();
        }
        return sInstance;
    }

    /**
     * Action names are matched case-sensitively. An unknown action, a missing key or malformed
     * JSON returns ERROR. For example {"Action":"Link","URL":"u"} stores a NotificationURL for "u"
     * and returns LINK.
     */
    public NotificationTypes getNotificationType(String json) {
        NotificationTypes notificationType = NotificationTypes.ERROR;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String action = jsonObject.getString(KEY_ACTION);

            if(action.equals(ACTION_BOOKMARK)){
                createBookmark(jsonObject.getString(KEY_URL) , jsonObject.getString(KEY_TITLE) );
                notificationType = NotificationTypes.BOOKMARK;

            }else if(action.equals(ACTION_BOOKMARK_FOLDER)){
                createBookmark(jsonObject.getString(KEY_URL) , jsonObject.getString(KEY_TITLE) , jsonObject.getString(KEY_FOLDER));
                notificationType = NotificationTypes.BOOKMARK;

            }else if(action.equals(ACTION_LINK)){
                createModel(jsonObject.getString(KEY_URL));
                notificationType = NotificationTypes.LINK;

            }else if(action.equals(ACTION_SEARCH)){
                createSearch(jsonObject.getString(KEY_KEYWORD) );
                notificationType = NotificationTypes.SEARCH;

            }else if(action.equals(ACTION_NEWS)){
                createSearch(jsonObject.getString(KEY_KEYWORD));
                notificationType = NotificationTypes.NEWS;

            }else if(action.equals(ACTION_ACHIEVEMENTS)) {
                // No model is built here, so getNotificationModel keeps returning whatever an
                // earlier call stored.
                notificationType = NotificationTypes.ACHIEVEMENTS;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return notificationType;
    }

    private void createModel(String url) {
        this.notificationModel = new NotificationURL(url);
    }
    private void createSearch(String keyword) {
        this.notificationModel = new NotificationKeyword(keyword);
    }

    /**
     * A bookmark without a folder is stored with a null parent folder.
     */
    private void createBookmark(String url, String bookmarkTitle) {
        this.notificationModel = new NotificationAddBookmark(url, null, bookmarkTitle);
    }

    private void createBookmark(String url, String bookmarkTitle, String folder) {
        this.notificationModel = new NotificationAddBookmark(url, folder, bookmarkTitle);
    }

    public NotificationModel getNotificationModel() {
        return notificationModel;
    }
}
