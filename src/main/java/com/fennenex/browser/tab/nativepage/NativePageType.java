/*
 * Lets a native page report the NativeTabState it stands for.
 */
package com.fennenex.browser.tab.nativepage;

public interface NativePageType {
    NativeTabState getNativePageState();
}
