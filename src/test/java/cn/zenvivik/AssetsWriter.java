/*
 * Builds a database and a seven-form world from the builders of other tests, then writes
 * world.bin, db.bin, three ETC1 PKM textures and eight shader .cfg files into the assets
 * directory. It runs as a JUnit test, so running it overwrites the existing assets. Form order in
 * the world fixes the ids that the click and key events jump to.
 */
package cn.zenvivik;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import cn.zenvivik.engine.race.RaceTest;
import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.FormDrawTest;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.PhysMapTest;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.key.ClickKeyIfElse;
import cn.zenvivik.frame.event.sound.PlayMusic;
import cn.zenvivik.frame.event.ui.GotoForm;
import cn.zenvivik.frame.graph.TouchGraph;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.util.Writer;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ETC1;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Writes the start assets into src/main/assets. Run on its own: mvn -q test -Dtest=AssetsWriter
 */
public class AssetsWriter {
	/**
	 * A relative path, resolved against the working directory, so it must be run from the module
	 * root as mvn does.
	 */
	static final File dir = new File("src/main/assets");

	/** Start form: image 0 at (336,176), 128x128 in the 800x480 design; a click on it goes to form 1. */
	public static final int X = 336, Y = 176, SIZE = 128;
	/** Sound id of the music (after the race's 26 sounds) and particle system id of the spark. */
	static final int MUSIC = 26, SPARK = 3;

