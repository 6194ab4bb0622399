/*
 * Converts a payment item, made of a label string and a currency amount, to and from a 24-byte
 * Mojo struct: an 8-byte header plus pointer slots at offsets 8 and 16. decode reads the label and
 * then follows the amount pointer into PaymentCurrencyAmount.decode. encode writes both fields at
 * the same offsets. PaymentDetailsModifier calls both methods for its total and its display items.
 */
package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class PaymentItem extends Struct {
    private static final DataHeader[] VERSION_ARRAY = {new DataHeader(24, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public String label;
    public PaymentCurrencyAmount amount;
    private PaymentItem() {
        super(24);
    }
    /**
     * Returns null when it is given no decoder, and otherwise builds a new item from the validated
     * header.
     */
    public static PaymentItem decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        PaymentItem result = new PaymentItem();
        if (mainDataHeader.elementsOrVersion >= 0) {
            // The label string is read through the pointer at offset 8, while the amount needs its
            // own decoder for its nested struct.
            result.label = decoder.readString(8, false);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            Decoder decoder1 = decoder.readPointer(16, false);
            result.amount = PaymentCurrencyAmount.decode(decoder1);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(label, 8, false);
        encoder0.encode(amount, 16, false);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        PaymentItem other = (PaymentItem) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.label, other.label)) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.amount, other.amount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Uses the same scheme of multiplying by 31 as PaymentDetailsModifier, including the class
        // hash.
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(label);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(amount);
        return result;
    }
}
