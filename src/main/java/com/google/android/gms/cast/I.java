/*
 * Base for cast operations A, B and C. Each instance creates a J bound to itself in a, and any
 * Status it must wrap becomes a K result through b.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

abstract class I extends com.google.android.gms.cast.internal.b {
    com.google.android.gms.cast.internal.y a;

    public static D b(Status status) {
        return new K(status);
    }

    @Override
    public final com.google.android.gms.common.api.r a(Status status) {
        return I.b(status);
    }

    I(com.google.android.gms.common.api.i client) {
        super(client);
        this.a = new J(this);
    }
}
