// Stand-in for Chromium's NavigationController, which no registry serves.
package org.chromium.content_public.browser;

/** The back/forward list of a WebContents and the navigations along it. */
public interface NavigationController {
    void loadUrl(LoadUrlParams params);

    boolean canGoBack();

    boolean canGoForward();

    boolean canGoToOffset(int offset);

    void goBack();

    void goForward();

    void goToOffset(int offset);

    void goToNavigationIndex(int index);

    void reload(boolean checkForRepost);

    int getLastCommittedEntryIndex();

    /** Returns the entry, or null for an index out of range. */
    NavigationEntry getEntryAtIndex(int index);

    /** Removes a non-current entry; returns false when the index is the current or invalid. */
    boolean removeEntryAtIndex(int index);
}
