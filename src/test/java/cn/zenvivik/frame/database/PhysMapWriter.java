/*
 * Serialises the map that PhysMapTest.map() builds into a Writer and hands the resulting bytes to
 * AssetsWriter under the asset name physmap0.map.
 */
package cn.zenvivik.frame.database;

import java.io.IOException;

import org.junit.Test;

import cn.zenvivik.AssetsWriter;
import cn.zenvivik.util.Writer;

/**
 * Writes src/main/assets/physmap0.map, the map PhysMapTest loads, from PhysMapTest.map(). Run on
 * its own: mvn -q test -Dtest=PhysMapWriter
 */
public class PhysMapWriter {

	@Test
	public void write() throws IOException {
		Writer w = new Writer();
		PhysMapTest.map().writeObject(w);
		AssetsWriter.write("physmap0.map", w.getArray());
	}
}
