// Stand-in for Chromium's TabContentManager, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

import org.chromium.chrome.browser.tab.Tab;

/** Keeps a thumbnail per tab for the tab switcher. */
public class TabContentManager {
    private final SparseArray<Bitmap> mThumbnails = new SparseArray<>();

    public TabContentManager(Context context) {}

    /** Draws the tab's page (native pages that provide one draw their own) into a thumbnail. */
    public void cacheTabThumbnail(Tab tab) {
        if (tab == null) return;
        View view = tab.getView();
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (tab.getNativePage() instanceof InvalidationAwareThumbnailProvider) {
            InvalidationAwareThumbnailProvider provider =
                    (InvalidationAwareThumbnailProvider) tab.getNativePage();
            if (!provider.shouldCaptureThumbnail()) return;
            provider.captureThumbnail(canvas);
        } else {
            view.draw(canvas);
        }
        mThumbnails.put(tab.getId(), bitmap);
    }

    public Bitmap getThumbnail(int tabId) {
        return mThumbnails.get(tabId);
    }
}
