/*
 * Builds Chrome's long-press context menu through the superclass and then adjusts it. It sets a
 * custom header showing the link URL or the title, hides the search-by-image entry, and retitles
 * the save entries when the app defines its own strings. Choosing the share-image item runs the
 * superclass action first, then records the share with LocalyticsManager and with the DbManager
 * analytics store. The superclass must fill the menu before any entry is looked up, so the
 * adjustments depend on that order.
 */
package com.fennenex.browser.tab.delegates;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.ui.view.NtentContextMenuTitleView;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.R;
import org.chromium.chrome.browser.contextmenu.ChromeContextMenuPopulator;
import org.chromium.chrome.browser.contextmenu.ContextMenuHelper;
import org.chromium.chrome.browser.contextmenu.ContextMenuItemDelegate;
import org.chromium.chrome.browser.contextmenu.ContextMenuParams;

public class NtentContextMenuPopulator extends ChromeContextMenuPopulator {

    private static final String BLANK_URL = "about:blank";

    public NtentContextMenuPopulator(ContextMenuItemDelegate itemDelegate, int menuSourceType) {
        super(itemDelegate, menuSourceType);
    }

    @Override
    public void buildContextMenu(ContextMenu menu, Context context, ContextMenuParams params) {
        // The menu must be populated first, because the findItem calls below only find entries the
        // superclass added.
        super.buildContextMenu(menu, context, params);
        // A link URL takes priority over title text, and "about:blank" counts as no link. For
        // example, mLinkUrl "about:blank" with title "Photo" gives the header "Photo". When both
        // are empty, the default header is kept.
        if (!TextUtils.isEmpty(params.mLinkUrl) && !params.mLinkUrl.equals(BLANK_URL)) {
            setHeaderText(context, menu, params.mLinkUrl);
        } else if (!TextUtils.isEmpty(params.mTitleText)) {
            setHeaderText(context, menu, params.mTitleText);
        }
        // Any exception here, including the NullPointerException when findItem finds no such
        // entry, silently ends the adjustments, so the renames after that point are skipped too.
        try {
            //Hiding the Search for the image menu option
            MenuItem searchImageOption = menu.findItem(R.id.contextmenu_search_by_image);
            searchImageOption.setVisible(false);
            //Renaming the save link option when the app provides its own title
            int download_link = context.getResources().getIdentifier("ntent_download_link", "string", context.getPackageName());
            if (download_link!=0) {
                MenuItem downloadLink = menu.findItem(R.id.contextmenu_save_link_as);
                downloadLink.setTitle(context.getString(download_link));
            }

            //Renaming the save image option when the app provides its own title
            int download_image = context.getResources().getIdentifier("ntent_download_image", "string", context.getPackageName());
            if (download_image!=0){
                MenuItem downloadImage = menu.findItem(R.id.contextmenu_save_image);
                downloadImage.setTitle(context.getString(download_image));
            }


        } catch (Exception e) {

        }
    }

    @Override
    public boolean onItemSelected(ContextMenuHelper helper, ContextMenuParams params, int itemId) {
        // The superclass performs the selected action, and its return value is passed back
        // unchanged.
        boolean b = super.onItemSelected(helper, params, itemId);
        if (itemId == R.id.contextmenu_share_image) {
            URLUtils.getHostNameKeepHttp(params.mSrcUrl);
            // A share is logged twice: once to Localytics and once as an event stored through
            // DbManager.
            LocalyticsManager.getInstance(ApplicationHelper.getBaseApplication().getApplicationContext())
                    .websiteActions("Share");

            AnalyticsModel eventUrl = Analytics.EVENT_WEBSITE_ACTIONS.createEvent("Share");
            DbManager.getAnalyticsManager().addTestEvent(eventUrl);
        }
        return b;
    }

    private void setHeaderText(Context context, ContextMenu menu, String headerText) {
        // Replaces the standard header with a NtentContextMenuTitleView built from the chosen
        // text.
        menu.setHeaderView(new NtentContextMenuTitleView(context,headerText));
    }
}
