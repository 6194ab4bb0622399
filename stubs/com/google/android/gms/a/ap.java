// Stand-in for the obfuscated protobuf-nano runtime name that the bundled gms messages use; it hands the work to the served com.google.protobuf.nano:protobuf-javanano.
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** A message: its subclasses read, write and size their fields through al and am. */
public abstract class ap extends MessageNano {
    protected volatile int B = -1;

    public abstract ap a(al reader) throws IOException;

    public void a(am writer) throws IOException {
    }

    protected int b() {
        return 0;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return a(new al(input));
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        a(new am(output));
    }

    @Override
    protected int computeSerializedSize() {
        return b();
    }
}
