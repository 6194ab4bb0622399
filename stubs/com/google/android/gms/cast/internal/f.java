// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;

/** The Cast client for one device. */
public class f implements com.google.android.gms.common.api.c {
    private final CastDevice device;

    public f(Context context, Looper looper, com.google.android.gms.common.internal.I settings, CastDevice device, Object listener, int flags, com.google.android.gms.common.api.k callbacks, com.google.android.gms.common.api.l failedListener) {
        this.device = device;
    }
}
