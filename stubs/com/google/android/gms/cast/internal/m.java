// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

/** Compares two strings, null-safe. */
public final class m {
    public static boolean a(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
