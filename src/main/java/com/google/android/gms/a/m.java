/*
 * Holds a protobuf-nano message with an int32 on field 1, a string on field 2 and a nested k
 * message on field 3. mergeFrom only forwards to b, which runs the tag loop and returns the
 * message typed as m, so callers need no cast. Serialization and sizing visit the non-null fields
 * in field-number order. equals and hashCode cover the same three fields.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class m extends MessageNano {

    public Integer a = null;
    public String b = null;
    public k c = null;

    private static volatile m[] d;
    /**
     * Builds one shared empty m array on first use. The second check inside the lock stops a
     * second thread from replacing an array another thread has already published.
     */
    public static m[] a() {
        if (d == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (d == null) {
                    d = new m[0];
                }
            }
        }
        return d;
    }
    public m() {
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        return b(reader);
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
            // The nested k is written with its own nested messages inside this one
            // length-delimited field.
            writer.writeMessage(3, this.c);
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
            // computeMessageSize also asks the nested message for its size, which fills that
            // message's cache for the write pass that follows.
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
        }

        return size;
    }

    /**
     * Overwrites fields 1 and 2 on each occurrence and merges repeated field-3 entries into one k.
     * Returns this at the end of input or at an end-group tag.
     */
    public final m b(CodedInputByteBufferNano reader) throws IOException {

        while (true) {

            int readTag = reader.readTag();

            switch (readTag) {

                case 0:
                    return this;

                case 8:
                    // Unlike the range-checked field-1 values of l and n, any int32 is accepted
                    // here.
                    this.a = reader.readInt32();
                    continue;

                case 18:
                    this.b = reader.readString();
                    continue;

                case 26:
                    if (this.c == null) {
                        this.c = new k();
                    }
                    reader.readMessage(this.c);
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
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof m)) {
            return false;
        }

        m other = (m) o;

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

        return true;
    }

    @Override
    public final int hashCode() {

        int hash = 17;
        hash = 31*hash + this.getClass().getName().hashCode();

        hash = 31 * hash + (this.a == null ? 0 : this.a.intValue());
        hash = 31 * hash + (this.b == null ? 0 : this.b.hashCode());
        hash = 31 * hash + (this.c == null ? 0 : this.c.hashCode());

        return hash;
    }
}
