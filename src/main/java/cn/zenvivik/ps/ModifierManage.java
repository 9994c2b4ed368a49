/*
 * Keeps the modifiers in a Vector and stores them as a short count followed by each modifier.
 * writeObject writes each modifier's type byte before its data, and readObject hands each entry to
 * Modifier.load.
 */
package cn.zenvivik.ps;

import cn.zenvivik.ps.modifiers.Modifier;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.util.Vector;

/**
 * 作为GeneratorData的组成部分
 * 
 */
public class ModifierManage {
	public Vector modyfiers = new Vector();// 影响者集合

	public void readObject(Reader dis) {
		int count = dis.readShort();
		Modifier modify;
		for (int k = 0; k < count; k++) {
			modify = Modifier.load(dis);
			// Loaded modifiers are appended, so any existing entries are kept.
			modyfiers.add(modify);
		}
	}

	public void writeObject(Writer dos) {
		dos.writeShort((short) modyfiers.size());
		Modifier space;
		for (int k = 0; k < modyfiers.size(); k++) {
			space = (Modifier) modyfiers.get(k);
			dos.writeByte((byte) space.getType());
			space.writeObject(dos);
		}
	}

}
