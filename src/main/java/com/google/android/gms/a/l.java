/*
 * Holds a flat protobuf-nano message with five fields: an int32 on field 1 limited to 0 through 4,
 * a boolean on field 2, and strings on fields 3, 4 and 5, each null until read or set. mergeFrom
 * loops over tags until the input ends and overwrites a field on every occurrence. It drops
 * unknown fields and out-of-range field-1 values. writeTo and computeSerializedSize cover only the
 * non-null fields, in field-number order, and equals and hashCode compare all five.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class l extends MessageNano {

    public Integer a = null;
    public Boolean b = null;
    public String c = null;
    public String d = null;
    public String e = null;

    /**
     * Starts with no cached size, so the first size query computes it fresh.
     */
    public l() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {

        while (true) {

            int readTag = reader.readTag();

            switch (readTag) {

                case 0:
                    return this;

                // Tag 8 is field 1 as a varint (1<<3|0).
                case 8:

                    // The whole varint is read before it is checked, so a rejected value is still
                    // consumed and the loop stays aligned on the next tag. For example, 7 is read
                    // and skipped, leaving a at its earlier value.
                    int temp = reader.readInt32();

                    // Values outside the known range are ignored.
                    switch (temp) {

                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.a = temp;
                            continue;

                        default:
                            continue;
                    }

                // Tag 16 is field 2 as a varint; readBool treats any non-zero value as true.
                case 16:
                    this.b = reader.readBool();
                    continue;

                // Tags 26, 34 and 42 are fields 3, 4 and 5 with wire type 2; for example, 3<<3|2 =
                // 26.
                case 26:
                    this.c = reader.readString();
                    continue;

                case 34:
                    this.d = reader.readString();
                    continue;

                case 42:
                    this.e = reader.readString();
                    continue;

                default:
                    // Unknown tags are skipped and not kept; parsing stops early only at an
                    // end-group tag.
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
            // A negative value is written sign-extended, which takes ten bytes plus the tag.
            writer.writeInt32(1, this.a.intValue());
        }
        if (this.b != null) {
            writer.writeBool(2, this.b.booleanValue());
        }
        if (this.c != null) {
            writer.writeString(3, this.c);
        }
        if (this.d != null) {
            writer.writeString(4, this.d);
        }
        if (this.e != null) {
            writer.writeString(5, this.e);
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() {

        int size = super.computeSerializedSize();

        if (this.a != null) {
            // Example: a = 3 costs one tag byte plus one varint byte, 2 in all. This must match
            // what writeInt32 emits, or the length prefixes of enclosing messages go wrong.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        if (this.b != null) {
            this.b.booleanValue();
            size += CodedOutputByteBufferNano.computeTagSize(2) + 1;
        }
        if (this.c != null) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes: "abc" on
            // field 3 gives 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.d);
        }
        if (this.e != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.e);
        }

        return size;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof l)) {
            return false;
        }

        l other = (l) o;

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
        if (this.c == null) {
            if (other.c != null) {
                return false;
            }
        } else if (!this.c.equals(other.c)) {
            return false;
        }
        if (this.d == null) {
            if (other.d != null) {
                return false;
            }
        } else if (!this.d.equals(other.d)) {
            return false;
        }
        if (this.e == null) {
            if (other.e != null) {
                return false;
            }
        } else if (!this.e.equals(other.e)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        int hash = 17;
        hash = 31*hash + this.getClass().getName().hashCode();

        // Hashes the int value directly, which equals Integer.hashCode, so equals and hashCode
        // stay consistent.
        hash = 31 * hash + (this.a == null ? 0 : this.a.intValue());
        hash = 31 * hash + (this.b == null ? 0 : this.b.hashCode());
        hash = 31 * hash + (this.c == null ? 0 : this.c.hashCode());
        hash = 31 * hash + (this.d == null ? 0 : this.d.hashCode());
        hash = 31 * hash + (this.e == null ? 0 : this.e.hashCode());

        return hash;
    }
}
