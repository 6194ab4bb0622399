// Stand-in for Chromium's ContextMenuHelper, which no registry serves.
package org.chromium.chrome.browser.contextmenu;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

/** Builds a tab's long-press menu through its populator and routes the item picked back to it. */
public class ContextMenuHelper {
    private final ContextMenuPopulator mPopulator;
    private ContextMenuParams mCurrentParams;

    public ContextMenuHelper(ContextMenuPopulator populator) {
        mPopulator = populator;
    }

    /** Builds the menu for a long press described by params. */
    public ContextMenu showContextMenu(Context context, ContextMenuParams params) {
        mCurrentParams = params;
        ContextMenuBuilder menu = new ContextMenuBuilder(context);
        mPopulator.buildContextMenu(menu, context, params);
        return menu;
    }

    /** Handles a picked item of the last menu built. */
    public boolean onMenuItemClick(MenuItem item) {
        return mCurrentParams != null
                && mPopulator.onItemSelected(this, mCurrentParams, item.getItemId());
    }
}
