/*
 * Defines a nano protobuf message whose only content is a repeated message field of type v (field
 * 1). Parsing appends each run of field-1 items to the existing array. writeTo and
 * computeSerializedSize both skip null slots, so the cached size matches the bytes written.
 */
package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class u extends MessageNano
{
  /**
   * Initialized from v.a(); parsing replaces it with a new array holding the old items plus the
   * new ones.
   */
  public v[] a = v.a();

  public u()
  {
    this.cachedSize = -1;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof u))
      return false;
    u other = (u)obj;
    return InternalNano.equals(this.a, other.a);
  }

  @Override
  protected final int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int i = 0; i < this.a.length; i++)
      {
        v item = this.a[i];
        if (item != null)
          size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      }
    }
    return size;
  }

  @Override
  public final int hashCode()
  {
    // With one field the usual scheme collapses to one step: for a class name hash h the result is
    // (h + 527) × 31 + the array hash.
    return (getClass().getName().hashCode() + 527) * 31 + InternalNano.hashCode(this.a);
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano reader)
    throws IOException
  {
    while (true)
    {
      int tag = reader.readTag();
      // Tag 10 is field 1, length-delimited. Other tags are handed to WireFormatNano.parseUnknownField, and when it returns
      // false, control falls through to case 0 and parsing stops.
      switch (tag)
      {
      default:
        if (WireFormatNano.parseUnknownField(reader, tag))
          continue;
      case 0:
        return this;
      case 10:
        // grow the array by the run of consecutive items and read them all
        int runLength = WireFormatNano.getRepeatedFieldArrayLength(reader, 10);
        int index = this.a == null ? 0 : this.a.length;
        v[] newItems = new v[runLength + index];
        if (index != 0)
          System.arraycopy(this.a, 0, newItems, 0, index);
        // Every item but the last is followed by a readTag that consumes the next field-1 tag
        // counted in the run; the last is read below without one. With no existing items and a run
        // of 1, this loop is skipped and only slot 0 is filled below.
        for (; index < newItems.length - 1; index++)
        {
          newItems[index] = new v();
          reader.readMessage(newItems[index]);
          reader.readTag();
        }
        newItems[index] = new v();
        reader.readMessage(newItems[index]);
        this.a = newItems;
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
        v item = this.a[i];
        if (item != null)
          writer.writeMessage(1, item);
      }
    }
    super.writeTo(writer);
  }
}
