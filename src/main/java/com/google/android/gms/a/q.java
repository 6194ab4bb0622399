/*
 * Holds a protobuf-nano message of two strings, on fields 1 and 2, each null until read or set.
 * mergeFrom reads tags until the input ends, letting the last occurrence of each field win and
 * skipping unknown fields. The write and size passes cover only non-null strings. The shared empty
 * array from a() seeds the field-4 array of p.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class q extends MessageNano {

    public String a = null;

    public String b = null;

    private static volatile q[] c;

    /**
     * Creates the shared empty array once under InternalNano.LAZY_INIT_LOCK; the volatile field
     * lets later callers skip the lock.
     */
    public static q[] a() {
        if (c == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (c == null) {
                    c = new q[0];
                }
            }
        }
        return c;
    }

    /**
     * Marks the size as not yet computed, so the first getSerializedSize call measures it.
     */
    public q() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {

        while (true) {

            int readTag = reader.readTag();

            switch (readTag) {

                case 0:
                    return this;

                // Tags 10 and 18 are fields 1 and 2, both length-delimited (wire type 2).
                case 10:
                    this.a = reader.readString();
                    continue;

                case 18:
                    this.b = reader.readString();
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
            writer.writeString(2, this.b);
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() {

        int size = super.computeSerializedSize();

        if (this.a != null) {
            // An empty string still costs the tag and a zero length, 2 bytes, because presence is
            // tracked by null.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }

        return size;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof q)) {
            return false;
        }

        q other = (q) o;

        // A null string equals only a null string, so an unset field and an empty one differ.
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
        hash = 31 * hash + this.getClass().getName().hashCode();

        hash = 31 * hash + (this.a == null ? 0 : this.a.hashCode());
        hash = 31 * hash + (this.b == null ? 0 : this.b.hashCode());

        return hash;
    }
}
