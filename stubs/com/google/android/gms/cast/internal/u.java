// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

/** Holds the Cast client key. */
public final class u {
    public static final Object a = new Object();
}
