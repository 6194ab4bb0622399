// Stand-in for the obfuscated protobuf-nano runtime name that the bundled gms messages use; it hands the work to the served com.google.protobuf.nano:protobuf-javanano.
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/** Reads a message's fields from a coded input. */
public final class al {
    final CodedInputByteBufferNano input;

    al(CodedInputByteBufferNano input) {
        this.input = input;
    }

    public static al a(byte[] data) {
        return new al(CodedInputByteBufferNano.newInstance(data));
    }

    public int a() throws IOException {
        return input.readTag();
    }

    public boolean b() throws IOException {
        return input.readBool();
    }

    public String c() throws IOException {
        return input.readString();
    }

    public int d() throws IOException {
        return input.readInt32();
    }

    public long e() throws IOException {
        return input.readInt64();
    }

    public int f() throws IOException {
        return input.readRawLittleEndian32();
    }

    public int g() {
        return input.getBytesUntilLimit();
    }

    public int h() {
        return input.getPosition();
    }

    public void a(ap message) throws IOException {
        input.readMessage(message);
    }

    public int b(int limit) throws IOException {
        return input.pushLimit(limit);
    }

    public void c(int oldLimit) {
        input.popLimit(oldLimit);
    }

    public void d(int position) {
        input.rewindToPosition(position);
    }
}
