/*
 * Builds a particle system from engine objects and writes it with its own writeObject, behind a
 * count of 1, followed by a 16x16 texture. Each generator value list is switched on and given one
 * value at time 0, so rate, life, speed and size stay constant. Alpha gets a second key, 0 at
 * LIFE, so each particle fades.
 */
package cn.zenvivik;

import java.io.IOException;

import org.junit.Test;

import cn.zenvivik.math.Colorf;
import cn.zenvivik.ps.Generator;
import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.ps.GeneratorData;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.ParticleSystem;
import cn.zenvivik.ps.valuelists.MyFloat;
import cn.zenvivik.ps.valuelists.ValueListf;
import cn.zenvivik.util.Writer;

import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Writes particle.bin (one system "spark" of one point generator) and its texture into
 * src/main/assets. Run on its own: mvn -q test -Dtest=ParticleWriter
 */
public class ParticleWriter {

	/** 30 particles a second, each living 0.5 s, flying +x at 60 a second, size 8. */
	public static final float RATE = 30, LIFE = 0.5f, SPEED = 60, SIZE = 8;
	public static final Colorf COLOR = new Colorf(1, 0.5f, 0.25f);

	@Test
	public void write() throws IOException {
		Writer w = new Writer();
		// The number of systems in the file, followed by each system.
		w.writeShort(1);
		spark().writeObject(w);
		AssetsWriter.write("particle.bin", w.getArray());

		GdxNativesLoader.load();
		AssetsWriter.write("spark.pkm", AssetsWriter.pkm(16, 16, 0xffffffff, true));
	}

	/** The system "spark": one point generator. */
	public static ParticleSystem spark() {
		GeneratorData data = new GeneratorData();
		data.setName("spark");
		GeneratorBehaviour gb = data.getGb();
		set(gb.rate, RATE);
		set(gb.life, LIFE);
		set(gb.speed, SPEED);
		set(gb.size, SIZE);
		gb.color.active = true;
		gb.color.mainValueList.resetFirstValue(new Colorf(COLOR), 0);

		// Fades out over the particle's life.
		ParticleBehaviour pb = data.getPb();
		// The particle's max life equals the generator's LIFE, so the alpha key at LIFE falls at
		// the end of each particle's life.
		pb.particleMaxlife = LIFE;
		pb.alpha.active = true;
		pb.alpha.addValue(new MyFloat(0), LIFE);

		data.getRender().textureName = "spark.png";
		data.getRender().sourceFactor = 770;
		data.getRender().destinationFactor = 1;

		ParticleSystem ps = new ParticleSystem();
		ps.psName = "spark";
		ps.generators.add(new Generator(data));
		return ps;
	}

	/**
	 * Switches the list on and replaces its first key with the value at time 0.
	 */
	static void set(ValueListf list, float value) {
		list.active = true;
		list.mainValueList.resetFirstValue(new MyFloat(value), 0);
	}
}
