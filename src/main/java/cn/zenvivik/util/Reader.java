/*
 * Decodes values from a byte array through one cursor, rindex, which each instance method advances
 * by the bytes it uses, so calls must follow the write order exactly. Scalars are big-endian;
 * strings come as UTF-8, modified UTF-8 or two-byte chars; arrays carry int counts with -1 for
 * null. Reading past the end of the array throws an index exception. The static methods read the
 * same formats from an InputStream and throw EOFException when the stream ends partway through a
 * value.
 */
package cn.zenvivik.util;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.AniData;
import cn.zenvivik.math.Vector3f;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Big-endian reader over a byte array, the mirror of Writer. Arrays start with an int count; a
 * count of -1 reads back as null.
 */
public class Reader {
	public byte[] readData;
	public int rindex;

	public Reader(byte[] data) {
		readData = data;
	}

	/**
	 * Only rewinds the cursor; the data array is kept.
	 */
	public void reset() {
		rindex = 0;
	}

	public byte readByte() {
		return readData[rindex++];
	}

	public boolean readBoolean() {
		return readData[rindex++] != 0;
	}

	public short readShort() {
		// Java evaluates operands left to right, so the first byte is the high one; bytes 0xFF
		// 0xFE give -2 because of the cast to short.
		return (short) (((readData[rindex++] & 0xff) << 8) | (readData[rindex++] & 0xff));
	}

	public int readInt() {
		return ((readData[rindex++] & 0xff) << 24) | ((readData[rindex++] & 0xff) << 16)
				| ((readData[rindex++] & 0xff) << 8) | (readData[rindex++] & 0xff);
	}

