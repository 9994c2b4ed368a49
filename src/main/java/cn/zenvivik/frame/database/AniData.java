/*
 * Holds an animation index and an action index, copied field by field or through copy(), and
 * stored as two shorts, so values outside the short range come back changed after a write and
 * read.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class AniData
{
	public int ani, action;

	public void set(AniData value)
	{
		ani = value.ani;
		action = value.action;
	}

	public AniData copy()
	{
		return new AniData(ani, action);
	}

	public AniData(int _ani, int _action)
	{
		set(_ani, _action);
	}

	public void set(int _ani, int _action)
	{
		ani = _ani;
		action = _action;
	}

	public AniData()
	{
		super();
	}

	public void writeObject(Writer dos) throws IOException
	{

		dos.writeShort((short) ani);
		dos.writeShort((short) action);

	}

	public void readObject(Reader dis) throws IOException
	{
		ani = dis.readShort();
		action = dis.readShort();

	}

}
