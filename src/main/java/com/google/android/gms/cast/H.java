/*
 * Handles the pending result of one message sent by G. On a non-success Status it reports the
 * request id and status code to each listener in the handler list e of the owner's w, with null as
 * the third argument. Successful results are ignored.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class H implements com.google.android.gms.common.api.p {
    private G b;
    private final long a;

    @Override
    public final void onResult(com.google.android.gms.common.api.r result) {
        Status status = result.d();
        if (!status.isSuccess()) {
            com.google.android.gms.cast.internal.w handler = this.b.b.b;
            long requestId = this.a;
            int statusCode = status.getStatusCode();
            // tell every registered listener that the request failed
            for (com.google.android.gms.cast.internal.z listener : handler.e) {
                listener.a(requestId, statusCode, null);
            }
        }
    }

    H(G sender, long requestId) {
        this.b = sender;
        this.a = requestId;
    }
}
