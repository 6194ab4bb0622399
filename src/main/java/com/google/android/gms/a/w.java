/*
 * Serializes and parses a message of two repeated int64 fields, a as field 1 and b as field 2.
 * writeTo always emits one tag per value, while b accepts both that form (tags 8 and 16) and the
 * packed form (tags 10 and 18), appending to the existing array either way. computeSerializedSize
 * prices each value as a one-byte tag plus its varint, which matches writeTo's unpacked output.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message holding two repeated int64 fields. Both start as the shared empty array WireFormatNano.EMPTY_LONG_ARRAY rather than
 * null. Reading accepts each field either one value per tag or packed.
 */
public final class w extends MessageNano {
    public long[] a;
    public long[] b;

    public w() {
        this.a = WireFormatNano.EMPTY_LONG_ARRAY;
        this.b = WireFormatNano.EMPTY_LONG_ARRAY;
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return b(input);
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int index;
        if ((this.a != null) && (this.a.length > 0)) {
            index = 0;
            while (true) {
                if (index >= this.a.length) {
                    break;
                }
                long value = this.a[index];
                // Unpacked: a separate tag per value, which is what the one byte per element in
                // computeSerializedSize assumes.
                output.writeInt64(1, value);
                index++;
            }
        }
        if ((this.b != null) && (this.b.length > 0)) {
            index = 0;
            while (true) {
                if (index >= this.b.length) {
                    break;
                }
                long value = this.b[index];
                output.writeInt64(2, value);
                index++;
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int index;
        int dataSize;
        if ((this.a != null) && (this.a.length > 0)) {
            dataSize = 0;
            for (index = 0; index < this.a.length; index++) {
                dataSize += CodedOutputByteBufferNano.computeRawVarint64Size(this.a[index]);
            }
            // One tag byte per element because tags 8 and 16 each fit in one varint byte; for
            // example values {1, 300} cost (1 + 2) + 2 = 5 bytes, and any negative value takes 10
            // varint bytes.
            size = size + dataSize + 1 * this.a.length;
        }
        if ((this.b != null) && (this.b.length > 0)) {
            dataSize = 0;
            for (index = 0; index < this.b.length; index++) {
                dataSize += CodedOutputByteBufferNano.computeRawVarint64Size(this.b[index]);
            }
            size = size + dataSize + 1 * this.b.length;
        }
        return size;
    }

    /**
     * A field may arrive as any mix of unpacked and packed runs; each run appends after the values
     * already held.
     */
    public final w b(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // count covers this tag and the identical ones right after it; the loop
                    // consumes the repeated tag between values but not after the last one.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int index = this.a == null ? 0 : this.a.length;
                    long[] values = new long[index + count];
                    if (index != 0) {
                        System.arraycopy(this.a, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = input.readInt64();
                        input.readTag();
                    }
                    values[index] = input.readInt64();
                    this.a = values;
                    break;
                }
                case 10: {
                    // packed values: count them, rewind, then read them into the grown array
                    int oldLimit = input.pushLimit(input.readInt32());
                    int start = input.getPosition();
                    int count = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        count++;
                    }
                    // The first pass only counted; rewinding lets the second pass store the same
                    // values into an array sized once.
                    input.rewindToPosition(start);
                    int index = this.a == null ? 0 : this.a.length;
                    long[] values = new long[count + index];
                    if (index != 0) {
                        System.arraycopy(this.a, 0, values, 0, index);
                    }
                    for (; index < values.length; index++) {
                        values[index] = input.readInt64();
                    }
                    this.a = values;
                    // popLimit restores the enclosing limit saved in oldLimit, so the outer loop
                    // can read past the block.
                    input.popLimit(oldLimit);
                    break;
                }
                case 16: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int index = this.b == null ? 0 : this.b.length;
                    long[] values = new long[index + count];
                    if (index != 0) {
                        System.arraycopy(this.b, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = input.readInt64();
                        input.readTag();
                    }
                    values[index] = input.readInt64();
                    this.b = values;
                    break;
                }
                // Packed form of field 2, read with the same two passes as tag 10.
                case 18: {
                    int oldLimit = input.pushLimit(input.readInt32());
                    int start = input.getPosition();
                    int count = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        count++;
                    }
                    input.rewindToPosition(start);
                    int index = this.b == null ? 0 : this.b.length;
                    long[] values = new long[count + index];
                    if (index != 0) {
                        System.arraycopy(this.b, 0, values, 0, index);
                    }
                    for (; index < values.length; index++) {
                        values[index] = input.readInt64();
                    }
                    this.b = values;
                    input.popLimit(oldLimit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;

        }
        if (!(other instanceof w)) {
            return false;
        }

        // InternalNano.equals compares the long arrays by value, with a null array and an empty
        // one counting as equal.
        if (!InternalNano.equals(this.a, ((w) other).a)) {
            return false;
        }
        if (!InternalNano.equals(this.b, ((w) other).b)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 31 * (527 + getClass().getName().hashCode());
        // Each array is folded with the same 31 * (result + hash) step; b's hash is added without
        // a final multiply.
        result = 31 * (result + InternalNano.hashCode(this.a));
        return result + InternalNano.hashCode(this.b);
    }
}
