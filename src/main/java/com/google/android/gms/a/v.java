/*
 * Holds one protobuf nano message with twenty-four optional scalar fields and three repeated
 * message fields (of s, x and r), and converts it to and from the wire format. A null scalar means
 * unset: writeTo and computeSerializedSize both skip it, and parsing leaves it null unless its tag
 * arrives. Parsing enters through mergeFrom, which hands off to b so callers can get a typed v
 * back. Serializing depends on computeSerializedSize agreeing byte for byte with writeTo, since
 * the computed size becomes the length prefix when the message is nested. equals and hashCode walk
 * the fields in the same declaration order, so equal messages hash alike. a() hands out one shared
 * empty v[], the same pattern this class uses through s.a(), x.a() and r.a() to start its own
 * repeated fields.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each field number appears in three places, writeTo, computeSerializedSize and the tag cases in
 * b, and all three must change together or a written message will not read back into the same
 * fields.
 */
public final class v extends MessageNano {
    /**
     * Cache behind a(); volatile so a thread that reads it as non-null also sees the finished
     * array.
     */
    private static volatile v[] C;
    public Integer a;
    /**
     * Repeated field 2, one tag and length-prefixed s message per element on the wire.
     */
    public s[] b;
    public Long d;
    public Long e;
    public Long f;
    /**
     * Wire field 26: declared between f and h, and equals and hashCode handle it in that slot, but
     * writeTo and computeSerializedSize emit it after y, in field-number order.
     */
    public Long g;
    public Long h;
    public String i;
    public String j;
    public String k;
    public String l;
    public Integer m;
    public String n;
    public String o;
    public String p;
    public Long q;
    public Long r_2;
    public String s_2;
    public Boolean t;
    public String u;
    public Long v;
    public Integer w;
    public String x_2;
    public String y;
    public Boolean z;
    /**
     * Repeated field 29, written after every scalar field.
     */
    public r[] A;
    /**
     * Repeated field 3 of x messages; declared last but written right after b.
     */
    public x[] c;

    /**
     * Scalars start unset; the three repeated fields start as the shared empty arrays, never null.
     * cachedSize = -1 marks the cached size as not yet computed.
     */
    public v() {
        this.a = null;
        this.b = s.a();
        this.c = x.a();
        this.d = null;
        this.e = null;
        this.f = null;
        this.g = null;
        this.h = null;
        this.i = null;
        this.j = null;
        this.k = null;
        this.l = null;
        this.m = null;
        this.n = null;
        this.o = null;
        this.p = null;
        this.q = null;
        this.r_2 = null;
        this.s_2 = null;
        this.t = null;
        this.u = null;
        this.v = null;
        this.w = null;
        this.x_2 = null;
        this.y = null;
        this.z = null;
        this.A = r.a();
        this.cachedSize = -1;
    }

