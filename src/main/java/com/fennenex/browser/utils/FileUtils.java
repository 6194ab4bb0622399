/*
 * Reads the JSON files bundled as raw resources.
 */
package com.fennenex.browser.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileUtils {

    /**
     * Reads the whole raw resource into memory and parses it as a single JSON object; read errors
     * and non-object text are passed to the caller.
     */
    public static JSONObject parseJsonFile(Context context, int rawId) throws IOException, JSONException {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding as UTF-8 happens after all bytes are read, so a character split across two
            // 4096-byte reads is still decoded whole.
            return new JSONObject(out.toString("UTF-8"));
        }
    }
}
