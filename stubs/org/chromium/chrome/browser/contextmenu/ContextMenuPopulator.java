// Stand-in for Chromium's ContextMenuPopulator, which no registry serves.
package org.chromium.chrome.browser.contextmenu;

import android.content.Context;
import android.view.ContextMenu;

/** Fills a page's context menu and handles the item picked. */
public interface ContextMenuPopulator {
    void buildContextMenu(ContextMenu menu, Context context, ContextMenuParams params);

    boolean onItemSelected(ContextMenuHelper helper, ContextMenuParams params, int itemId);
}
