// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

/** The media player whose operations A, B and C run: a lock, the media channel and the message sender. */
public class y {
    final Object a = new Object();
    final com.google.android.gms.cast.internal.w b = new com.google.android.gms.cast.internal.w();
    final G c = new G(this);
}
