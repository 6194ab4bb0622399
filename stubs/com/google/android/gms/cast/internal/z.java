// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

/** A pending request, told when its answer or failure comes. */
public interface z {
    void a(long requestId, int statusCode, Object data);
}
