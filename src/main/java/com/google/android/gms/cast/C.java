/*
 * Runs a cast operation with no payload: under the owner's lock it sets the sender client, calls
 * the owner's b.a with only this operation's callback, and completes with status 2100 on
 * IOException.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class C extends I {
    private com.google.android.gms.common.api.i c;
    private y d;

    public C(y owner, com.google.android.gms.common.api.i client, com.google.android.gms.common.api.i senderClient) {
        super(client);
        this.d = owner;
        this.c = senderClient;
    }

    @Override
    protected final void a(com.google.android.gms.common.api.c apiClient) throws RemoteException {
        synchronized (this.d.a) {
            // the sending client is only set for the duration of this call
            this.d.c.a = this.c;
            try {
                this.d.b.a(this.a);
            } catch (IOException e) {
                a(b(new com.google.android.gms.common.api.Status(2100)));
            }
            finally {
                // Cleared whether the call returns or throws, so later operations start with no
                // sender client.
                this.d.c.a = null;
            }
        }
    }
}
