/*
 * Serializes primitives, strings, flat and nested arrays and row structures into one byte array
 * that grows as needed. Every write calls ensure first and then advances position, and getArray
 * copies out the bytes before position. Because getArray stops at position, moving the position
 * back with setPosition shortens what it returns. The static OutputStream helpers build a fresh
 * Writer, use the same instance method, and pass its bytes on, so stream output and buffer output
 * share one format.
 */
package cn.zenvivik.util;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.AniData;
import cn.zenvivik.math.Vector3f;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Growable big-endian byte buffer; Reader reads back what it writes. Arrays start with an int
 * count, and a null array is written as -1.
 */
public class Writer {
	private byte[] data = new byte[256];
	private int position;

	private void ensure(int n) {
		// Asks Tools.ensureCapacity for an array holding position + n bytes; the field then points
		// to whatever array it returns.
		data = Tools.ensureCapacity(data, position + n);
	}

	/**
	 * The bytes before the current position.
	 */
	public byte[] getArray() {
		// Returns a copy, so later writes into data do not change an array already handed out.
		byte[] a = new byte[position];
		System.arraycopy(data, 0, a, 0, position);
		return a;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void skip(int n) {
		// The skipped bytes are not written and keep whatever the buffer already held at those
		// offsets.
		ensure(n);
		position += n;
	}

	public void write(byte[] b) {
		write(b, 0, b.length);
	}

	public void write(byte[] b, int offset, int length) {
		ensure(length);
		System.arraycopy(b, offset, data, position, length);
		position += length;
	}

	public void writeByte(int v) {
		ensure(1);
		data[position++] = (byte) v;
	}

	public void writeBoolean(boolean v) {
		writeByte(v ? 1 : 0);
	}

	public void writeShort(int v) {
		ensure(2);
		// High byte first: 0x1234 is stored as 0x12, 0x34. Only the low 16 bits of v are kept.
		data[position++] = (byte) (v >> 8);
		data[position++] = (byte) v;
	}

	public void writeInt(int v) {
		ensure(4);
		// Big-endian, so -1 (the null-array marker) is stored as FF FF FF FF.
		data[position++] = (byte) (v >> 24);
		data[position++] = (byte) (v >> 16);
		data[position++] = (byte) (v >> 8);
		data[position++] = (byte) v;
	}

	public void writeFloat(float v) {
		// Stored as the IEEE bits through writeInt, so 1.0f becomes 3F 80 00 00.
		writeInt(Float.floatToIntBits(v));
	}

	// Unsigned short byte length, then UTF-8.
	public void writeString(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		// The prefix counts encoded bytes, not chars: "aé" gives 00 03, then three bytes, because
		// é takes two bytes in UTF-8.
		writeShort(b.length);
		write(b);
	}

	/**
	 * DataOutput's format: unsigned short byte length, then modified UTF-8.
	 */
	public void writeUTF(String s) {
		// DataOutputStream writes its own two-byte length, so its bytes are appended unchanged. A
		// string over 65535 encoded bytes makes it throw UTFDataFormatException, which is an
		// IOException and surfaces here as a RuntimeException.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new DataOutputStream(out).writeUTF(s);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		write(out.toByteArray());
	}

	/**
	 * Int char count, then the chars high byte first: 2n+4 bytes.
	 */
	public void writeUnicode(String s) {
		char[] chars = s.toCharArray();
		writeInt(chars.length);
		// For "ab" this writes 00 00 00 02, then 00 61 00 62: 2*2+4 = 8 bytes.
		write(Tools.unicodeToByteArray(chars, 0, chars.length));
	}

	public void writeArray(byte[] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		write(a);
	}

	/**
	 * The length is masked by Encode.encodeLenth; Reader.readEncodeArray reads it back.
	 */
	public void writeEncodeArray(byte[] a) {
		// There is no -1 case here: a must not be null, because a.length is read before anything
		// is written.
		writeInt(Encode.encodeLenth(a.length));
		write(a);
	}

	public void writeShortArray(short[] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			writeShort(a[i]);
	}

	public void writeIntArray(int[] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			writeInt(a[i]);
	}

	public void writeFloatArray(float[] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			writeFloat(a[i]);
	}

	public void writeBooleanArray(boolean[] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			writeBoolean(a[i]);
	}

	public void writeStringArray(String[] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			writeString(a[i]);
	}

	/**
	 * An outer count, then each row in writeShortArray's format, so a null row inside is also
	 * written as -1.
	 */
	public void writeShortArray_D(short[][] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			writeShortArray(a[i]);
	}

	/**
	 * Planes of rows; each row is written like writeArray.
	 */
	public void writeByteArray_T(byte[][][] a) {
		if (a == null) {
			writeInt(-1);
			return;
		}
		writeInt(a.length);
		for (int i = 0; i < a.length; i++) {
			// A null plane is written as -1 and the next plane follows directly. A null row inside
			// a plane gets -1 from writeArray.
			if (a[i] == null) {
				writeInt(-1);
				continue;
			}
			writeInt(a[i].length);
			for (int j = 0; j < a[i].length; j++)
				writeArray(a[i][j]);
		}
	}

	/**
	 * Writes the row count of d, or -1 for null.
	 */
	private int writeArray_D(Array_D d) {
		// The callers loop rows times, so for a null d the -1 is all that is written.
		int size = d == null ? -1 : d.size();
		writeInt(size);
		return size;
	}

	/**
	 * Writes the item count of row i, or -1 for a missing row.
	 */
	private int writeRow(Array_D d, int i) {
		// Only the first size entries of the row's items are written; any slots beyond size are
		// ignored.
		int size = d.array[i] == null ? -1 : d.array[i].size;
		writeInt(size);
		return size;
	}

	public void writeShortArrayItems_D(Array_D d) {
		int rows = writeArray_D(d);
		for (int i = 0; i < rows; i++) {
			int size = writeRow(d, i);
			// Each item must be a Short, or the cast throws ClassCastException partway through the
			// output.
			for (int j = 0; j < size; j++)
				writeShort(((Short) d.array[i].items[j]).shortValue());
		}
	}

	public void writeIntArrayItems_D(Array_D d) {
		int rows = writeArray_D(d);
		for (int i = 0; i < rows; i++) {
			int size = writeRow(d, i);
			for (int j = 0; j < size; j++)
				writeInt(((Integer) d.array[i].items[j]).intValue());
		}
	}

	public void writeBoolArrayItems_D(Array_D d) {
		int rows = writeArray_D(d);
		for (int i = 0; i < rows; i++) {
			int size = writeRow(d, i);
			for (int j = 0; j < size; j++)
				writeBoolean(((Boolean) d.array[i].items[j]).booleanValue());
		}
	}

	public void writeAniDataArrayItems_D(Array_D d) {
		int rows = writeArray_D(d);
		// Each AniData writes itself into this same Writer at the current position. Its checked
		// IOException is rethrown unchecked, so the method keeps the same signature as the other
		// row writers.
		try {
			for (int i = 0; i < rows; i++) {
				int size = writeRow(d, i);
				for (int j = 0; j < size; j++)
					((AniData) d.array[i].items[j]).writeObject(this);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void writeGraphArrayItems_D(Array_D d) {
		int rows = writeArray_D(d);
		try {
			for (int i = 0; i < rows; i++) {
				int size = writeRow(d, i);
				for (int j = 0; j < size; j++)
					((Graph) d.array[i].items[j]).writeObject(this);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void write(Vector3f v) {
		writeFloat(v.x);
		writeFloat(v.y);
		writeFloat(v.z);
	}

	// ---------- OutputStream, same formats ----------

	public static void writeArray(OutputStream os, byte[] a) throws IOException {
		// Uses a temporary Writer so the bytes sent to os match writeArray's buffer format
		// exactly.
		Writer w = new Writer();
		w.writeArray(a);
		os.write(w.getArray());
	}

	public static void writeEncodeArray(OutputStream os, byte[] a) throws IOException {
		Writer w = new Writer();
		w.writeEncodeArray(a);
		os.write(w.getArray());
	}
}
