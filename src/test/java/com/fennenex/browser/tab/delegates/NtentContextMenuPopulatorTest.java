/*
 * Checks the long-press menu a tab builds through its ContextMenuHelper. One menu is built for a
 * link and its items are clicked in turn: the header, opening in a new child tab, copying the
 * address and saving the link as a download. A second menu is built for an image, to check its
 * header and a hidden item.
 */
package com.fennenex.browser.tab.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ContextMenu;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.testutil.TabTestSupport;
import com.fennenex.browser.tab.testutil.TabTestSupport.PageServer;
import com.fennenex.browser.ui.view.NtentContextMenuTitleView;

import org.chromium.chrome.R;
import org.chromium.chrome.browser.contextmenu.ContextMenuHelper;
import org.chromium.chrome.browser.contextmenu.ContextMenuParams;
import org.chromium.chrome.browser.download.DownloadInfo;
import org.chromium.chrome.browser.download.DownloadManagerService;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NtentContextMenuPopulatorTest {

    @Test
    public void longPressMenuOpensCopiesAndDownloadsThroughTheTabsDelegates() throws Exception {
        PageServer server = new PageServer();
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        // Kept so the tabs in the normal model can be counted and the current tab found after
        // "open in new tab".
        TabModelSelector selector = activity.getTabModelSelector();
        NtentTab tab = TabTestSupport.openTab(activity, server.url("page"), false);
        ContextMenuHelper helper = tab.getContextMenuHelper();
        String link = server.url("link");

        // The link case: the page URL, the link URL and its text are set, the two image fields are
        // null and the image flag is false.
        ContextMenu menu = helper.showContextMenu(activity,
                new ContextMenuParams(tab.getUrl(), link, "Link", null, null, false));
        assertTrue(((ContextMenuBuilder) menu).getHeaderView() instanceof NtentContextMenuTitleView);
        assertEquals(link, ((TextView) ((ContextMenuBuilder) menu).getHeaderView()).getText().toString());

        assertTrue(helper.onMenuItemClick(menu.findItem(R.id.contextmenu_open_in_new_tab)));
        // idle lets the new tab be created and selected before the count: the first tab plus the
        // new one gives 2.
        TabTestSupport.idle();
        assertEquals(2, selector.getModel(false).getCount());
        assertEquals(link, selector.getCurrentTab().getUrl());
        // The opened tab records the long-pressed tab as its parent.
        assertEquals(tab.getId(), selector.getCurrentTab().getParentId());

        helper.onMenuItemClick(menu.findItem(R.id.contextmenu_copy_link_address));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertTrue(helper.onMenuItemClick(menu.findItem(R.id.contextmenu_save_link_as)));
        // Passes if any download the service lists for a false argument has the link's URL.
        boolean downloaded = false;
        for (DownloadInfo info : DownloadManagerService.getDownloadManagerService(activity).getAllDownloads(false)) {
            downloaded |= link.equals(info.getUrl());
        }
        assertTrue(downloaded);

        ContextMenu imageMenu = helper.showContextMenu(activity,
                new ContextMenuParams(tab.getUrl(), "about:blank", null, server.url("img.png"), "Photo", true));
        // The search-by-image item is present in the menu but not visible.
        assertFalse(imageMenu.findItem(R.id.contextmenu_search_by_image).isVisible());
        assertEquals("Photo", ((TextView) ((ContextMenuBuilder) imageMenu).getHeaderView()).getText().toString());
        server.stop();
    }
}
