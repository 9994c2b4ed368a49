/*
 * Screen size and frame-timing settings stored as five shorts. readInfo and writeInfo must keep
 * the same field order: width, height, TimePerFrame, MinTimePerFrame, version.
 */
package cn.zenvivik;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class GameSettings {
	public int width, height;
	public int version = 1;
	public int TimePerFrame = 40;
	public int MinTimePerFrame = 20;

	public void readInfo(Reader dis) {
		width = dis.readShort();
		height = dis.readShort();
		TimePerFrame = dis.readShort();
		MinTimePerFrame = dis.readShort();
		version = dis.readShort();
	}

	public void writeInfo(Writer dos) {
		dos.writeShort(width);
		dos.writeShort(height);
		dos.writeShort(TimePerFrame);
		dos.writeShort(MinTimePerFrame);
		dos.writeShort(version);
	}
}
