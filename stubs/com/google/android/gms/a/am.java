// Stand-in for the obfuscated protobuf-nano runtime name that the bundled gms messages use; it hands the work to the served com.google.protobuf.nano:protobuf-javanano.
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/** Writes a message's fields to a coded output, and sizes them. */
public final class am {
    final CodedOutputByteBufferNano output;

    am(CodedOutputByteBufferNano output) {
        this.output = output;
    }

    public void a(int field, ap message) throws IOException {
        output.writeMessage(field, message);
    }

    public void a(int field, boolean value) throws IOException {
        output.writeBool(field, value);
    }

    public void a(int field, String value) throws IOException {
        output.writeString(field, value);
    }

    public void a(int field, int value) throws IOException {
        output.writeInt32(field, value);
    }

    public void a(int field, float value) throws IOException {
        output.writeFloat(field, value);
    }

    public void a(int field, long value) throws IOException {
        output.writeInt64(field, value);
    }

    public void b(int field, long value) throws IOException {
        output.writeInt64(field, value);
    }

    public static int a(int field) {
        return CodedOutputByteBufferNano.computeTagSize(field);
    }

    public static int a(long value) {
        return CodedOutputByteBufferNano.computeRawVarint64Size(value);
    }

    public static int a(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }

    public static int b(int field, ap message) {
        return CodedOutputByteBufferNano.computeMessageSize(field, message);
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int b(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int c(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }
}
