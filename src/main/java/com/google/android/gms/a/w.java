package com.google.android.gms.a;

import java.io.IOException;

/**
 * Message holding two repeated int64 fields. Both start as the shared empty array aq.a rather than
 * null. Reading accepts each field either one value per tag or packed.
 */
public final class w extends ap {
    public long[] a;
    public long[] b;

    public w() {
        this.a = aq.a;
        this.b = aq.a;
        this.B = -1;
    }

    @Override
    public final ap a(al input) throws IOException {
        return b(input);
    }

    /**
     * Always writes the unpacked form, one tag per value, even if the data came in packed.
     */
    @Override
    public final void a(am output) throws IOException {
        int index;
        if ((this.a != null) && (this.a.length > 0)) {
            index = 0;
            while (true) {
                if (index >= this.a.length) {
                    break;
                }
                long value = this.a[index];
                output.a(1, value);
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
                output.a(2, value);
                index++;
            }
        }
        super.a(output);
    }

    /**
     * Each value costs its varint size plus a one-byte tag; fields 1 and 2 have tags below 128, so
     * the tag is exactly 1 byte. For three values 1, 300, 5 that is 1+2+1 bytes of data plus 3 tag
     * bytes = 7.
     */
    @Override
    protected final int b() {
        int size = super.b();
        int index;
        int dataSize;
        if ((this.a != null) && (this.a.length > 0)) {
            dataSize = 0;
            for (index = 0; index < this.a.length; index++) {
                dataSize += am.a(this.a[index]);
            }
            size = size + dataSize + 1 * this.a.length;
        }
        if ((this.b != null) && (this.b.length > 0)) {
            dataSize = 0;
            for (index = 0; index < this.b.length; index++) {
                dataSize += am.a(this.b[index]);
            }
            size = size + dataSize + 1 * this.b.length;
        }
        return size;
    }

    /**
     * Merges into this object and appends to both arrays. Tags 8 and 16 are the one-value-per-tag
     * forms of fields 1 and 2; tags 10 and 18 are their packed forms.
     */
    public final w b(al input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int count = aq.b(input, 8);
                    int index = this.a == null ? 0 : this.a.length;
                    long[] values = new long[index + count];
                    if (index != 0) {
                        System.arraycopy(this.a, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = input.e();
                        input.a();
                    }
                    values[index] = input.e();
                    this.a = values;
                    break;
                }
                case 10: {
                    // packed values: count them, rewind, then read them into the grown array
                    int oldLimit = input.b(input.d());
                    int start = input.h();
                    int count = 0;
                    while (input.g() > 0) {
                        input.e();
                        count++;
                    }
                    input.d(start);
                    int index = this.a == null ? 0 : this.a.length;
                    long[] values = new long[count + index];
                    if (index != 0) {
                        System.arraycopy(this.a, 0, values, 0, index);
                    }
                    // Unlike the unpacked case no tag is read between values, since packed data
                    // holds only the varints.
                    for (; index < values.length; index++) {
                        values[index] = input.e();
                    }
                    this.a = values;
                    input.c(oldLimit);
                    break;
                }
                case 16: {
                    int count = aq.b(input, 16);
                    int index = this.b == null ? 0 : this.b.length;
                    long[] values = new long[index + count];
                    if (index != 0) {
                        System.arraycopy(this.b, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = input.e();
                        input.a();
                    }
                    values[index] = input.e();
                    this.b = values;
                    break;
                }
                case 18: {
                    int oldLimit = input.b(input.d());
                    int start = input.h();
                    int count = 0;
                    while (input.g() > 0) {
                        input.e();
                        count++;
                    }
                    input.d(start);
                    int index = this.b == null ? 0 : this.b.length;
                    long[] values = new long[count + index];
                    if (index != 0) {
                        System.arraycopy(this.b, 0, values, 0, index);
                    }
                    for (; index < values.length; index++) {
                        values[index] = input.e();
                    }
                    this.b = values;
                    input.c(oldLimit);
                    break;
                }
                default:
                    if (!aq.a(input, tag)) {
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

        other = (w) other;
        if (!ao.a(this.a, ((w) other).a)) {
            return false;
        }
        if (!ao.a(this.b, ((w) other).b)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 31 * (527 + getClass().getName().hashCode());
        result = 31 * (result + ao.a(this.a));
        return result + ao.a(this.b);
    }
}
