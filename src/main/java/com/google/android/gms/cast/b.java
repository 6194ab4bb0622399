/*
 * Builds the cast client f from the options that must be supplied with the API, passing the
 * options' fields a, c and b in that order along with the callbacks.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

final class b extends com.google.android.gms.common.api.b {
    @Override
    public final com.google.android.gms.common.api.c a(Context context, Looper looper, com.google.android.gms.common.internal.I settings, Object apiOptions, com.google.android.gms.common.api.k callbacks, com.google.android.gms.common.api.l listener) {
        i options = (i) apiOptions;
        // Missing options throw NullPointerException with this message before any client is built.
        Preconditions.checkNotNull(options, "Setting the API options is required.");
        // The options' fields are passed as a, c, b, not in field order.
        return new com.google.android.gms.cast.internal.f(context, looper, settings, options.a, options.c, options.b, callbacks, listener);
    }
}
