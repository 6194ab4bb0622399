// Stand-in for Chromium's LayerTitleCache, which no registry serves.
package org.chromium.chrome.browser.compositor;

import android.content.Context;

/** Caches the title bars the tab switcher draws (the stand-in draws none). */
public class LayerTitleCache {
    public LayerTitleCache(Context context) {}
}
