// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** An operation run on a connected client; it ends with a result. */
public abstract class b<R extends com.google.android.gms.common.api.r> {
    private R result;

    protected b(com.google.android.gms.common.api.i client) {
    }

    protected abstract void a(com.google.android.gms.common.api.c client) throws RemoteException;

    public abstract R a(Status status);

    public final void a(R result) {
        this.result = result;
    }
}
