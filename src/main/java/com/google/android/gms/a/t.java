package com.google.android.gms.a;

import java.io.IOException;

/**
 * Message with two string fields, a long field 3 and a float field 4. Fields that are null are
 * skipped when sizing and writing.
 */
public final class t extends ap
{
  /**
   * Shared empty array, created once under the ao.a lock; the volatile modifier makes the
   * published reference visible to other threads.
   */
  private static volatile t[] e;
  public String a = null;
  public Float d = null;
  public Long c = null;
  public String b = null;

  public t()
  {
    this.B = -1;
  }

  public static t[] a()
  {
    if (e == null)
    {
      synchronized (ao.a)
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
  protected final int b()
  {
    int size = super.b();
    if (this.a != null)
      size += am.b(1, this.a);
    if (this.b != null)
      size += am.b(2, this.b);
    if (this.c != null)
      size += am.c(3, this.c.longValue());
    // The float takes a fixed 4 bytes after its tag, whatever its value. The call on d only
    // unboxes it and has no other effect on the size.
    if (this.d != null)
    {
      this.d.floatValue();
      int fieldNumber = 4;
      int dataSize = 4;
      size += am.a(fieldNumber) + dataSize;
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
  public final ap a(al reader)
    throws IOException
  {
    while (true)
    {
      int tag = reader.a();
      switch (tag)
      {
      default:
        if (aq.a(reader, tag))
          continue;
      case 0:
        return this;
      case 10:
        this.a = reader.c();
        break;
      case 18:
        this.b = reader.c();
        break;
      case 24:
        this.c = reader.e();
        break;
      // Tag 37 is field 4, wire type 5, which is a fixed 32-bit value. The raw bits are turned
      // back into a float, which keeps NaN and negative zero.
      case 37:
        this.d = Float.intBitsToFloat(reader.f());
        break;
      }
    }
  }

  @Override
  public final void a(am writer)
    throws IOException
  {
    if (this.a != null)
      writer.a(1, this.a);
    if (this.b != null)
      writer.a(2, this.b);
    if (this.c != null)
      writer.b(3, this.c.longValue());
    // The field order here matches b(), and each field number must agree with its tag in the
    // parser.
    if (this.d != null)
      writer.a(4, this.d.floatValue());
    super.a(writer);
  }
}
