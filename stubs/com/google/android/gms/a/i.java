// Stand-in for a bundled gms message that the first commit lacks (p.java keeps a list of them); its fields are not known, so it skips them.
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** A message of the bundled set whose fields this tree does not name. */
public final class i extends MessageNano {
    private static volatile i[] a;

    public static i[] a() {
        if (a == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (a == null) {
                    a = new i[0];
                }
            }
        }
        return a;
    }

    public i() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int readTag = reader.readTag();
            if (readTag == 0 || !WireFormatNano.parseUnknownField(reader, readTag)) {
                return this;
            }
        }
    }
}
