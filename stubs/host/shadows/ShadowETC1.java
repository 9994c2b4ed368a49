/*
 * Stands in for the device's ETC1 codec (android.opengl.ETC1, native on a device, not implemented
 * by Robolectric). Only what ETC1Util.createTexture calls: the checks and sizes of the 16-byte PKM
 * header ("PKM 10", format, padded width and height, width and height, big-endian shorts) and the
 * size of the encoded data. Nothing is decoded: the texture goes to GL as compressed data.
 */
package shadows;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.opengl.ETC1;

@Implements(ETC1.class)
public class ShadowETC1 {

	static int readShort(Buffer header, int i) {
		ByteBuffer b = (ByteBuffer) header;
		return (b.get(i) & 0xff) << 8 | b.get(i + 1) & 0xff;
	}

	@Implementation
	protected static boolean isValid(Buffer header) {
		ByteBuffer b = (ByteBuffer) header;
		byte[] magic = { 'P', 'K', 'M', ' ', '1', '0' };
		for (int i = 0; i < magic.length; i++) {
			if (b.get(i) != magic[i]) {
				return false;
			}
		}
		int encodedWidth = readShort(header, 8), encodedHeight = readShort(header, 10);
		int width = getWidth(header), height = getHeight(header);
		return readShort(header, 6) == 0 && encodedWidth >= width && encodedWidth - width < 4 && encodedHeight >= height
				&& encodedHeight - height < 4;
	}

	@Implementation
	protected static int getWidth(Buffer header) {
		return readShort(header, 12);
	}

	@Implementation
	protected static int getHeight(Buffer header) {
		return readShort(header, 14);
	}

	@Implementation
	protected static int getEncodedDataSize(int width, int height) {
		return ((width + 3) & ~3) * ((height + 3) & ~3) >> 1;
	}
}
