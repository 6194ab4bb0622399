package com.fennenex.browser.mostvisited;

import android.graphics.drawable.Drawable;

/**
 * Callback that receives a favicon's Drawable.
 */
public interface OnFavIconCallback {
    /**
     * Receives the loaded favicon drawable.
     */
    void onReceiveFavIcon(Drawable drawable);
}
