package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/**
 * Bridges callbacks back to its operation as results.
 */
final class J implements com.google.android.gms.cast.internal.y {
    private I a;

    J(I operation) {
        this.a = operation;
    }

    @Override
    public final void a(int statusCode) {
        this.a.a(new L(new Status(statusCode)));
    }

    @Override
    public final void a() {
        this.a.a(I.b(new Status(2103)));
    }
}
