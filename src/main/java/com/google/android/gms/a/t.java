/*
 * Defines a nano protobuf message with two strings (fields 1 and 2), an int64 (field 3) and a
 * float (field 4), each held boxed so that null means unset and the field is then neither counted
 * nor written. mergeFrom overwrites any field present in the input and leaves the others as they
 * were. computeSerializedSize and writeTo must agree field by field for the cached size to match
 * the output.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class t extends MessageNano
{
  /**
   * Shared empty array, created once under the InternalNano.LAZY_INIT_LOCK lock; the volatile modifier makes the
   * published reference visible to other threads.
   */
  private static volatile t[] e;
  public String a = null;
  public Float d = null;
  public Long c = null;
  public String b = null;

  public t()
  {
    // -1 marks the serialized size as not yet computed.
    this.cachedSize = -1;
  }

  public static t[] a()
  {
    if (e == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (e == null)
          e = new t[0];
      }
    }
    return e;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof t))
      return false;
    t other = (t)obj;
    if (this.a == null)
    {
      if (other.a != null)
        return false;
    }
    else if (!this.a.equals(other.a))
      return false;
    if (this.b == null)
    {
      if (other.b != null)
        return false;
    }
    else if (!this.b.equals(other.b))
      return false;
    if (this.c == null)
    {
      if (other.c != null)
        return false;
    }
    else if (!this.c.equals(other.c))
      return false;
    if (this.d == null)
    {
      if (other.d != null)
        return false;
    }
    else if (!this.d.equals(other.d))
      return false;
    return true;
  }

  @Override
  protected final int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.a != null)
      size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
    if (this.b != null)
      size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
    if (this.c != null)
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
    if (this.d != null)
    {
      // The value itself does not matter: a float always takes 4 fixed bytes, so its size is the
      // tag size plus 4.
      this.d.floatValue();
      int fieldNumber = 4;
      int dataSize = 4;
      size += CodedOutputByteBufferNano.computeTagSize(fieldNumber) + dataSize;
    }
    return size;
  }

  @Override
  public final int hashCode()
  {
    int result = getClass().getName().hashCode() + 527;
    result = 31 * result + (this.a == null ? 0 : this.a.hashCode());
    result = 31 * result + (this.b == null ? 0 : this.b.hashCode());
    result = 31 * result + (this.c == null ? 0 : this.c.hashCode());
    result = 31 * result + (this.d == null ? 0 : this.d.hashCode());
    return result;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano reader)
    throws IOException
  {
    while (true)
    {
      int tag = reader.readTag();
      switch (tag)
      {
      // An unknown tag is skipped by parseUnknownField; if that returns false, control falls
      // through to case 0 and parsing stops as at end of input.
      default:
        if (WireFormatNano.parseUnknownField(reader, tag))
          continue;
      case 0:
        return this;
      // 10 and 18 are fields 1 and 2 length-delimited (field × 8 + 2); 24 is field 3 as a varint.
      case 10:
        this.a = reader.readString();
        break;
      case 18:
        this.b = reader.readString();
        break;
      case 24:
        this.c = reader.readInt64();
        break;
      // 37 is field 4 with wire type 5 (4 × 8 + 5), a fixed 32-bit value read little-endian and
      // turned back into float bits, the inverse of writeFloat in writeTo.
      case 37:
        this.d = Float.intBitsToFloat(reader.readRawLittleEndian32());
        break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano writer)
    throws IOException
  {
    if (this.a != null)
      writer.writeString(1, this.a);
    if (this.b != null)
      writer.writeString(2, this.b);
    if (this.c != null)
      writer.writeInt64(3, this.c.longValue());
    if (this.d != null)
      writer.writeFloat(4, this.d.floatValue());
    super.writeTo(writer);
  }
}
