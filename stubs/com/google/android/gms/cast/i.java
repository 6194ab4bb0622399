// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

/** The Cast API options: the device, flags and listener. */
public final class i {
    final CastDevice a;
    final int b;
    final l c;

    i(CastDevice device, int flags, l listener) {
        this.a = device;
        this.b = flags;
        this.c = listener;
    }
}