    /**
     * Double-checked lazy init: the volatile read avoids locking once set, and the recheck under
     * InternalNano.LAZY_INIT_LOCK stops two threads from each publishing their own array. Every caller gets the same
     * zero-length instance, so nothing may write into it.
     */
    public static v[] a() {
        if (C == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (C == null) {
                    C = new v[0];
                }
            }
        }
        return C;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return b(input);
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in ascending field number, not in declaration order, and each only when
        // non-null.
        int index;
        if (this.a != null) {
            output.writeInt32(1, this.a.intValue());
        }
        // Null entries inside a repeated array are skipped, so an array of three holding one null
        // writes two messages; computeSerializedSize skips the same entries, keeping the two in
        // step.
        if ((this.b != null) && (this.b.length > 0)) {
            for (index = 0; index < this.b.length; index++) {
                s element = this.b[index];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if ((this.c != null) && (this.c.length > 0)) {
            for (index = 0; index < this.c.length; index++) {
                x element = this.c[index];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.d != null) {
            output.writeInt64(4, this.d.longValue());
        }
        if (this.e != null) {
            output.writeInt64(5, this.e.longValue());
        }
        if (this.f != null) {
            output.writeInt64(6, this.f.longValue());
        }
        if (this.h != null) {
            output.writeInt64(7, this.h.longValue());
        }
        if (this.i != null) {
            output.writeString(8, this.i);
        }
        if (this.j != null) {
            output.writeString(9, this.j);
        }
        if (this.k != null) {
            output.writeString(10, this.k);
        }
        if (this.l != null) {
            output.writeString(11, this.l);
        }
        if (this.m != null) {
            output.writeInt32(12, this.m.intValue());
        }
        if (this.n != null) {
            output.writeString(13, this.n);
        }
        if (this.o != null) {
            output.writeString(14, this.o);
        }
        if (this.p != null) {
            output.writeString(16, this.p);
        }
        if (this.q != null) {
            output.writeInt64(17, this.q.longValue());
        }
        if (this.r_2 != null) {
            output.writeInt64(18, this.r_2.longValue());
        }
        if (this.s_2 != null) {
            output.writeString(19, this.s_2);
        }
        // A bool goes out as a single varint byte, 0 or 1.
        if (this.t != null) {
            output.writeBool(20, this.t.booleanValue());
        }
        if (this.u != null) {
            output.writeString(21, this.u);
        }
        if (this.v != null) {
            output.writeInt64(22, this.v.longValue());
        }
        if (this.w != null) {
            output.writeInt32(23, this.w.intValue());
        }
        if (this.x_2 != null) {
            output.writeString(24, this.x_2);
        }
        if (this.y != null) {
            output.writeString(25, this.y);
        }
        // g is written here as field 26, between y and z, so the output stays sorted by field
        // number.
        if (this.g != null) {
            output.writeInt64(26, this.g.longValue());
        }
        if (this.z != null) {
            output.writeBool(28, this.z.booleanValue());
        }
        if ((this.A != null) && (this.A.length > 0)) {
            for (index = 0; index < this.A.length; index++) {
                r element = this.A[index];
                if (element != null) {
                    output.writeMessage(29, element);
                }
            }
        }
        // Base-class output comes after every known field, matching the base size that
        // computeSerializedSize starts from.
        super.writeTo(output);
    }

    /**
     * Must count exactly what writeTo writes, field by field and with the same null checks, or the
     * length prefix for this message when nested will not match its bytes.
     */
    @Override
    protected final int computeSerializedSize() {
        // Starting from the base class's size keeps the total aligned with the super.writeTo call
        // at the end of writeTo.
        int size = super.computeSerializedSize();
        int index;
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
        }
        // Each non-null element costs its own tag, length prefix and body; for example two s
        // elements with 5-byte bodies cost (1 + 1 + 5) * 2 = 14 bytes, since tag 18 and length 5
        // each fit in one byte.
        if ((this.b != null) && (this.b.length > 0)) {
            index = 0;
            while (true) {
                if (index >= this.b.length) {
                    break;
                }
                s element = this.b[index];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
                index++;
            }
        }
        if ((this.c != null) && (this.c.length > 0)) {
            index = 0;
            while (true) {
                if (index >= this.c.length) {
                    break;
                }
                x element = this.c[index];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
                index++;
            }
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
        }
        if (this.e != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.e.longValue());
        }
        if (this.f != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.f.longValue());
        }
        if (this.h != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.h.longValue());
        }
        // computeStringSize counts the UTF-8 byte length plus its length prefix and tag, so a
        // string with non-ASCII characters costs more than its char count.
        if (this.i != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.i);
        }
        if (this.j != null) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.j);
        }
        if (this.k != null) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.k);
        }
        if (this.l != null) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.l);
        }
        if (this.m != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.m.intValue());
        }
        if (this.n != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.n);
        }
        if (this.o != null) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.o);
        }
        if (this.p != null) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.p);
        }
        if (this.q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.q.longValue());
        }
        if (this.r_2 != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.r_2.longValue());
        }
        if (this.s_2 != null) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.s_2);
        }
        if (this.t != null) {
            // A bool is always one varint byte, so only the tag length varies: field 20's tag
            // value 160 is above 127 and needs two bytes, giving 3 bytes in all.
            size += CodedOutputByteBufferNano.computeTagSize(20) + 1;
        }
        if (this.u != null) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.u);
        }
        if (this.v != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, this.v.longValue());
        }
        if (this.w != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, this.w.intValue());
        }
        if (this.x_2 != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.x_2);
        }
        if (this.y != null) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.y);
        }
        if (this.g != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(26, this.g.longValue());
        }
        if (this.z != null) {
            // Same rule for field 28: tag value 224 takes two bytes, so 3 bytes in total.
            size += CodedOutputByteBufferNano.computeTagSize(28) + 1;
        }
        if ((this.A != null) && (this.A.length > 0)) {
            index = 0;
            while (true) {
                if (index >= this.A.length) {
                    break;
                }
                r element = this.A[index];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(29, element);
                }
                index++;
            }
        }
        return size;
    }

    /**
     * Merges from the stream into this object: scalars overwrite, repeated fields append to what
     * is already there. Stops at tag 0 (end of input or message) or when WireFormatNano.parseUnknownField declines to skip an
     * unknown tag. Each case value is (field number << 3) | wire type, e.g. field 2
     * length-delimited is 2*8+2 = 18, field 16 string is 16*8+2 = 130.
     */
    public final v b(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the buffer or at the current pushed limit, which is
            // how a nested message ends.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A scalar tag seen twice overwrites the earlier value, so the last occurrence
                    // wins.
                    this.a = Integer.valueOf(input.readInt32());
                    break;
                case 18: {
                    // grow the array and read the repeated elements that follow
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New elements go after any kept from an earlier merge; a null array counts as
                    // empty.
                    int index = this.b == null ? 0 : this.b.length;
                    s[] entries = new s[index + count];
                    if (index != 0) {
                        System.arraycopy(this.b, 0, entries, 0, index);
                    }
                    // Every element but the last is followed by reading the next tag, already
                    // known to be 18; the last skips that, so the outer readTag sees the next
                    // different field. Example: 2 existing entries and 3 incoming give an array of
                    // 5, copy slots 0 and 1, fill slots 2 and 3 here and slot 4 after the loop.
                    for (; index < entries.length - 1; index++) {
                        // A fresh s fills each new slot; entries already present are kept as they
                        // were, not merged into.
                        entries[index] = new s();
                        input.readMessage(entries[index]);
                        input.readTag();
                    }
                    entries[index] = new s();
                    input.readMessage(entries[index]);
                    // The array is swapped in only after every read succeeds, so if a read throws,
                    // b keeps its old contents.
                    this.b = entries;
                    break;
                }
                // Same append scheme as field 2, for field 3 x messages: 26 = 3 * 8 + 2.
                case 26: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int index = this.c == null ? 0 : this.c.length;
                    x[] records = new x[index + count];
                    if (index != 0) {
                        System.arraycopy(this.c, 0, records, 0, index);
                    }
                    for (; index < records.length - 1; index++) {
                        records[index] = new x();
                        input.readMessage(records[index]);
                        input.readTag();
                    }
                    records[index] = new x();
                    input.readMessage(records[index]);
                    this.c = records;
                    break;
                }
                case 32:
                    this.d = Long.valueOf(input.readInt64());
                    break;
                case 40:
                    this.e = Long.valueOf(input.readInt64());
                    break;
                case 48:
                    this.f = Long.valueOf(input.readInt64());
                    break;
                // Tag 56 is field 7, which fills h, not g.
                case 56:
                    this.h = Long.valueOf(input.readInt64());
                    break;
                case 66:
                    this.i = input.readString();
                    break;
                case 74:
                    this.j = input.readString();
                    break;
                case 82:
                    this.k = input.readString();
                    break;
                case 90:
                    this.l = input.readString();
                    break;
                case 96:
                    this.m = Integer.valueOf(input.readInt32());
                    break;
                case 106:
                    this.n = input.readString();
                    break;
                case 114:
                    this.o = input.readString();
                    break;
                case 130:
                    this.p = input.readString();
                    break;
                case 136:
                    this.q = Long.valueOf(input.readInt64());
                    break;
                case 144:
                    this.r_2 = Long.valueOf(input.readInt64());
                    break;
                case 154:
                    this.s_2 = input.readString();
                    break;
                case 160:
                    this.t = Boolean.valueOf(input.readBool());
                    break;
                case 170:
                    this.u = input.readString();
                    break;
                case 176:
                    this.v = Long.valueOf(input.readInt64());
                    break;
                case 184:
                    this.w = Integer.valueOf(input.readInt32());
                    break;
                case 194:
                    this.x_2 = input.readString();
                    break;
                case 202:
                    this.y = input.readString();
                    break;
                // Tag 208 = 26 * 8 + 0 is where g is read.
                case 208:
                    this.g = Long.valueOf(input.readInt64());
                    break;
                case 224:
                    this.z = Boolean.valueOf(input.readBool());
                    break;
                // Field 29, repeated r messages, same append scheme: 234 = 29 * 8 + 2.
                case 234: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                    int index = this.A == null ? 0 : this.A.length;
                    r[] attachments = new r[index + count];
                    if (index != 0) {
                        System.arraycopy(this.A, 0, attachments, 0, index);
                    }
                    for (; index < attachments.length - 1; index++) {
                        attachments[index] = new r();
                        input.readMessage(attachments[index]);
                        input.readTag();
                    }
                    attachments[index] = new r();
                    input.readMessage(attachments[index]);
                    this.A = attachments;
                    break;
                }
                // Unknown fields are skipped and kept by WireFormatNano.parseUnknownField so they survive a rewrite; a false
                // return ends parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Field-by-field equality where null matches only null; repeated arrays are compared by InternalNano.equals.
     * Unknown fields are not compared.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof v)) {
            return false;
        }
        if (this.a == null) {
            if (((v) other).a != null) {
                return false;
            }
        } else if (!this.a.equals(((v) other).a)) {
            return false;
        }

        // InternalNano.equals treats a null array and an empty one as equal, so a message built
        // empty matches one whose array was set to null.
        if (!InternalNano.equals(this.b, ((v) other).b)) {
            return false;
        }

        if (!InternalNano.equals(this.c, ((v) other).c)) {
            return false;
        }

        if (this.d == null) {
            if (((v) other).d != null) {
                return false;
            }
        } else if (!this.d.equals(((v) other).d)) {
            return false;
        }

        if (this.e == null) {
            if (((v) other).e != null) {
                return false;
            }
        } else if (!this.e.equals(((v) other).e)) {
            return false;
        }

        if (this.f == null) {
            if (((v) other).f != null) {
                return false;
            }
        } else if (!this.f.equals(((v) other).f)) {
            return false;
        }

        // g is compared here in declaration order, before h, and hashCode folds it at the same
        // point.
        if (this.g == null) {
            if (((v) other).g != null) {
                return false;
            }
        } else if (!this.g.equals(((v) other).g)) {
            return false;
        }

        if (this.h == null) {
            if (((v) other).h != null) {
                return false;
            }
        } else if (!this.h.equals(((v) other).h)) {
            return false;
        }

        if (this.i == null) {
            if (((v) other).i != null) {
                return false;
            }
        } else if (!this.i.equals(((v) other).i)) {
            return false;
        }

        if (this.j == null) {
            if (((v) other).j != null) {
                return false;
            }
        } else if (!this.j.equals(((v) other).j)) {
            return false;
        }

        if (this.k == null) {
            if (((v) other).k != null) {
                return false;
            }
        } else if (!this.k.equals(((v) other).k)) {
            return false;
        }

        if (this.l == null) {
            if (((v) other).l != null) {
                return false;
            }
        } else if (!this.l.equals(((v) other).l)) {
            return false;
        }

        if (this.m == null) {
            if (((v) other).m != null) {
                return false;
            }
        } else if (!this.m.equals(((v) other).m)) {
            return false;
        }

        if (this.n == null) {
            if (((v) other).n != null) {
                return false;
            }
        } else if (!this.n.equals(((v) other).n)) {
            return false;
        }

        if (this.o == null) {
            if (((v) other).o != null) {
                return false;
            }
        } else if (!this.o.equals(((v) other).o)) {
            return false;
        }

        if (this.p == null) {
            if (((v) other).p != null) {
                return false;
            }
        } else if (!this.p.equals(((v) other).p)) {
            return false;
        }
        if (this.q == null) {
            if (((v) other).q != null) {
                return false;
            }
        } else if (!this.q.equals(((v) other).q)) {
            return false;
        }

        if (this.r_2 == null) {
            if (((v) other).r_2 != null) {
                return false;
            }
        } else if (!this.r_2.equals(((v) other).r_2)) {
            return false;
        }

        if (this.s_2 == null) {
            if (((v) other).s_2 != null) {
                return false;
            }
        } else if (!this.s_2.equals(((v) other).s_2)) {
            return false;
        }

        if (this.t == null) {
            if (((v) other).t != null) {
                return false;
            }
        } else if (!this.t.equals(((v) other).t)) {
            return false;
        }

        if (this.u == null) {
            if (((v) other).u != null) {
                return false;
            }
        } else if (!this.u.equals(((v) other).u)) {
            return false;
        }

        if (this.v == null) {
            if (((v) other).v != null) {
                return false;
            }
        } else if (!this.v.equals(((v) other).v)) {
            return false;
        }

        if (this.w == null) {
            if (((v) other).w != null) {
                return false;
            }
        } else if (!this.w.equals(((v) other).w)) {
            return false;
        }

        if (this.x_2 == null) {
            if (((v) other).x_2 != null) {
                return false;
            }
        } else if (!this.x_2.equals(((v) other).x_2)) {
            return false;
        }

        if (this.y == null) {
            if (((v) other).y != null) {
                return false;
            }
        } else if (!this.y.equals(((v) other).y)) {
            return false;
        }

        if (this.z == null) {
            if (((v) other).z != null) {
                return false;
            }
        } else if (!this.z.equals(((v) other).z)) {
            return false;
        }

        if (!InternalNano.equals(this.A, ((v) other).A)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with the class name's hash, so the result depends on the class as well as the
        // field values.
        int result = 31 * (527 + getClass().getName().hashCode());
        // Folds a, b and c in one expression; each step is result = 31 * (fieldHash + result),
        // with a null field counting as 0.
        result = 31 * (31 * (31 * ((this.a == null ? 0 : this.a.hashCode()) + result) + InternalNano.hashCode(this.b)) + InternalNano.hashCode(this.c));
        result = 31 * ((this.d == null ? 0 : this.d.hashCode()) + result);
        result = 31 * ((this.e == null ? 0 : this.e.hashCode()) + result);
        result = 31 * ((this.f == null ? 0 : this.f.hashCode()) + result);
        result = 31 * ((this.g == null ? 0 : this.g.hashCode()) + result);
        result = 31 * ((this.h == null ? 0 : this.h.hashCode()) + result);
        result = 31 * ((this.i == null ? 0 : this.i.hashCode()) + result);
        result = 31 * ((this.j == null ? 0 : this.j.hashCode()) + result);
        result = 31 * ((this.k == null ? 0 : this.k.hashCode()) + result);
        result = 31 * ((this.l == null ? 0 : this.l.hashCode()) + result);
        result = 31 * ((this.m == null ? 0 : this.m.hashCode()) + result);
        result = 31 * ((this.n == null ? 0 : this.n.hashCode()) + result);
        result = 31 * ((this.o == null ? 0 : this.o.hashCode()) + result);
        result = 31 * ((this.p == null ? 0 : this.p.hashCode()) + result);
        result = 31 * ((this.q == null ? 0 : this.q.hashCode()) + result);
        result = 31 * ((this.r_2 == null ? 0 : this.r_2.hashCode()) + result);
        result = 31 * ((this.s_2 == null ? 0 : this.s_2.hashCode()) + result);
        result = 31 * ((this.t == null ? 0 : this.t.hashCode()) + result);
        result = 31 * ((this.u == null ? 0 : this.u.hashCode()) + result);
        result = 31 * ((this.v == null ? 0 : this.v.hashCode()) + result);
        result = 31 * ((this.w == null ? 0 : this.w.hashCode()) + result);
        result = 31 * ((this.x_2 == null ? 0 : this.x_2.hashCode()) + result);
        // Folds y, z and A; A's hash is added without a final multiply by 31.
        result = 31 * (31 * ((this.y == null ? 0 : this.y.hashCode()) + result) + (this.z == null ? 0 : this.z.hashCode())) + InternalNano.hashCode(this.A);
        return result;
    }
}
