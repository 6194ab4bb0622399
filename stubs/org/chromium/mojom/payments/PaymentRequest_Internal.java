// Stand-in for a Chromium Mojo payments type (generated in Chromium, which no registry serves) that the bundled payments bindings name.
package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.Interface.Manager;

/** The manager of the PaymentRequest interface. */
final class PaymentRequest_Internal {
    static final Manager<PaymentRequest, PaymentRequest.Proxy> MANAGER = new Manager<PaymentRequest, PaymentRequest.Proxy>() {
        @Override
        public String getName() {
            return "payments::PaymentRequest";
        }
    };
}
