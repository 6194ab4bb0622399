// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The media channel: sends load, status and seek requests and keeps the pending ones. */
public class w {
    public final List<z> e = new ArrayList<>();

    public long a(y callback, JSONObject data) throws IOException {
        throw new IOException("No media session");
    }

    public long b(y callback, JSONObject data) throws IOException {
        throw new IOException("No media session");
    }

    public long a(y callback) throws IOException {
        throw new IOException("No media session");
    }
}
