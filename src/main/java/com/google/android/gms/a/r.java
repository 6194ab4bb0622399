package com.google.android.gms.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class r extends MessageNano {
	private static volatile r[] e;

	public r() {
		cachedSize = -1;
	}

	public Integer a = null;
	public Boolean d = null;
	public w b = null;
	public w c = null;

	public static r[] a() {
		if (e == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (e == null) {
					e = new r[0];
				}
			}
		}
		return e;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean equal;
		if (obj == this)
			equal = true;
		else if (!(obj instanceof r)) {
			equal = false;
		} else {
			r other = (r) obj;
			if (a == null) {
				if (other.a != null)
					return false;
			} else if (!a.equals(other.a))
				return false;
			if (b == null) {
				if (other.b != null)
					return false;
			} else if (!b.equals(other.b))
				return false;
			if (c == null) {
				if (other.c != null)
					return false;
			} else if (!c.equals(other.c))
				return false;
			if (d == null) {
				if (other.d != null)
					return false;
			} else if (!d.equals(other.d))
				return false;
			equal = true;
		}
		return equal;
	}

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (a != null) {
			int id = 1;
			int value = a.intValue();
			size += CodedOutputByteBufferNano.computeInt32Size(id, value);
		}
		if (b != null) {
			int id = 2;
			w field = b;
			size += CodedOutputByteBufferNano.computeMessageSize(id, field);
		}
		if (c != null) {
			int id = 3;
			w field = c;
			size += CodedOutputByteBufferNano.computeMessageSize(id, field);
		}
		if (d != null) {
			d.booleanValue();
			int id = 4;
			int dataSize = 1;
			size += CodedOutputByteBufferNano.computeTagSize(id) + dataSize;
		}
		return size;
	}

	@Override
	public final int hashCode() {
		int result = getClass().getName().hashCode() + 527;
		result = 31
				* result
				+ (a == null ? 0 : a.hashCode());
		result = 31
				* result
				+ (b == null ? 0 : b.hashCode());
		result = 31
				* result
				+ (c == null ? 0 : c.hashCode());
		result = 31
				* result
				+ (d == null ? 0 : d.hashCode());
		return result;
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano writer) throws IOException {
		if (a != null) {
			int id = 1;
			int value = a.intValue();
			writer.writeInt32(id, value);
		}
		if (b != null) {
			int id = 2;
			w field = b;
			writer.writeMessage(id, field);
		}
		if (c != null) {
			int id = 3;
			w field = c;
			writer.writeMessage(id, field);
		}
		if (d != null) {
			boolean value = d.booleanValue();
			int id = 4;
			writer.writeBool(id, value);
		}
		super.writeTo(writer);
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano reader)
			throws IOException {
		while (true) {
			int tag = reader.readTag();
			switch (tag) {
			default:
				if (WireFormatNano.parseUnknownField(reader, tag))
					continue;
			case 0:
				return this;
			case 8:
				a = reader.readInt32();
				break;
			case 18:
				if (b == null) {
					b = new w();
				}
				reader.readMessage(b);
				break;
			case 26:
				if (c == null) {
					c = new w();
				}
				reader.readMessage(c);
				break;
			case 32:
				d = reader.readBool();
				break;
			}
		}
	}
}
