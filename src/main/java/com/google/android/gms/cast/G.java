/*
 * Numbers outgoing requests and sends namespaced string messages through the client held in a,
 * attaching an H so that a failed send is reported under its request id.
 */
package com.google.android.gms.cast;

import java.io.IOException;

final class G implements com.google.android.gms.cast.internal.x {
    /**
     * Must be set before each send, or the send throws IOException.
     */
    com.google.android.gms.common.api.i a;
    final y b;
    /**
     * Last id handed out; it starts at 0, so the first call to a() returns 1, then 2.
     */
    private long c;

    public G(y owner) {
        this.b = owner;
        this.c = 0;
    }

    @Override
    public final long a() {
        long next = this.c + 1;
        this.c = next;
        return next;
    }

    @Override
    public final void a(String namespace, String message, long requestId) throws IOException {
        if (this.a == null) {
            throw new IOException("No GoogleApiClient available");
        }
        // Sends through the d in a_2.b and hands the pending result to an H that remembers
        // requestId.
        a_2.b.a(this.a, namespace, message).a(new H(this, requestId));
    }
}
