package cn.zenvivik;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Writer;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ETC1;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Writes the start assets into src/main/assets. Run on its own: mvn -q test -Dtest=AssetsWriter
 */
public class AssetsWriter {
	static final File dir = new File("src/main/assets");

	/** Start form: image 0 at (336,176), 128x128 in the 800x480 design; a click on it goes to form 1. */
	public static final int X = 336, Y = 176, SIZE = 128;

	@Test
	public void write() throws IOException {
		GameSettings settings = new GameSettings();
		settings.width = 800;
		settings.height = 480;
		settings.TimePerFrame = 40;
		settings.MinTimePerFrame = 20;
		settings.version = 1;

		Database db = Worlds.database(new String[] { "start", "second" }, new String[] { "Tap the red square", "Second form" });
		Form start = Worlds.form("start", 0xff202040, 0, X, Y, SIZE, SIZE, 0, 0xffffffff);
		Form second = Worlds.form("second", 0xff204020, 1, X, Y, SIZE, SIZE, 1, 0xffffffff);
		Worlds.gotoFormOnClick(Worlds.image(start), 1);

		write("world.bin", Worlds.worldBytes(settings, Worlds.world(start, second)));
		write("db.bin", Worlds.dbBytes(db));

		GdxNativesLoader.load();
		write("loading.pkm", pkm(256, 32, 0x3060c0ff, false));
		write("start.pkm", pkm(SIZE, SIZE, 0xff0000ff, false));
		write("second.pkm", pkm(SIZE, SIZE, 0x00ff00ff, true));

		effect("Position", "position.vert", "uniform_color.frag", "vertexPosition", "WorldViewProjectionMatrix Color");
		effect("PositionColor", "position_color.vert", "vertex_color.frag", "vertexPosition vertexColor", "WorldViewProjectionMatrix");
		effect("PositionTexture", "position_texture.vert", "texture.frag", "vertexPosition texPosition", "WorldViewProjectionMatrix TexOffset");
		effect("PositionTextureC", "position_texture.vert", "texture_c.frag", "vertexPosition texPosition", "WorldViewProjectionMatrix TexOffset");
		effect("PositionTextureT", "position_texture.vert", "texture.frag", "vertexPosition texPosition", "WorldViewProjectionMatrix TexOffset");
		effect("PositionTextureTC", "position_texture.vert", "texture_c.frag", "vertexPosition texPosition", "WorldViewProjectionMatrix TexOffset");
		effect("PositionColorTexture", "position_color_texture.vert", "color_texture.frag", "vertexPosition vertexColor texPosition",
				"WorldViewProjectionMatrix TexOffset");
		effect("PositionColorTextureC", "position_color_texture.vert", "color_texture_c.frag", "vertexPosition vertexColor texPosition",
				"WorldViewProjectionMatrix TexOffset");
	}

	static void write(String name, byte[] data) throws IOException {
		Files.write(new File(dir, name).toPath(), data);
	}

	/**
	 * An ETC1 PKM as AndroidDataBase opens for a ".png": the colour plane on top, the alpha plane
	 * (grey) below it, so the stored height is twice h. A disc instead of a full square when round.
	 */
	static byte[] pkm(int w, int h, int rgba, boolean round) {
		Pixmap p = new Pixmap(w, h * 2, Pixmap.Format.RGB888);
		p.setColor(0);
		p.fill();
		p.setColor(rgba);
		fill(p, 0, w, h, round);
		p.setColor(0xffffffff);
		fill(p, h, w, h, round);
		ETC1.ETC1Data etc = ETC1.encodeImagePKM(p);
		ByteBuffer buf = etc.compressedData.duplicate();
		buf.clear();
		byte[] data = new byte[buf.capacity()];
		buf.get(data);
		etc.dispose();
		p.dispose();
		return data;
	}

	static void fill(Pixmap p, int y, int w, int h, boolean round) {
		if (round) {
			p.fillCircle(w / 2, y + h / 2, w / 2 - 1);
		} else {
			p.fillRectangle(0, y, w, h);
		}
	}

	/**
	 * Writes name.cfg in the binary layout Config reads: "CFG", 8 skipped bytes, the key table
	 * (count, index width 1, then length-prefixed keys) and one string record per key.
	 */
	static void effect(String name, String vertex, String fragment, String attributes, String uniforms) throws IOException {
		String[] keys = { "vertexshader", "fragmentshader", "attribute", "uniform" };
		String[] values = { vertex, fragment, quoted(attributes), quoted(uniforms) };
		Writer w = new Writer();
		w.write("CFG".getBytes(StandardCharsets.US_ASCII));
		w.skip(8);
		w.writeInt(keys.length);
		w.writeByte(1);
		for (int i = 0; i < keys.length; i++) {
			w.writeByte(keys[i].length());
			w.write(keys[i].getBytes(StandardCharsets.US_ASCII));
		}
		for (int i = 0; i < keys.length; i++) {
			w.writeByte(1);
			w.writeByte(i);
			w.writeByte(6);
			w.writeString(values[i]);
		}
		write(name + ".cfg", w.getArray());
	}

	/** "a b" to "\"a\",\"b\"", the list form Config.getStrings splits. */
	static String quoted(String names) {
		return "\"" + names.replace(" ", "\",\"") + "\"";
	}
}
