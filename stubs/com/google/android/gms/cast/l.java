// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

/** Receives the messages of a namespace. */
public interface l {
}
