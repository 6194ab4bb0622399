package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.Interface.Proxy;

/**
 * Caller-side handle combining the client callbacks with proxy lifecycle control.
 */
public interface PaymentRequestClient$Proxy 
        extends PaymentRequestClient, Proxy {
}
