/*
 * Holds a fixed Status as a D result; I.b creates it.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class K implements D {
    private Status a;

    K(Status status) {
        this.a = status;
    }

    @Override
    public final Status d() {
        return this.a;
    }
}
