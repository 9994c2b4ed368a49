/*
 * Stores one source and destination float pair as two floats, read and written in the same order;
 * subclasses append more pairs after it.
 */
package cn.zenvivik.frame.motion;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SingleDataMotion extends BasicMotion {
	public float data1Src,data1Des;
	@Override
	public void readObject(Reader dis) throws IOException {
		data1Src = dis.readFloat();
		data1Des = dis.readFloat();
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeFloat(data1Src);
		dos.writeFloat(data1Des);
	}
}
