/*
 * Holds one lazily created LRU bitmap cache shared through a static field, plus conversions
 * between a Bitmap and lossless PNG bytes. A null input passes through as null in both directions.
 */
package com.fennenex.browser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.util.Pair;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    private final static int CACHE_ENTRY_MIN_SIZE_BYTES = 1024;
    private static LruCache<String, Pair<Bitmap, Integer>> sInstance = null;

    public static LruCache<String, Pair<Bitmap, Integer>> getBitmapCache() {
        if (sInstance == null) {
            // The budget is 2 MiB (2,097,152 bytes), and each entry is charged its pixel byte
            // count but at least 1024 bytes, so a null or tiny bitmap still counts. For example, a
            // 16x16 ARGB_8888 bitmap costs 1024 bytes and a 100x100 one costs 40,000.
            sInstance = new LruCache<String, Pair<Bitmap, Integer>>(1024 * 1024 * 2) {
                @Override
                protected final int sizeOf(String key, Pair<Bitmap, Integer> value) {
                    return Math.max(CACHE_ENTRY_MIN_SIZE_BYTES, value.first == null ? 0 : value.first.getByteCount());
                }
            };
        }

        return sInstance;
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        byte[] bitmapBytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bitmapBytes = bos.toByteArray();
        }
        return bitmapBytes;
    }
    public static Bitmap byteArrayToBitmap(byte[] bitmap) {
        return bitmap != null ? BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length) : null;
    }

}
