/*
 * Every view a tab can be in: the native page kinds, native search and ordinary web content.
 */
package com.fennenex.browser.tab.nativepage;

public enum NativeTabState {
    QUICK_START,
    SUGGESTIONS,
    ERROR_PAGE,
    NO_CONNECTION,
    NATIVE_SEARCH,
    WEB
}
