// Stand-in for a Chromium Mojo payments type (generated in Chromium, which no registry serves) that the bundled payments bindings name.
package org.chromium.mojom.payments;

/** The PaymentMethodData struct of the payments interface. */
public final class PaymentMethodData {
}