	@Test
	public void write() throws IOException {
		GameSettings settings = new GameSettings();
		settings.width = 800;
		settings.height = 480;
		settings.TimePerFrame = 40;
		settings.MinTimePerFrame = 20;
		settings.version = 1;

		// The race's database, with what the other jobs' forms use added.
		Database db = RaceTest.database();
		db.imageNames = new String[] { "start", "second", "packed" };
		db.textPool = new String[] { "Tap the red square", "Second form", "Hi", "CAB" };
		Database content = FormDrawTest.database();
		db.aniNames = content.aniNames;
		db.fontNames = content.fontNames;
		db.tilegroups = content.tilegroups;
		Database phys = PhysMapTest.database();
		db.imagePhys = phys.imagePhys;
		db.jointModules = phys.jointModules;
		// copyOf to MUSIC + 1 both extends the array with null and would cut off anything beyond
		// it. This assumes the race has exactly MUSIC sounds, so the music lands right after them;
		// allPS below follows the same rule with SPARK.
		db.soundNames = Arrays.copyOf(db.soundNames, MUSIC + 1);
		db.soundNames[MUSIC] = "music_bg.ogg";
		db.allPS = Arrays.copyOf(db.allPS, SPARK + 1);
		db.allPS[SPARK] = ParticleWriter.spark();
		// Switches 1 and 2 are the race's high render and touch steering and the physics map's
		// velocity and pause: on only on the race form.
		db.gSwitch[1] = db.gSwitch[2] = false;

		Form start = Worlds.form("start", 0xff202040, 0, X, Y, SIZE, SIZE, 0, 0xffffffff);
		Form second = Worlds.form("second", 0xff204020, 1, X, Y, SIZE, SIZE, 1, 0xffffffff);
		// A click on the start form's image opens form 1, the second form; the start form gets no
		// key actor.
		Worlds.gotoFormOnClick(Worlds.image(start), 1);
		TouchGraph spark = new TouchGraph();
		spark.setName("spark");
		// The low bits carry the particle system id SPARK, so the value is 0x1003.
		spark.nativeMethod = 0x1000 | SPARK;
		// (400, 240) is the centre of the 800x480 design.
		spark.setPos(400, 240);
		// Array positions are the form ids: 0 start, 1 second, 2 physics map, 3 particles, 4 2D
		// content, 5 music, 6 race.
		Form[] forms = { start, second, PhysMapTest.form(), Worlds.form("particles", spark), FormDrawTest.form(2, 2),
				Worlds.form("music"), RaceTest.raceForm() };
		// Starting at 1 leaves the start form with only its click, as keys() describes.
		for (int i = 1; i < forms.length; i++) {
			forms[i].event = keys();
		}
		// The create page is set on each form's own keys actor, so it runs on entering that form
		// only.
		forms[2].event.createPage = Worlds.page(-1, Worlds.setSwitch(1, false), Worlds.setSwitch(2, false));
		PlayMusic play = new PlayMusic();
		play.id = MUSIC;
		play.isLoop = true;
		forms[5].event.createPage = Worlds.page(-1, play);
		// Switch 0, which the physics map's box sets on landing, is where every race switch left
		// unset points (pause among them).
		forms[6].event.createPage = Worlds.page(-1, Worlds.setSwitch(0, false), Worlds.setSwitch(1, true), Worlds.setSwitch(2, true));

		write("world.bin", Worlds.worldBytes(settings, Worlds.world(forms)));
		write("db.bin", Worlds.dbBytes(db));

		// The native libraries must be loaded before Pixmap and ETC1 are used.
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

	/**
	 * From the second form on, keys 1 to 5 open forms 2 to 6: the physics map, the particle system,
	 * the 2D content, the music and the race.
	 */
	static EventActor keys() {
		// Key i opens form i + 2: for example, NUM3 (i = 2) opens form 4, the 2D content.
		byte[] keys = { KeyManage.NUM1, KeyManage.NUM2, KeyManage.NUM3, KeyManage.NUM4, KeyManage.NUM5 };
		EventActor actor = new EventActor("keys");
		actor.page[0].event.event = new Event[keys.length];
		for (int i = 0; i < keys.length; i++) {
			ClickKeyIfElse click = new ClickKeyIfElse();
			click.type = 1;
			click.keys = new byte[] { keys[i] };
			GotoForm go = new GotoForm();
			// Each ClickKeyIfElse carries only a TRUE list, so a key that is not pressed does
			// nothing.
			go.formId = i + 2;
			click.TRUE.event = new Event[] { go };
			actor.page[0].event.event[i] = click;
		}
		return actor;
	}

	public static void write(String name, byte[] data) throws IOException {
		// Files.write creates the file or truncates an existing one; the assets directory must
		// already exist.
		Files.write(new File(dir, name).toPath(), data);
	}

	/**
	 * An ETC1 PKM as AndroidDataBase opens for a ".png": the colour plane on top, the alpha plane
	 * (grey) below it, so the stored height is twice h. A disc instead of a full square when round.
	 */
	static byte[] pkm(int w, int h, int rgba, boolean round) {
		// RGB888 has no alpha channel, so the alpha is stored as the grey lower plane; its rows
		// h..2h-1 hold it.
		Pixmap p = new Pixmap(w, h * 2, Pixmap.Format.RGB888);
		// Black background everywhere: black in the lower plane is what leaves the area outside
		// the shape transparent.
		p.setColor(0);
		p.fill();
		p.setColor(rgba);
		fill(p, 0, w, h, round);
		// White in the alpha plane marks the shape as opaque.
		p.setColor(0xffffffff);
		fill(p, h, w, h, round);
		ETC1.ETC1Data etc = ETC1.encodeImagePKM(p);
		// duplicate and clear read the whole buffer from 0 to capacity, whatever its position and
		// limit, without moving the ETC1Data's own buffer.
		ByteBuffer buf = etc.compressedData.duplicate();
		buf.clear();
		byte[] data = new byte[buf.capacity()];
		buf.get(data);
		// Both hold native memory, so they are released once the bytes are copied out.
		etc.dispose();
		p.dispose();
		return data;
	}

	static void fill(Pixmap p, int y, int w, int h, boolean round) {
		if (round) {
			// For SIZE 128 the disc is centred at (64, y + 64) with radius 63, which keeps it
			// inside its plane.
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
		// An index width of 1 matches the single-byte key index each record writes below.
		w.writeByte(1);
		for (int i = 0; i < keys.length; i++) {
			w.writeByte(keys[i].length());
			w.write(keys[i].getBytes(StandardCharsets.US_ASCII));
		}
		for (int i = 0; i < keys.length; i++) {
			w.writeByte(1);
			w.writeByte(i);
			w.writeByte(6);
			// The value follows as a two-byte length and UTF-8, in Writer.writeString's format.
			w.writeString(values[i]);
		}
		write(name + ".cfg", w.getArray());
	}

	/** "a b" to "\"a\",\"b\"", the list form Config.getStrings splits. */
	static String quoted(String names) {
		// Only single spaces separate names: "WorldViewProjectionMatrix Color" becomes
		// "WorldViewProjectionMatrix","Color".
		return "\"" + names.replace(" ", "\",\"") + "\"";
	}
}
