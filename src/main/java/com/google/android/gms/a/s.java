/*
 * Defines a nano protobuf message with a repeated message field of type t (field 1), a string
 * (field 2), two int64 values (fields 3 and 4) and an int32 (field 5). Boxed fields stay null when
 * unset and are then neither counted nor written. mergeFrom delegates to b, which overwrites
 * scalar fields present in the input and appends to the repeated field. computeSerializedSize and
 * writeTo walk the same fields with the same null checks, so the size the library caches matches
 * the bytes written.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class s extends MessageNano
{
  /**
   * Shared empty array, created once under the InternalNano.LAZY_INIT_LOCK lock with double-checked locking. The volatile
   * modifier makes the published reference visible to other threads.
   */
  private static volatile s[] f;
  /**
   * Starts as the shared empty array from t.a(), so a fresh message has no entries without
   * allocating; parsing builds a new array rather than writing into this one.
   */
  public t[] a = t.a();
  public Long d = null;
  public Integer e = null;
  public String b = null;
  public Long c = null;

  public s()
  {
    // -1 marks the serialized size as not yet computed, so it is worked out on first request
    // instead of reusing a stale value.
    this.cachedSize = -1;
  }

  public static s[] a()
  {
    if (f == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (f == null)
          f = new s[0];
      }
    }
    return f;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof s))
      return false;
    s other = (s)obj;
    // The repeated field is compared through InternalNano as an array of entries, not by
    // reference, so messages whose entries match in separate arrays can compare equal.
    if (!InternalNano.equals(this.a, other.a))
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
    if (this.e == null)
    {
      if (other.e != null)
        return false;
    }
    else if (!this.e.equals(other.e))
      return false;
    return true;
  }

  @Override
  protected final int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // The byte count here has to match what writeTo writes, field by field, or the length prefix
    // written by an enclosing message will be wrong.
    if ((this.a != null) && (this.a.length > 0))
    {
      // Null slots are skipped here and in writeTo alike, so they add no bytes and are never
      // written.
      for (int i = 0; i < this.a.length; i++)
      {
        t entry = this.a[i];
        if (entry != null)
          size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
      }
    }
    if (this.b != null)
      size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
    if (this.c != null)
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
    if (this.d != null)
      size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
    if (this.e != null)
      size += CodedOutputByteBufferNano.computeInt32Size(5, this.e.intValue());
    return size;
  }

  @Override
  public final int hashCode()
  {
    int result = getClass().getName().hashCode() + 527;
    result = 31 * result + InternalNano.hashCode(this.a);
    result = 31 * result + (this.b == null ? 0 : this.b.hashCode());
    result = 31 * result + (this.c == null ? 0 : this.c.hashCode());
    result = 31 * result + (this.d == null ? 0 : this.d.hashCode());
    result = 31 * result + (this.e == null ? 0 : this.e.hashCode());
    return result;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano reader)
    throws IOException
  {
    return b(reader);
  }

  public final s b(CodedInputByteBufferNano reader)
    throws IOException
  {
    while (true)
    {
      // readTag gives 0 at the end of the input, which leaves the loop through case 0.
      int tag = reader.readTag();
      switch (tag)
      {
      default:
        // Unknown tags go to WireFormatNano.parseUnknownField. If it returns false, control falls through to case 0 and
        // parsing stops, just as it does at end of input.
        if (WireFormatNano.parseUnknownField(reader, tag))
          continue;
      case 0:
        return this;
      case 10:
        // grow the array by the run of consecutive entries and read them all
        int runLength = WireFormatNano.getRepeatedFieldArrayLength(reader, 10);
        int index = this.a == null ? 0 : this.a.length;
        t[] newEntries = new t[runLength + index];
        if (index != 0)
          System.arraycopy(this.a, 0, newEntries, 0, index);
        // Each entry but the last is followed by a readTag that consumes the next field-1 tag
        // already counted in the run. The last entry is read below without one, so the outer loop
        // reads the following tag itself. For example, with 2 entries present and a run of 3, the
        // array has 5 slots: 0 and 1 are copied, 2 and 3 are read here, and 4 below.
        for (; index < newEntries.length - 1; index++)
        {
          newEntries[index] = new t();
          reader.readMessage(newEntries[index]);
          reader.readTag();
        }
        newEntries[index] = new t();
        reader.readMessage(newEntries[index]);
        this.a = newEntries;
        break;
      // A tag is field number × 8 + wire type: 18 is field 2 length-delimited, and 24, 32 and 40
      // are fields 3, 4 and 5 as varints.
      case 18:
        this.b = reader.readString();
        break;
      case 24:
        this.c = reader.readInt64();
        break;
      case 32:
        this.d = reader.readInt64();
        break;
      case 40:
        this.e = reader.readInt32();
        break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano writer)
    throws IOException
  {
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int i = 0; i < this.a.length; i++)
      {
        t entry = this.a[i];
        if (entry != null)
          writer.writeMessage(1, entry);
      }
    }
    if (this.b != null)
      writer.writeString(2, this.b);
    if (this.c != null)
      writer.writeInt64(3, this.c.longValue());
    if (this.d != null)
      writer.writeInt64(4, this.d.longValue());
    if (this.e != null)
      writer.writeInt32(5, this.e.intValue());
    super.writeTo(writer);
  }
}
