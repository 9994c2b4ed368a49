/*
 * Holds a match's AI car ids and writes or reads them as a single array through Writer/Reader.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class RaceMatchData
{
	public byte[] aiCarId;

	public void writeObject(Writer w) throws IOException 
	{
		w.writeArray(aiCarId);
	}

	public void readObject(Reader r) throws IOException 
	{
		aiCarId=r.readArray();
	}
}
