// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

/** Builds the client of an API. */
public abstract class b<C extends c, O> {
    public abstract C a(Context context, Looper looper, com.google.android.gms.common.internal.I settings, O options, k callbacks, l listener);
}
