/*
 * Holds a Status as a D result; J creates it from a status code.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class L implements D {
    private final Status a;

    L(Status status) {
        this.a = status;
    }

    @Override
    public final Status d() {
        return this.a;
    }
}
