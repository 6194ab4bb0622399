/*
 * Holds a protobuf-nano message with an int64 on field 1, a string on field 2 and a private int32
 * on field 3. It also has three repeated message fields: q entries on field 4, o entries on field
 * 5 and i entries on field 6. mergeFrom forwards to b, which overwrites scalars and appends each
 * run of repeated entries to the existing arrays, building a fresh message for each entry. writeTo
 * and computeSerializedSize walk the fields in field-number order and skip null array elements in
 * the same way, so the size matches the bytes written. equals and hashCode cover all six fields.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class p extends MessageNano {

    public Long a = null;

    public String b = null;

    /**
     * Private, with no accessor here; it is still read from tag 24, written as field 3 and
     * compared in equals and hashCode.
     */
    private Integer f = null;

    /**
     * c and d start from the shared empty arrays of q and o, so they begin non-null and empty
     * without a new allocation per message.
     */
    public q[] c = q.a();

    public o[] d = o.a();

    public i[] e = i.a();

    public p() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        return b(reader);
    }

    /**
     * Returns this typed as p. Each loop pass consumes one tag and its value, and the method
     * returns at the end of input (tag 0) or at an end-group tag.
     */
    public final p b(CodedInputByteBufferNano reader) throws IOException {

        while (true) {

            int readTag = reader.readTag();

            switch (readTag) {

                case 0:
                    return this;

                case 8:
                    // Tag 8 is field 1 (1<<3|0); the varint is read as a signed 64-bit value.
                    this.a = reader.readInt64();
                    continue;

                case 18:
                    this.b = reader.readString();
                    continue;

                case 24:
                    this.f = reader.readInt32();
                    continue;

                case 34:
                    // Repeated fields append the run of consecutive entries with the same tag.
                    int pairsLength = WireFormatNano.getRepeatedFieldArrayLength(reader, 34);
                    // A null array counts as empty, so appending still works after c is set to
                    // null through the public field.
                    int i2 = this.c == null ? 0 : this.c.length;
                    q[] pairs = new q[i2 + pairsLength];

                    if (i2 != 0) {
                        System.arraycopy(this.c, 0, pairs, 0, i2);
                    }

                    // Every slot but the last reads a message and then the following tag, which
                    // the count has already shown to be another 34. The last slot skips that
                    // readTag so the outer loop reads whatever follows. Example: c has 1 entry and
                    // 2 arrive, so pairs has 3 slots; slot 1 is read in the loop and slot 2 after
                    // it.
                    while (i2 < pairs.length - 1) {
                        pairs[i2] = new q();
                        reader.readMessage(pairs[i2]);
                        reader.readTag();
                        i2++;
                    }

                    // Each entry gets a fresh q, so entries from earlier merges stay untouched and
                    // new data is not merged into them.
                    pairs[i2] = new q();
                    reader.readMessage(pairs[i2]);
                    this.c = pairs;
                    continue;

                case 42:
                    // Same append scheme as field 4, for tag 42 (5<<3|2).
                    int attrsLength = WireFormatNano.getRepeatedFieldArrayLength(reader, 42);
                    int j = this.d == null ? 0 : this.d.length;
                    o[] attributes = new o[j + attrsLength];

                    if (j != 0) {
                        System.arraycopy(this.d, 0, attributes, 0, j);
                    }

                    while (j < attributes.length - 1) {
                        attributes[j] = new o();
                        reader.readMessage(attributes[j]);
                        reader.readTag();
                        j++;
                    }

                    attributes[j] = new o();
                    reader.readMessage(attributes[j]);
                    this.d = attributes;
                    continue;

                case 50:
                    // Same append scheme again, for tag 50 (6<<3|2).
                    int eventsCount = WireFormatNano.getRepeatedFieldArrayLength(reader, 50);
                    int k = this.e == null ? 0 : this.e.length;
                    i[] events = new i[k + eventsCount];

                    if (k != 0) {
                        System.arraycopy(this.e, 0, events, 0, k);
                    }

                    while (k < events.length - 1) {
                        events[k] = new i();
                        reader.readMessage(events[k]);
                        reader.readTag();
                        k++;
                    }

                    events[k] = new i();
                    reader.readMessage(events[k]);
                    this.e = events;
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
            writer.writeInt64(1, this.a.longValue());
        }
        if (this.b != null) {
            writer.writeString(2, this.b);
        }
        if (this.f != null) {
            writer.writeInt32(3, this.f.intValue());
        }
        // Repeated messages are written one per entry, each with its own tag and length prefix;
        // null slots are skipped.
        if (this.c != null && this.c.length > 0) {

            for (int i = 0; i < this.c.length; i++) {
                q pair = this.c[i];

                if (pair != null) {
                    writer.writeMessage(4, pair);
                }
            }
        }
        if (this.d != null && this.d.length > 0) {

            for (int i = 0; i < this.d.length; i++) {
                o attribute = this.d[i];

                if (attribute != null) {
                    writer.writeMessage(5, attribute);
                }
            }
        }
        if (this.e != null && this.e.length > 0) {

            for (int i = 0; i < this.e.length; i++) {
                i event = this.e[i];

                if (event != null) {
                    writer.writeMessage(6, event);
                }
            }
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() {

        int size = super.computeSerializedSize();

        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.f != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.f.intValue());
        }
        // Adds computeMessageSize for each non-null entry, mirroring writeTo. Skipping a null here
        // but not there would make the length prefixes wrong.
        if (this.c != null && this.c.length > 0) {

            for (int i = 0; i < this.c.length; i++) {
                q pair = this.c[i];

                if (pair != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, pair);
                }
            }
        }
        if (this.d != null && this.d.length > 0) {

            for (int i = 0; i < this.d.length; i++) {
                o attribute = this.d[i];

                if (attribute != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, attribute);
                }
            }
        }
        if (this.e != null && this.e.length > 0) {

            for (int i = 0; i < this.e.length; i++) {
                i event = this.e[i];

                if (event != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, event);
                }
            }
        }
        return size;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof p)) {
            return false;
        }

        p other = (p) o;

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
        if (this.f == null) {
            if (other.f != null) {
                return false;
            }
        } else if (!this.f.equals(other.f)) {
            return false;
        }
        // Repeated fields are compared element by element, in order, so the same entries in a
        // different order are not equal.
        if (!InternalNano.equals(this.c, other.c)) {
            return false;
        }
        if (!InternalNano.equals(this.d, other.d)) {
            return false;
        }
        if (!InternalNano.equals(this.e, other.e)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        int hash = 17;

        hash = 31*hash + this.getClass().getName().hashCode();

        // Long.hashCode folds the two 32-bit halves of the value together.
        hash = 31 * hash + (this.a == null ? 0 : this.a.hashCode());
        hash = 31 * hash + (this.b == null ? 0 : this.b.hashCode());
        hash = 31 * hash + (this.f == null ? 0 : this.f.hashCode());
        hash = 31 * hash + InternalNano.hashCode(this.c);
        hash = 31 * hash + InternalNano.hashCode(this.d);
        hash = 31 * hash + InternalNano.hashCode(this.e);

        return hash;
    }
}
