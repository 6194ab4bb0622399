package com.fennenex.browser.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.PromptSpeechInputEvent;
import com.fennenex.browser.bus.event.ShowAchievementsEvent;
import com.fennenex.browser.bus.event.ToggleAppMenuEvent;
import com.fennenex.browser.permissions.PermissionManager;
import com.fennenex.browser.ui.view.SearchBox;

import org.chromium.chrome.browser.tab.Tab;

/**
 * Actions of the home page's corner and search-field buttons, handed on to the browser activity
 * through the bus.
 */
public final class ActivityAndTabUtils {
    private ActivityAndTabUtils() {
    }

    /**
     * Opens or closes the overflow menu; the keyboard is hidden first.
     */
    public static void showDropDown(Context context, View view, Tab tab) {
        SoftKeyboard.hide(context, view);
        OttoBus.getInstance().post(new ToggleAppMenuEvent());
    }

    public static void onBonusIconClick(Context context, String pageLabel) {
        OttoBus.getInstance().post(new ShowAchievementsEvent());
    }

    /**
     * Asks for the record-audio permission; the activity's permission result starts voice search.
     */
    public static void askForPermissionForAudio(Context context, View view, Runnable unused, String pageLabel) {
        SoftKeyboard.hide(context, view);
        PermissionManager.getInstance().requestAudioPermission((Activity) context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Starts voice search; a search field on the home page asks for the home variant of the dialog.
     */
    public static void onVoiceIconClick(View view, Context context, String pageLabel) {
        SoftKeyboard.hide(context, view);
        OttoBus.getInstance().post(new PromptSpeechInputEvent(SearchBox.PageLabels.HOME.equals(pageLabel), false));
    }
}
