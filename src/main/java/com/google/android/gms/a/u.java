package com.google.android.gms.a;

import java.io.IOException;

/**
 * Message holding a single repeated field 1 of v items. Null array slots are skipped when sizing
 * and writing.
 */
public final class u extends ap
{
  public v[] a = v.a();

  public u()
  {
    this.B = -1;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof u))
      return false;
    u other = (u)obj;
    return ao.a(this.a, other.a);
  }

  @Override
  protected final int b()
  {
    int size = super.b();
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int i = 0; i < this.a.length; i++)
      {
        v item = this.a[i];
        if (item != null)
          size += am.b(1, item);
      }
    }
    return size;
  }

  @Override
  public final int hashCode()
  {
    return (getClass().getName().hashCode() + 527) * 31 + ao.a(this.a);
  }

  @Override
  public final ap a(al reader)
    throws IOException
  {
    while (true)
    {
      int tag = reader.a();
      // Tag 10 is field 1, length-delimited. Other tags are handed to aq.a, and when it returns
      // false, control falls through to case 0 and parsing stops.
      switch (tag)
      {
      default:
        if (aq.a(reader, tag))
          continue;
      case 0:
        return this;
      case 10:
        // grow the array by the run of consecutive items and read them all
        int runLength = aq.b(reader, 10);
        int index = this.a == null ? 0 : this.a.length;
        v[] newItems = new v[runLength + index];
        if (index != 0)
          System.arraycopy(this.a, 0, newItems, 0, index);
        // New items are appended after any existing ones. Each tag read between items is the next
        // 10 in the run and is dropped. The last item is read without taking a tag, so the
        // following tag is read by the outer loop.
        for (; index < newItems.length - 1; index++)
        {
          newItems[index] = new v();
          reader.a(newItems[index]);
          reader.a();
        }
        newItems[index] = new v();
        reader.a(newItems[index]);
        this.a = newItems;
        break;
      }
    }
  }

  @Override
  public final void a(am writer)
    throws IOException
  {
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int i = 0; i < this.a.length; i++)
      {
        v item = this.a[i];
        if (item != null)
          writer.a(1, item);
      }
    }
    super.a(writer);
  }
}
