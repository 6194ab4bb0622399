/*
 * Holds one saved icon as read back from Favicon_Table: the key, which IconManager stores as a
 * host name, the encoded image bytes, and the save time in milliseconds.
 */
package com.fennenex.browser.favicon;

import android.graphics.Bitmap;

import com.fennenex.browser.utils.BitmapUtils;

/**
 * One row of Favicon_Table: a site's icon, kept under its host name.
 */
public class Favicon {

    private String url;
    private byte[] faviconByteArray;
    private long timestamp;

    public Favicon(String url, byte[] faviconByteArray, long timestamp) {
        this.url = url;
        this.faviconByteArray = faviconByteArray;
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getFaviconByteArray() {
        return faviconByteArray;
    }

    /**
     * Decodes the bytes again on every call, because no Bitmap is kept.
     */
    public Bitmap getFaviconBitmap() {
        return BitmapUtils.byteArrayToBitmap(faviconByteArray);
    }

    public long getTimestamp() {
        return timestamp;
    }
}
