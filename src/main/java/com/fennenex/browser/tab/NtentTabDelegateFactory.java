/*
 * Hands each tab the browser's own delegates: the navigation interceptor that sends URLs to other
 * apps, and the long-press context menu with its item actions.
 */
package com.fennenex.browser.tab;

import com.fennenex.browser.tab.delegates.NtentContextMenuPopulator;
import com.fennenex.browser.tab.delegates.NtentInterceptNavigationDelegateImpl;
import com.fennenex.browser.tab.delegates.NtentTabContextMenuItemDelegate;

import org.chromium.chrome.browser.contextmenu.ChromeContextMenuPopulator;
import org.chromium.chrome.browser.contextmenu.ContextMenuPopulator;
import org.chromium.chrome.browser.tab.InterceptNavigationDelegateImpl;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tab.TabDelegateFactory;

public class NtentTabDelegateFactory extends TabDelegateFactory {
    @Override
    public InterceptNavigationDelegateImpl createInterceptNavigationDelegate(Tab tab) {
        return new NtentInterceptNavigationDelegateImpl(tab);
    }

    @Override
    public ContextMenuPopulator createContextMenuPopulator(Tab tab) {
        return new NtentContextMenuPopulator(new NtentTabContextMenuItemDelegate(tab),
                ChromeContextMenuPopulator.NORMAL_MODE);
    }
}
