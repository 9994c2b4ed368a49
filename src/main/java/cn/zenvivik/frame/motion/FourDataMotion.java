/*
 * Adds a third and fourth source/destination float pair after the two pairs handled by
 * TwoDataMotion, in the same order on read and write.
 */
package cn.zenvivik.frame.motion;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class FourDataMotion extends TwoDataMotion {
	public float data3Src,data3Des;
	public float data4Src,data4Des;
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		data3Src = dis.readFloat();
		data3Des = dis.readFloat();
		data4Src = dis.readFloat();
		data4Des = dis.readFloat();
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeFloat(data3Src);
		dos.writeFloat(data3Des);
		dos.writeFloat(data4Src);
		dos.writeFloat(data4Des);
	}
}
