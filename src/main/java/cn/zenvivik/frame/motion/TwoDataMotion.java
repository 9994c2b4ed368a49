/*
 * Adds a second source/destination float pair; read and write both call super first, so the stream
 * holds four floats in order.
 */
package cn.zenvivik.frame.motion;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TwoDataMotion extends SingleDataMotion {
	public float data2Src,data2Des;
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		data2Src = dis.readFloat();
		data2Des = dis.readFloat();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeFloat(data2Src);
		dos.writeFloat(data2Des);
	}
	
}
