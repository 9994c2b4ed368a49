/*
 * Holds a list of typed slots that readObject fills from a stream, one type byte then its payload
 * per slot; the typed getters and setters then reach the slots by index. String and image slots
 * keep only an id, which is looked up through the Database singleton on each get. Graph slots hold
 * a GraphObj that finds its graph on first use. writeObject emits the type short and then binData
 * as-is, so binData must be non-null before it is called.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class DataObject
{

	public short type = -1;

	public static final int BoolType = 2;
	public static final int StringType = 3;
	public static final int AniType = 5;
	public static final int GraphType = 6;
	public static final int ImageType = 4;
	public static final int IntType = 1;
	public Object[] data;
	public byte[] types;
	public byte[] binData;

	public Graph getGraph(int index)
	{
		// The slot must hold a GraphObj, meaning it was read as GraphType; any other slot fails
		// the cast with ClassCastException.
		GraphObj g = (GraphObj) data[index];
		return g.getGraph();
	}

	public void setGraph(int index, Graph g)
	{
		((GraphObj) data[index]).g = g;
	}

	public int getInt(int index)
	{
		return ((Integer) data[index]).intValue();
	}

	public void setInt(int index, int value)
	{
		data[index] = new Integer(value);
	}

	/**
	 * Copies ani and action into the AniData already in the slot instead of replacing it, so the
	 * slot must already hold one.
	 */
	public void setAniData(int index, AniData value)
	{
		((AniData) data[index]).set(value);
	}

	public AniData getAniData(int index)
	{
		return (AniData) data[index];
	}

	public boolean getBool(int index)
	{
		return ((Boolean) data[index]).booleanValue();
	}

	public void setBool(int index, boolean value)
	{
		data[index] = new Boolean(value);
	}

	public Image getImage(int index)
	{

		return Database.getIns().getImage(((Integer) data[index]).intValue());
	}

	public void setImage(int index, int imageId)
	{

		data[index] = new Integer(imageId);
	}

	public String getString(int index)
	{
		return Database.getIns().getText(((Integer) data[index]).intValue());

	}

	public void setString(int index, int StringId)
	{
		data[index] = new Integer(StringId);
	}

	public void readObject(Reader r) throws IOException
	{
		// Inside the loop below, the local byte named type shadows this field, so the field keeps
		// the object's own type.
		type = r.readShort();

		int count = r.readShort();
		data = new Object[count];
		types = new byte[count];
		for (int i = 0; i < count; i++)
		{
			byte type = r.readByte();

			types[i] = type;
			// A type byte not listed here leaves the slot null and consumes no payload bytes.
			switch (type)
			{
			case IntType:
				data[i] = new Integer(r.readInt());
				break;
			case BoolType:
				data[i] = new Boolean(r.readBoolean());
				break;

			case StringType:
				data[i] = new Integer(r.readShort());
				break;

			case ImageType:
				data[i] = new Integer(r.readShort());
				break;
			case AniType:
				// Java evaluates arguments left to right, so the first short read becomes ani and
				// the second becomes action.
				data[i] = new AniData(r.readShort(), r.readShort());
				break;
			case GraphType:
				data[i] = new GraphObj();
				((GraphObj) data[i]).readObject(r);
				break;
			}
		}
	}

	public void writeObject(Writer w) throws IOException
	{

		w.writeShort(type);
		w.write(binData, 0, binData.length);

	}

	public DataObject copy()
	{
		int count = types.length;
		DataObject dOjb = new DataObject();
		dOjb.data = new Object[count];
		// The types array is shared with the original. Only AniData slots are deep-copied; a
		// GraphObj is shared, so resolving it through one copy also resolves it for the other.
		// type and binData are not copied.
		dOjb.types = types;
		for (int i = 0; i < count; i++)
		{
			byte type = types[i];
			switch (type)
			{
			case IntType:
				dOjb.data[i] = data[i];
				break;
			case BoolType:
				dOjb.data[i] = data[i];
				break;
			case StringType:
				dOjb.data[i] = data[i];
				break;

			case ImageType:
				dOjb.data[i] = data[i];
				break;
			case GraphType:
				dOjb.data[i] = data[i];
				break;

			case AniType:
				dOjb.data[i] = ((AniData) data[i]).copy();
				break;
			}
		}
		return dOjb;
	}
}
