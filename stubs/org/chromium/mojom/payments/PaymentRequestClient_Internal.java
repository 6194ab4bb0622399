// Stand-in for a Chromium Mojo payments type (generated in Chromium, which no registry serves) that the bundled payments bindings name.
package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.Interface.Manager;

/** The manager of the PaymentRequestClient interface. */
final class PaymentRequestClient_Internal {
    static final Manager<PaymentRequestClient, PaymentRequestClient.Proxy> MANAGER = new Manager<PaymentRequestClient, PaymentRequestClient.Proxy>() {
        @Override
        public String getName() {
            return "payments::PaymentRequestClient";
        }
    };
}
