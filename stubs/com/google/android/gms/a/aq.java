// Stand-in for the obfuscated protobuf-nano runtime name that the bundled gms messages use; it hands the work to the served com.google.protobuf.nano:protobuf-javanano.
package com.google.android.gms.a;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Empty arrays, unknown-field skipping and repeated-field counting. */
public final class aq {
    public static final long[] a = WireFormatNano.EMPTY_LONG_ARRAY;
    public static final String[] b = WireFormatNano.EMPTY_STRING_ARRAY;

    public static boolean a(al reader, int tag) throws IOException {
        return WireFormatNano.parseUnknownField(reader.input, tag);
    }

    public static int b(al reader, int tag) throws IOException {
        return WireFormatNano.getRepeatedFieldArrayLength(reader.input, tag);
    }
}
