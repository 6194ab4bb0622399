/*
 * Converts a payment modifier, made of a list of method strings, one total item and a list of
 * extra display items, to and from a 32-byte Mojo struct: an 8-byte header plus three 8-byte
 * pointer slots at offsets 8, 16 and 24. decode validates the header, then follows each pointer in
 * offset order and builds the nested PaymentItem values through PaymentItem.decode. encode writes
 * the same fields at the same offsets, so the two methods must change together. equals and
 * hashCode compare the arrays element by element.
 */
package org.chromium.mojom.payments;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class PaymentDetailsModifier extends Struct {
    /**
     * The size of 32 is the 8-byte header plus three 8-byte pointers, and version 0 is the only
     * version listed.
     */
    private static final DataHeader[] VERSION_ARRAY = {new DataHeader(32, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    private String[] supportedMethods;
    private PaymentItem total;
    private PaymentItem[] additionalDisplayItems;
    private PaymentDetailsModifier() {
        super(32);
    }
    public static PaymentDetailsModifier decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        PaymentDetailsModifier result = new PaymentDetailsModifier();
        // The guard is >= 0, so any version value of zero or more reads this field, and the same
        // holds for the two fields below.
        if (mainDataHeader.elementsOrVersion >= 0) {
            {
                Decoder decoder1 = decoder.readPointer(8, false);
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.supportedMethods = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    
                    // Element i sits at 8 + 8 * i inside the array, so element 2 is read at byte
                    // 24.
                    result.supportedMethods[i1] = decoder1.readString(8 + 8 * i1, false);
                }
            }
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            {
                
                Decoder decoder1 = decoder.readPointer(16, false);
                result.total = PaymentItem.decode(decoder1);
            }
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            {
                Decoder decoder1 = decoder.readPointer(24, false);
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.additionalDisplayItems = new PaymentItem[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    
                    // Each list entry is its own pointer, which is followed to a separate
                    // PaymentItem struct.
                    Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                    result.additionalDisplayItems[i1] = PaymentItem.decode(decoder2);
                }
            }
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        // A null array is written as a null pointer, while an empty array is written as an array
        // of length zero.
        if (supportedMethods == null) {
            encoder0.encodeNullPointer(8, false);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(supportedMethods.length, 8, -1);
            for (int i0 = 0; i0 < supportedMethods.length; ++i0) {
                
                encoder1.encode(supportedMethods[i0], 8 + 8 * i0, false);
            }
        }
        
        encoder0.encode(total, 16, false);
        if (additionalDisplayItems == null) {
            encoder0.encodeNullPointer(24, false);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(additionalDisplayItems.length, 24, -1);
            for (int i0 = 0; i0 < additionalDisplayItems.length; ++i0) {
                
                encoder1.encode(additionalDisplayItems[i0], 8 + 8 * i0, false);
            }
        }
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
        PaymentDetailsModifier other = (PaymentDetailsModifier) object;
        // deepEquals treats two null arrays as equal and compares the items with
        // PaymentItem.equals.
        if (!Arrays.deepEquals(this.supportedMethods, other.supportedMethods)) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.total, other.total)) {
            return false;
        }
        if (!Arrays.deepEquals(this.additionalDisplayItems, other.additionalDisplayItems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Each step multiplies by 31 before adding, so the order of the fields affects the hash,
        // and the class hash is mixed in first.
        result = 31 * result + getClass().hashCode();
        result = 31 * result + Arrays.deepHashCode(supportedMethods);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(total);
        result = 31 * result + Arrays.deepHashCode(additionalDisplayItems);
        return result;
    }
}
