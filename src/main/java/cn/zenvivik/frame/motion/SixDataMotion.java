/*
 * Appends a fifth and sixth source/destination pair after FourDataMotion's data, giving twelve
 * floats in all, read and written in one fixed order.
 */
package cn.zenvivik.frame.motion;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SixDataMotion extends FourDataMotion {
	public float data5Src,data5Des;
	public float data6Src,data6Des;
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		data5Src = dis.readFloat();
		data5Des = dis.readFloat();
		data6Src = dis.readFloat();
		data6Des = dis.readFloat();
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeFloat(data5Src);
		dos.writeFloat(data5Des);
		dos.writeFloat(data6Src);
		dos.writeFloat(data6Des);
	}
	
}
