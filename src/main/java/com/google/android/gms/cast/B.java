/*
 * Same flow as A, but the payload goes to the owner's b.b instead of b.a. An IOException completes
 * the operation with status 2100, and c.a is cleared in finally whether the call returns or
 * throws.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

public final class B extends I {
    private com.google.android.gms.common.api.i c;
    private JSONObject d;
    private y e;

    public B(y owner, com.google.android.gms.common.api.i client, com.google.android.gms.common.api.i senderClient, JSONObject data) {
        super(client);
        this.e = owner;
        this.c = senderClient;
        this.d = data;
    }

    @Override
    protected final void a(com.google.android.gms.common.api.c apiClient) throws RemoteException {
        synchronized (this.e.a) {
            // the sending client is only set for the duration of this call
            this.e.c.a = this.c;
            try {
                this.e.b.b(this.a, this.d);
            } catch (IOException e) {
                a(b(new com.google.android.gms.common.api.Status(2100)));
            }
            finally {
                // Without this reset the sender client would stay set for whatever runs next under
                // the owner's lock.
                this.e.c.a = null;
            }
        }
    }
}
