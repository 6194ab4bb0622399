/*
 * Holds a protobuf-nano message with four fields: an int32 on field 1 limited to 0 through 6, a
 * string on field 2, a boolean on field 3 and a repeated string on field 4. mergeFrom appends each
 * run of field-4 entries to the existing array, so merging two inputs joins their lists, while
 * scalar fields are overwritten. writeTo skips null array elements, and computeSerializedSize
 * counts only the elements that are written, which keeps the two passes in step.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class n extends MessageNano {

    public Integer a = null;

    public String b = null;

    public Boolean c = null;

    /**
     * Starts as the shared empty array rather than null, so the repeated field is non-null after
     * construction. A null assigned later through the public field is handled by the null checks
     * below.
     */
    public String[] d = WireFormatNano.EMPTY_STRING_ARRAY;

    public n() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {

        while (true) {

            int readTag = reader.readTag();

            switch (readTag) {

                case 0:
                    return this;

                case 8:

                    // A value such as 9 is consumed but dropped, so a keeps whatever an earlier
                    // tag 8 set.
                    int temp = reader.readInt32();

                    // Values outside the known range are ignored.
                    switch (temp) {

                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.a = temp;
                            continue;

                        default:
                            continue;
                    }

                case 18:
                    this.b = reader.readString();
                    continue;

                case 24:
                    this.c = reader.readBool();
                    continue;

                case 34:
                    // Appends the run of consecutive entries with this tag.
                    int tagsLength = WireFormatNano.getRepeatedFieldArrayLength(reader, 34);
                    // tagsLength counts the current entry and the entries that follow it directly
                    // with tag 34, after which the reader is rewound, so the count is at least 1.
                    int i2 = this.d == null ? 0 : this.d.length;
                    String[] tags = new String[i2 + tagsLength];

                    if (i2 != 0) {
                        System.arraycopy(this.d, 0, tags, 0, i2);
                    }

                    // Worked trace: with 2 existing entries and 3 incoming, tags has 5 slots.
                    // Slots 2 and 3 are read here, and each read is followed by readTag to step
                    // past the next field-4 tag. Slot 4 is filled after the loop without reading a
                    // tag, since the outer loop reads the next one.
                    while (i2 < tags.length - 1) {
                        tags[i2] = reader.readString();
                        reader.readTag();
                        i2++;
                    }

                    tags[i2] = reader.readString();
                    this.d = tags;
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
            writer.writeInt32(1, this.a.intValue());
        }
        if (this.b != null) {
            writer.writeString(2, this.b);
        }
        if (this.c != null) {
            writer.writeBool(3, this.c.booleanValue());
        }
        // Each element is written as its own field-4 entry with its own tag.
        if (this.d != null && this.d.length > 0) {

            for (int i = 0; i < this.d.length; i++) {

                String tag = this.d[i];

                if (tag != null) {
                    writer.writeString(4, tag);
                }
            }
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() {

        int size = super.computeSerializedSize();

        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.c != null) {
            this.c.booleanValue();
            size += CodedOutputByteBufferNano.computeTagSize(3) + 1;
        }
        // Example: {"ab", null, "c"} gives a dataSize of (1+2) + (1+1) = 5 and j = 2, adding 7
        // bytes.
        if (this.d != null && this.d.length > 0) {

            int dataSize = 0;
            int j = 0;

            for (int i = 0; i < this.d.length; i++) {

                String tag = this.d[i];

                // Null entries add neither data bytes nor a tag byte, matching writeTo, which
                // skips them too.
                if (tag != null) {

                    j++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(tag);
                }
            }
            // One tag byte per non-null element.
            size = size + dataSize + j * 1;
        }

        return size;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof n)) {
            return false;
        }

        n other = (n) o;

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
        // Arrays are compared through InternalNano rather than by reference, so two copies parsed
        // separately can compare equal.
        if (!InternalNano.equals(this.d, other.d)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        int hash = 17;
        hash = 31*hash + this.getClass().getName().hashCode();

        hash = 31 * hash + (this.a == null ? 0 : this.a.intValue());
        hash = 31 * hash + (this.b == null ? 0 : this.b.hashCode());
        hash = 31 * hash + (this.c == null ? 0 : this.c.hashCode());
        hash = 31 * hash + InternalNano.hashCode(this.d);

        return hash;
    }
}
