package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.Interface.Proxy;

/**
 * Caller-side handle combining the request methods with proxy lifecycle control.
 */
public interface PaymentRequest$Proxy 
        extends PaymentRequest, Proxy {
}
