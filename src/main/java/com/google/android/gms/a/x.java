/*
 * Holds a five-field protobuf nano message: two int64 values, two strings and a float, each
 * optional through a null boxed value. mergeFrom parses inline instead of delegating to a typed
 * method, overwriting a field each time its tag repeats. writeTo and computeSerializedSize share
 * the same null checks and field numbers 1 to 5, so the computed size matches the written bytes.
 * a() returns one shared empty x[], which v uses as the starting value of its repeated field 3.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class x extends MessageNano {
    /**
     * Cache behind a(); volatile so a thread that reads it as non-null also sees the finished
     * array.
     */
    private static volatile x[] f;
    public Long a;
    public String b;
    public String c;
    public Long d;
    public Float e;

    public x() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = null;
        this.e = null;
        this.cachedSize = -1;
    }

    public static x[] a() {
        if (f == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (f == null) {
                    f = new x[0];
                }
            }
        }
        return f;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A repeated tag overwrites the earlier value, so the last one read wins.
                    this.a = Long.valueOf(input.readInt64());
                    break;
                case 18:
                    this.b = input.readString();
                    break;
                case 26:
                    this.c = input.readString();
                    break;
                case 32:
                    this.d = Long.valueOf(input.readInt64());
                    break;
                // Tag 45 = 5 * 8 + 5, field 5 with the 32-bit fixed wire type; the four
                // little-endian bytes are the float's raw IEEE 754 bits.
                case 45:
                    this.e = Float.valueOf(Float.intBitsToFloat(input.readRawLittleEndian32()));
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            long value = this.a.longValue();
            output.writeInt64(1, value);
        }
        if (this.b != null) {
            output.writeString(2, this.b);
        }
        if (this.c != null) {
            output.writeString(3, this.c);
        }
        if (this.d != null) {
            long value = this.d.longValue();
            output.writeInt64(4, value);
        }
        if (this.e != null) {
            float value = this.e.floatValue();
            output.writeFloat(5, value);
        }

        super.writeTo(output);
    }

    /**
     * Must match writeTo exactly. The float is fixed width, so its size is tag length plus 4 bytes
     * whatever the value.
     */
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        }
        if (this.c != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
        }
        if (this.e != null) {
            size += CodedOutputByteBufferNano.computeTagSize(5) + 4;
        }
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;

        }
        if (!(other instanceof x)) {
            return false;
        }

        if (this.a == null) {
            if (((x) other).a != null) {
                return false;
            }
        } else if (!this.a.equals(((x) other).a)) {
            return false;
        }

        if (this.b == null) {
            if (((x) other).b != null) {
                return false;
            }
        } else if (!this.b.equals(((x) other).b)) {
            return false;
        }

        if (this.c == null) {
            if (((x) other).c != null) {
                return false;
            }
        } else if (!this.c.equals(((x) other).c)) {
            return false;
        }

        if (this.d == null) {
            if (((x) other).d != null) {
                return false;
            }
        } else if (!this.d.equals(((x) other).d)) {
            return false;
        }

        // Float.equals compares bit patterns, so NaN equals NaN here while 0.0f and -0.0f do not.
        if (this.e == null) {
            if (((x) other).e != null) {
                return false;
            }
        } else if (!this.e.equals(((x) other).e)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with the class name's hash, then folds each field as 31 * (fieldHash + result),
        // with null counting as 0.
        int result = 31 * (527 + getClass().getName().hashCode());
        result = 31 * ((this.a == null ? 0 : this.a.hashCode()) + result);
        result = 31 * ((this.b == null ? 0 : this.b.hashCode()) + result);
        result = 31 * ((this.c == null ? 0 : this.c.hashCode()) + result);
        result = 31 * ((this.d == null ? 0 : this.d.hashCode()) + result);
        // e's hash is added without a final multiply by 31.
        return result + (this.e == null ? 0 : this.e.hashCode());
    }
}