	public long readLong() {
		// The low half is masked so its sign cannot spill into the high half: ints 1 and -1 give
		// 8589934591, not -1.
		return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
	}

	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}

	// Unsigned short byte length, then UTF-8.
	public String readString() {
		// The mask makes lengths from 32768 to 65535 usable instead of negative.
		int length = readShort() & 0xffff;
		String s = new String(readData, rindex, length, StandardCharsets.UTF_8);
		rindex += length;
		return s;
	}

	/**
	 * DataInput's format: unsigned short byte length, then modified UTF-8.
	 */
	public String readUTF() {
		ByteArrayInputStream in = new ByteArrayInputStream(readData, rindex, readData.length - rindex);
		try {
			String s = DataInputStream.readUTF(new DataInputStream(in));
			// The stream ends at readData.length, so available() is the bytes left and this puts
			// rindex just past the string.
			rindex = readData.length - in.available();
			return s;
		} catch (IOException e) {
			// Malformed or truncated data surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Int char count, then the chars high byte first.
	 */
	public String readUnicode() {
		// Shifted to bytes: 3 chars take 6 bytes.
		int length = readInt() << 1;
		char[] chars = Tools.unicodeToCharArray(readData, rindex, length);
		rindex += length;
		return new String(chars);
	}

	public byte[] readArray() {
		int length = readInt();
		if (length < 0)
			return null;
		byte[] a = new byte[length];
		// Copies the bytes, so the returned array does not share storage with readData.
		System.arraycopy(readData, rindex, a, 0, length);
		rindex += length;
		return a;
	}

	public short[] readShortArray() {
		int length = readInt();
		if (length < 0)
			return null;
		short[] a = new short[length];
		for (int i = 0; i < length; i++)
			a[i] = readShort();
		return a;
	}

	public int[] readIntArray() {
		int length = readInt();
		if (length < 0)
			return null;
		int[] a = new int[length];
		for (int i = 0; i < length; i++)
			a[i] = readInt();
		return a;
	}

	public float[] readFloatArray() {
		int length = readInt();
		if (length < 0)
			return null;
		float[] a = new float[length];
		for (int i = 0; i < length; i++)
			a[i] = readFloat();
		return a;
	}

	public boolean[] readBooleanArray() {
		int length = readInt();
		if (length < 0)
			return null;
		boolean[] a = new boolean[length];
		for (int i = 0; i < length; i++)
			a[i] = readBoolean();
		return a;
	}

	public String[] readStringArray() {
		int length = readInt();
		if (length < 0)
			return null;
		String[] a = new String[length];
		for (int i = 0; i < length; i++)
			a[i] = readString();
		return a;
	}

	public short[][] readShortArray_D() {
		int length = readInt();
		if (length < 0)
			return null;
		short[][] a = new short[length][];
		for (int i = 0; i < length; i++)
			a[i] = readShortArray();
		return a;
	}

	/**
	 * Planes of rows; each row is read like readArray.
	 */
	public byte[][][] readByteArray_T() {
		int length = readInt();
		if (length < 0)
			return null;
		byte[][][] a = new byte[length][][];
		for (int i = 0; i < length; i++) {
			int rows = readInt();
			// A plane count of -1 leaves that plane null and goes on to the next.
			if (rows < 0)
				continue;
			a[i] = new byte[rows][];
			for (int j = 0; j < rows; j++)
				a[i][j] = readArray();
		}
		return a;
	}

	/**
	 * Reads the row count of an Array_D and returns it empty, or null for -1.
	 */
	private Array_D readArray_D() {
		int length = readInt();
		return length < 0 ? null : new Array_D(length);
	}

	/**
	 * Reads the item count of row i and creates the row, or returns -1 and leaves the row null.
	 */
	private int readRow(Array_D d, int i) {
		int size = readInt();
		// For -1, d.array[i] stays null and the caller's item loop runs zero times.
		if (size >= 0)
			d.array[i] = new Array();
		return size;
	}

	public Array_D readShortArrayItems_D() {
		Array_D d = readArray_D();
		// A null Array_D skips the loop and is returned as null.
		for (int i = 0; d != null && i < d.size(); i++) {
			int size = readRow(d, i);
			for (int j = 0; j < size; j++)
				d.array[i].add(Short.valueOf(readShort()));
		}
		return d;
	}

	public Array_D readIntArrayItems_D() {
		Array_D d = readArray_D();
		for (int i = 0; d != null && i < d.size(); i++) {
			int size = readRow(d, i);
			for (int j = 0; j < size; j++)
				d.array[i].add(Integer.valueOf(readInt()));
		}
		return d;
	}

	public Array_D readBoolArrayItems_D() {
		Array_D d = readArray_D();
		for (int i = 0; d != null && i < d.size(); i++) {
			int size = readRow(d, i);
			for (int j = 0; j < size; j++)
				d.array[i].add(Boolean.valueOf(readBoolean()));
		}
		return d;
	}

	public Array_D readAniDataArrayItems_D() {
		Array_D d = readArray_D();
		try {
			for (int i = 0; d != null && i < d.size(); i++) {
				int size = readRow(d, i);
				for (int j = 0; j < size; j++) {
					AniData data = new AniData();
					// Each item reads itself from this reader and moves rindex; its checked
					// IOException is rethrown unchecked.
					data.readObject(this);
					d.array[i].add(data);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return d;
	}

	public Array_D readGraphArrayItems_D() {
		Array_D d = readArray_D();
		try {
			for (int i = 0; d != null && i < d.size(); i++) {
				int size = readRow(d, i);
				for (int j = 0; j < size; j++)
					d.array[i].add(Graph.load(this));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return d;
	}

	public void read(Vector3f v) {
		v.x = readFloat();
		v.y = readFloat();
		v.z = readFloat();
	}

	// ---------- InputStream, same formats ----------

	private static int read(InputStream is) throws IOException {
		// Throws rather than letting -1 into the shifts of the callers.
		int b = is.read();
		if (b < 0)
			throw new EOFException();
		return b;
	}

	private static byte[] readFully(InputStream is, int length) throws IOException {
		byte[] a = new byte[length];
		// readFully waits for all bytes or throws EOFException if the stream ends first.
		new DataInputStream(is).readFully(a);
		return a;
	}

	public static byte readByte(InputStream is) throws IOException {
		return (byte) read(is);
	}

	public static int readUnsignedByte(InputStream is) throws IOException {
		return read(is);
	}

	public static short readShort(InputStream is) throws IOException {
		return (short) ((read(is) << 8) | read(is));
	}

	/**
	 * Three bytes, unsigned, e.g. an RGB colour.
	 */
	public static int readTri(InputStream is) throws IOException {
		// Bytes 0x12 0x34 0x56 give 0x123456; the result is never negative.
		return (read(is) << 16) | (read(is) << 8) | read(is);
	}

	public static int readInt(InputStream is) throws IOException {
		return (read(is) << 24) | (read(is) << 16) | (read(is) << 8) | read(is);
	}

	public static String readUTF(InputStream is) throws IOException {
		return DataInputStream.readUTF(new DataInputStream(is));
	}

	public static String readString(InputStream is) throws IOException {
		// Same layout as the instance readString: unsigned short length, then that many UTF-8
		// bytes.
		return new String(readFully(is, readShort(is) & 0xffff), StandardCharsets.UTF_8);
	}

	public static byte[] readArray(InputStream is) throws IOException {
		int length = readInt(is);
		return length < 0 ? null : readFully(is, length);
	}

	/**
	 * Returns null when the stream has ended before the frame or its length fails the check.
	 */
	public static byte[] readEncodeArray(InputStream is) throws IOException {
		// The first byte is read raw, so a stream already at its end gives null instead of
		// EOFException; an end after that byte still throws.
		int b = is.read();
		if (b < 0)
			return null;
		// The four bytes form a big-endian int that Encode.decodeLenth turns into the length,
		// negative on failure.
		int length = Encode.decodeLenth((b << 24) | (read(is) << 16) | (read(is) << 8) | read(is));
		return length < 0 ? null : readFully(is, length);
	}
}
