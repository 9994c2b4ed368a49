/*
 * Writes the race assets. The map is made of engine objects serialised by Map3D.writeObject. The
 * mesh and the wav are laid out by hand, each chunk or header followed by its payload, and the six
 * cubemap faces are tiny JPEGs from ImageIO. point(i) supplies both the road samples and the item
 * position, so changing RADIUS or POINTS moves both together.
 */
package cn.zenvivik;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.Path3DGraph;
import cn.zenvivik.util.Writer;

import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Writes the race assets into src/main/assets: map "race0.map3d" (a round track, one item on it,
 * two AI cars), mesh "quad.gen" with its texture, a short sound, and the environment cubemap that
 * LibgdxDraw loads. Run on its own: mvn -q test -Dtest=RaceWriter
 */
public class RaceWriter {

	/** Track: a circle of POINTS samples, RADIUS around the origin, on a 4x4 grid of 1000 tiles. */
	public static final int RADIUS = 800, POINTS = 24;

	/**
	 * The item (DataObject type 4, RandomEquip) lies at this sample, ITEM_OUT off the centre line
	 * on the outer side, where a car that does not steer runs along the wall.
	 */
	public static final int ITEM_POINT = 12, ITEM_OUT = 40;

	@Test
	public void write() throws Exception {
		Path3DGraph path = new Path3DGraph();
		path.setName("road");
		// The road line leaves its last segment out of the lap, so the loop repeats its first two
		// samples.
		path.verts = new float[(POINTS + 2) * 3];
		for (int i = 0; i < POINTS + 2; i++) {
			path.verts[i * 3] = point(i)[0];
			path.verts[i * 3 + 2] = point(i)[1];
		}

		GModel3D item = new GModel3D();
		item.setName("item");
		item.meshid = 0;
		// The item moves ITEM_OUT further out along the radius: scale = 840/800 = 1.05, and sample
		// 12 lies at angle pi, so the item ends up at about (-840, 0, 0).
		float scale = (RADIUS + ITEM_OUT) / (float) RADIUS;
		item.pos.set(point(ITEM_POINT)[0] * scale, 0, point(ITEM_POINT)[1] * scale);
		DataObject data = new DataObject();
		data.type = 4;
		// No fields: a count of 0.
		data.binData = new byte[2];
		item.setDataObject(data);

		Map3D map = new Map3D("race0");
		// 4 tiles of 1000 give 4000 on each side, and the 4x4 static model grid below has to match
		// the tile counts.
		map.width = 4000;
		map.height = 4000;
		map.tileSize = 1000;
		map.tileWCount = 4;
		map.tileHCount = 4;
		// Only the outer 4x4 array is made, so each tile's static model list stays null.
		map.staticModels = new Graph[4][4][];
		map.specialModels = new Graph[] { item };
		map.paths = new Path3DGraph[] { path };
		map.modelbg = new Graph[0];
		// Two AI cars, both with car id 0.
		map.raceMatchData.aiCarId = new byte[] { 0, 0 };
		Writer w = new Writer();
		map.writeObject(w);
		AssetsWriter.write("race0.map3d", w.getArray());

		// half = 20 gives a 40x40 quad.
		AssetsWriter.write("quad.gen", quad(20));
		GdxNativesLoader.load();
		AssetsWriter.write("quad.pkm", AssetsWriter.pkm(16, 16, 0x808080ff, false));
		AssetsWriter.write("race.wav", wav());
		for (String face : new String[] { "PX", "NX", "PY", "NY", "PZ", "NZ" }) {
			AssetsWriter.write("assets/sunny_" + face + ".jpg", jpg(0x87ceeb));
		}
	}

	static float[] point(int i) {
		// The angle step is 2*pi/POINTS, and i % POINTS makes indices past the end wrap to the
		// start.
		double a = 2 * Math.PI * (i % POINTS) / POINTS;
		return new float[] { (float) (RADIUS * Math.cos(a)), (float) (RADIUS * Math.sin(a)) };
	}

	/**
	 * A flat square of side 2*half on y = 0 as two triangles, in the chunks Mesh reads: a header
	 * (4-byte float vertices, scale 1, no offset), VERT and TUVC.
	 */
	static byte[] quad(int half) {
		// Each row holds x, z, u, v. u and v are 0 or 255 and are written as single bytes, so they
		// span the full byte range. The two triangles share the diagonal from (-half, -half) to
		// (half, half).
		float[][] corners = { { -half, -half, 0, 0 }, { half, -half, 255, 0 }, { half, half, 255, 255 },
				{ -half, -half, 0, 0 }, { half, half, 255, 255 }, { -half, half, 0, 255 } };
		Writer w = new Writer();
		// The HEAD payload is 11 bytes: byte 3, float 1 and three zero shorts, 1 + 4 + 6.
		chunk(w, "HEAD", 11);
		w.writeByte(3);
		w.writeFloat(1);
		w.writeShort(0);
		w.writeShort(0);
		w.writeShort(0);
		// VERT holds three 4-byte floats per vertex, 6 * 12 = 72 bytes, and y is always 0.
		chunk(w, "VERT", corners.length * 12);
		for (float[] c : corners) {
			w.writeFloat(c[0]);
			w.writeFloat(0);
			w.writeFloat(c[1]);
		}
		// TUVC holds two bytes per vertex, 12 bytes in all.
		chunk(w, "TUVC", corners.length * 2);
		for (float[] c : corners) {
			w.writeByte((int) c[2]);
			w.writeByte((int) c[3]);
		}
		return w.getArray();
	}

	static void chunk(Writer w, String name, int size) {
		// A four-letter tag, then the payload size as a short.
		w.write(name.getBytes());
		w.writeShort(size);
	}

	/** 0.1 s of silence, 8 kHz mono 8-bit PCM. */
	static byte[] wav() {
		// 800 samples at 8000 per second last 0.1 s, and at one byte per sample 800 is also the
		// data size in bytes.
		int n = 800;
		Writer w = new Writer();
		w.write("RIFF".getBytes());
		// WAV fields are little-endian, hence the reversed bytes. The RIFF size is the 36 header
		// bytes after this field plus the data: 36 + 800 = 836.
		w.writeInt(Integer.reverseBytes(36 + n));
		w.write("WAVEfmt ".getBytes());
		w.writeInt(Integer.reverseBytes(16));
		// Format 1 (PCM), then 1 channel, rate 8000, byte rate 8000 = 8000 * 1 channel * 1 byte,
		// block align 1 and 8 bits per sample.
		w.writeShort(Short.reverseBytes((short) 1));
		w.writeShort(Short.reverseBytes((short) 1));
		w.writeInt(Integer.reverseBytes(8000));
		w.writeInt(Integer.reverseBytes(8000));
		w.writeShort(Short.reverseBytes((short) 1));
		w.writeShort(Short.reverseBytes((short) 8));
		w.write("data".getBytes());
		w.writeInt(Integer.reverseBytes(n));
		for (int i = 0; i < n; i++) {
			// Unsigned 8-bit PCM is centred on 128, so every sample is silent.
			w.writeByte(128);
		}
		return w.getArray();
	}

	/** A 4x4 face of one colour. */
	static byte[] jpg(int rgb) throws IOException {
		// TYPE_INT_RGB has no alpha channel, so the JPEG writer gets plain RGB.
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}
}
