// Stand-in for a Chromium Mojo payments type (generated in Chromium, which no registry serves) that the bundled payments bindings name.
package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

/** An amount in a currency. */
public final class PaymentCurrencyAmount extends Struct {
    private PaymentCurrencyAmount() {
        super(24);
    }

    public static PaymentCurrencyAmount decode(Decoder decoder) {
        return decoder == null ? null : new PaymentCurrencyAmount();
    }

    @Override
    protected void encode(Encoder encoder) {
    }
}
