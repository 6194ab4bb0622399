// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

/** Told how a request ended. */
public interface y {
    void a(int statusCode);

    void a();
}
