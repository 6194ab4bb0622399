/*
 * Holds a small protobuf-nano message with a string on field 1 and a boolean on field 2, both null
 * until read or set. mergeFrom reads tags until the input ends, overwriting a field on each
 * occurrence and skipping unknown fields. The write and size passes emit only the non-null fields.
 * The shared empty array from a() seeds the field-5 array of p.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class o extends MessageNano {

    public String a = null;

    public Boolean b = null;

    private static volatile o[] c;
    /**
     * Double-checked lazy creation: the volatile read avoids locking once the array exists, and
     * the second check under the lock keeps a single instance.
     */
    public static o[] a() {
        if (c == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (c == null) {
                    c = new o[0];
                }
            }
        }
        return c;
    }
    public o() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {

        while (true) {

            int readTag = reader.readTag();

            switch (readTag) {

                case 0:
                    return this;

                // Tag 10 is field 1, length-delimited (1<<3|2); tag 16 is field 2, a varint
                // (2<<3|0).
                case 10:
                    this.a = reader.readString();
                    continue;

                case 16:
                    this.b = reader.readBool();
                    continue;

                default:
                    if (!WireFormatNano.parseUnknownField(reader, readTag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano writer) throws IOException {

        if (this.a != null) {
            writer.writeString(1, this.a);
        }
        if (this.b != null) {
            writer.writeBool(2, this.b.booleanValue());
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() {

        int size = super.computeSerializedSize();

        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
        if (this.b != null) {
            this.b.booleanValue();
            // A false value still costs the tag plus one byte, since presence is tracked by null
            // rather than by value.
            size += CodedOutputByteBufferNano.computeTagSize(2) + 1;
        }

        return size;
    }

    @Override
    public final boolean equals(Object other1) {

        if (other1 == this) {
            return true;
        }
        if (!(other1 instanceof o)) {
            return false;
        }

        o other = (o) other1;

        if (this.a == null) {
            if (other.a != null) {
                return false;
            }
        } else if (!this.a.equals(other.a)) {
            return false;
        }
        if (this.b == null) {
            if (other.b != null) {
                return false;
            }
        } else if (!this.b.equals(other.b)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        int hash = 17;
        hash = 31*hash + this.getClass().getName().hashCode();

        // Seeding the hash with the class name keeps messages of other types with the same field
        // values from sharing this hash pattern.
        hash = 31 * hash + (this.a == null ? 0 : this.a.hashCode());
        hash = 31 * hash + (this.b == null ? 0 : this.b.hashCode());

        return hash;
    }
}
