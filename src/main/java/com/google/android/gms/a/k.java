/*
 * Holds one protobuf-nano message with a nested n on field 1, a nested l on field 2, a boolean on
 * field 3 and a string on field 4, each null when absent. mergeFrom reads tags until the input
 * ends. It merges nested messages into any instance already present and overwrites scalars.
 * writeTo and computeSerializedSize emit and measure only the non-null fields, in field-number
 * order. equals and hashCode compare the same four fields, so an unset field and one set to a
 * default value are told apart.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class k extends MessageNano {

    public n a = null;

    public l b = null;

    /**
     * Private, with no accessor in this class; it still round-trips as field 3 and takes part in
     * equals and hashCode.
     */
    private Boolean e = null;

    public String c = null;

    private static volatile k[] d;
    /**
     * Returns one shared zero-length array, created once with double-checked locking. The volatile
     * field makes the published array visible to other threads, and the second null check under
     * LAZY_INIT_LOCK keeps creation to a single instance.
     */
    public static k[] a() {
        if (d == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (d == null) {
                    d = new k[0];
                }
            }
        }
        return d;
    }
    /**
     * A cachedSize of -1 marks the size as not yet computed, so the first getSerializedSize call
     * runs computeSerializedSize.
     */
    public k() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {

        while (true) {

            // Each tag is (field number << 3) | wire type; 0 marks the end of input.
            int readTag = reader.readTag();

            switch (readTag) {

                case 0:
                    return this;

                // Tag 10 is field 1 with wire type 2 (1<<3|2). A second occurrence merges into the
                // existing n rather than replacing it.
                case 10:
                    if (this.a == null) {
                        this.a = new n();
                    }
                    reader.readMessage(this.a);
                    continue;

                case 18:
                    if (this.b == null) {
                        this.b = new l();
                    }
                    reader.readMessage(this.b);
                    continue;

                // Tag 24 is field 3 as a varint (3<<3|0). A repeated occurrence overwrites the
                // earlier one, so the last value wins.
                case 24:
                    this.e = reader.readBool();
                    continue;

                case 34:
                    this.c = reader.readString();
                    continue;

                // Unknown fields are skipped, not kept, so they are lost when the message is
                // written back. parseUnknownField returns false only at an end-group tag, which
                // ends this message.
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
            // writeMessage takes the length prefix from the nested message's cached size, so the
            // size pass must run before writeTo.
            writer.writeMessage(1, this.a);
        }
        if (this.b != null) {
            writer.writeMessage(2, this.b);
        }
        if (this.e != null) {
            writer.writeBool(3, this.e.booleanValue());
        }
        if (this.c != null) {
            writer.writeString(4, this.c);
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() {

        int size = super.computeSerializedSize();

        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.a);
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
        }
        if (this.e != null) {
            // A boolean takes a single byte after its tag.
            this.e.booleanValue();
            size += CodedOutputByteBufferNano.computeTagSize(3) + 1;
        }
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.c);
        }

        return size;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof k)) {
            return false;
        }

        k other = (k) o;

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
        if (this.e == null) {
            if (other.e != null) {
                return false;
            }
        } else if (!this.e.equals(other.e)) {
            return false;
        }
        if (this.c == null) {
            if (other.c != null) {
                return false;
            }
        } else if (!this.c.equals(other.c)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        int hash = 17;
        hash = 31*hash + this.getClass().getName().hashCode();

        hash = 31 * hash + (this.a == null ? 0 : this.a.hashCode());
        hash = 31 * hash + (this.b == null ? 0 : this.b.hashCode());
        hash = 31 * hash + (this.e == null ? 0 : this.e.hashCode());
        hash = 31 * hash + (this.c == null ? 0 : this.c.hashCode());

        return hash;
    }
}
