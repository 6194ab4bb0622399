// Stand-in for Chromium's ChromeContextMenuPopulator, which no registry serves.
package org.chromium.chrome.browser.contextmenu;

import android.content.Context;
import android.view.ContextMenu;

import org.chromium.chrome.R;

/** The browser's menu for links and images, acting through its item delegate. */
public class ChromeContextMenuPopulator implements ContextMenuPopulator {
    public static final int NORMAL_MODE = 0;

    private final ContextMenuItemDelegate mDelegate;

    /** @param mode The menu's mode (NORMAL_MODE is the only one here). */
    public ChromeContextMenuPopulator(ContextMenuItemDelegate delegate, int mode) {
        // The mode is not stored, so every mode builds the same menu, unlike Chromium, where the
        // mode changes which items are offered.
        mDelegate = delegate;
    }

    @Override
    public void buildContextMenu(ContextMenu menu, Context context, ContextMenuParams params) {
        menu.setHeaderTitle(params.isAnchor() ? params.mLinkUrl : params.mSrcUrl);
        if (params.isAnchor()) {
            menu.add(0, R.id.contextmenu_open_in_new_tab, 0, R.string.contextmenu_open_in_new_tab);
            if (!mDelegate.isIncognito()) {
                menu.add(0, R.id.contextmenu_open_in_incognito_tab, 0,
                        R.string.contextmenu_open_in_incognito_tab);
            }
            menu.add(0, R.id.contextmenu_copy_link_address, 0,
                    R.string.contextmenu_copy_link_address);
            menu.add(0, R.id.contextmenu_copy_link_text, 0, R.string.contextmenu_copy_link_text);
            menu.add(0, R.id.contextmenu_save_link_as, 0, R.string.contextmenu_save_link);
        }
        if (params.mIsImage) {
            menu.add(1, R.id.contextmenu_save_image, 0, R.string.contextmenu_save_image);
            menu.add(1, R.id.contextmenu_open_image_in_new_tab, 0,
                    R.string.contextmenu_open_image_in_new_tab);
            menu.add(1, R.id.contextmenu_search_by_image, 0,
                    R.string.contextmenu_search_web_for_image);
            menu.add(1, R.id.contextmenu_share_image, 0, R.string.contextmenu_share_image);
        }
    }

    /** Returns false for items the stand-in cannot carry out (image search, sharing). */
    @Override
    public boolean onItemSelected(ContextMenuHelper helper, ContextMenuParams params, int itemId) {
        if (itemId == R.id.contextmenu_open_in_new_tab) {
            mDelegate.onOpenInNewTab(params.mLinkUrl, params.getReferrer());
        } else if (itemId == R.id.contextmenu_open_in_incognito_tab) {
            mDelegate.onOpenInNewIncognitoTab(params.mLinkUrl);
        } else if (itemId == R.id.contextmenu_copy_link_address) {
            mDelegate.onSaveToClipboard(params.mLinkUrl, ContextMenuItemDelegate.CLIPBOARD_TYPE_LINK_URL);
        } else if (itemId == R.id.contextmenu_copy_link_text) {
            mDelegate.onSaveToClipboard(params.mLinkText, ContextMenuItemDelegate.CLIPBOARD_TYPE_LINK_TEXT);
        } else if (itemId == R.id.contextmenu_save_link_as) {
            return mDelegate.startDownload(params.mLinkUrl, true);
        } else if (itemId == R.id.contextmenu_save_image) {
            return mDelegate.startDownload(params.mSrcUrl, false);
        } else if (itemId == R.id.contextmenu_open_image_in_new_tab) {
            mDelegate.onOpenImageInNewTab(params.mSrcUrl, params.getReferrer());
        } else {
            return false;
        }
        return true;
    }
}
