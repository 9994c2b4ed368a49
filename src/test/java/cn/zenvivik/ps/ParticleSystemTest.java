/*
 * Loads a world, installs RecordingGL, and checks the first particle system, "spark". Its texture
 * name matches the recorded glGenTextures, and a compressed upload was made. A PSGraph on the
 * form's first page then runs the system. Ten steps check the count, motion, remaining life and
 * alpha of each particle. Forty more check that the count settles, and one further frame checks
 * the drawn quads' texture, blending, packed colour and extent. particles() walks the live
 * particles of the generator's first SpaceInfo through its NumPool iterator.
 */
package cn.zenvivik.ps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.ParticleWriter;
import cn.zenvivik.Worlds;
import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.Page;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.opengl.GL20;
import cn.zenvivik.opengl.GLImage;
import cn.zenvivik.opengl.RecordingGL;
import cn.zenvivik.ps.space.SpaceInfo;
import cn.zenvivik.util.NumPool;

/**
 * The shipped particle.bin, loaded by ParticleSystemManage, run by a PSGraph on a form through the
 * game's fixed steps (one 1/30 s particle step per game step), with the GL calls recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticleSystemTest {
	List<Particle> particles(Generator gen) {
		List<Particle> out = new ArrayList<>();
		NumPool pool = ((SpaceInfo) gen.sim.get(0)).particles;
		// startIterator resets the pool's walk and must come before hasNext and getNext.
		pool.startIterator();
		while (pool.hasNext()) {
			out.add((Particle) pool.getNext());
		}
		return out;
	}

	@Test
	public void shippedSystemEmitsAgesKillsAndDrawsItsQuads() throws Exception {
		Worlds.run(Worlds.database(new String[0], new String[0]), Worlds.world(Worlds.form("ps")));
		// The loading's backlog is played off first, so each later frame is one step.
		Worlds.frames(1);

		RecordingGL gl = new RecordingGL().install();
		List<String> names = gl.names;
		List<Object[]> args = gl.args;
		ParticleSystem ps = (ParticleSystem) ParticleSystemManage.getIns().psDataPool.get(0);
		assertEquals("spark", ps.psName);
		int tex = ((GLImage) ((Generator) ps.generators.get(0)).genData.getRender().tex).mTextureID;
		assertEquals(tex, ((int[]) args.get(names.indexOf("glGenTextures"))[1])[0]);
		assertTrue(names.contains("glCompressedTexImage2D"));

		PSGraph graph = new PSGraph(ps);
		graph.setPos(400, 240);
		((Page) GameWorld.getIns().curForm.get(0)).v = new Graph[] { graph };
		Generator gen = (Generator) ps.generators.get(0);

		// 30 a second: one particle a step, each moved by speed x age along +x and faded by the
		// alpha operator over its life.
		Worlds.frames(10);
		List<Particle> live = particles(gen);
		// One particle per step over ten steps gives exactly 10.
		assertEquals(10, live.size());
		for (Particle p : live) {
			assertEquals(ParticleWriter.SPEED * p.age, p.position.x, 0.01);
			assertEquals(ParticleWriter.LIFE - p.age, p.life, 0.001);
			// Alpha is compared loosely (0.07), since the alpha operator changes in steps over the
			// particle's life.
			assertEquals(Math.min(1, 1 - (p.age - ParticleSystem.MaxTime) / ParticleWriter.LIFE), p.alpha, 0.07);
		}

		// At the end of their life they are gone: the count stays at life x rate.
		Worlds.frames(40);
		live = particles(gen);
		// 15 or 16 allows for an emission and a removal falling on either side of the same step.
		assertTrue(live.size() == 15 || live.size() == 16);
		for (Particle p : live) {
			assertTrue(p.life > 0 && p.age < ParticleWriter.LIFE + 0.001);
		}

		// One frame's draw: the particles as quads of the data's texture, blend, colour and size.
		// (GL keeps a texture bound until another is, so the whole log counts.)
		int from = names.size();
		Worlds.frames(1);
		live = particles(gen);
		int draw = -1;
		for (int i = from; i < names.size(); i++) {
			// Only this frame's calls are scanned. Each particle's quad takes 6 indices, and the
			// last matching draw is kept.
			if (names.get(i).equals("glDrawElements") && args.get(i)[1].equals(6 * live.size())) {
				draw = i;
			}
		}
		assertTrue(draw >= 0);
		float[] v = null;
		int bound = -1;
		// The scan starts at the beginning of the log, since a texture bound in an earlier frame
		// stays bound.
		for (int i = 0; i < draw; i++) {
			Object[] a = args.get(i);
			// The last 3-component pointer before the draw holds the quads' positions.
			if (names.get(i).equals("glVertexAttribPointer") && a[1].equals(3)) {
				v = RecordingGL.floats((byte[]) a[5]);
			} else if (names.get(i).equals("glBindTexture")) {
				bound = (Integer) a[1];
			}
		}
		assertEquals(tex, bound);
		assertTrue(names.subList(0, draw).contains("glBlendFuncSeparate"));
		Object[] blend = args.get(names.subList(0, draw).lastIndexOf("glBlendFuncSeparate"));
		// SRC_ALPHA with ONE gives additive blending of the particles' colour.
		assertEquals(GL20.GL_SRC_ALPHA, blend[0]);
		assertEquals(GL20.GL_ONE, blend[1]);
		for (int q = 0; q < live.size(); q++) {
			Particle p = live.get(q);
			float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
			for (int c = 0; c < 4; c++) {
				// Each quad has 4 vertices of 6 floats; float 3 of a vertex is the packed colour.
				int o = (q * 4 + c) * 6;
				minX = Math.min(minX, v[o]);
				maxX = Math.max(maxX, v[o]);
				minZ = Math.min(minZ, v[o + 2]);
				maxZ = Math.max(maxZ, v[o + 2]);
				assertEquals(0, v[o + 1], 0.001);
				// The colour is packed into the float's bits: red in the low byte, then green and
				// blue, with alpha in the top byte.
				int rgba = Float.floatToRawIntBits(v[o + 3]);
				assertEquals(255, rgba & 0xff);
				assertEquals(127, rgba >> 8 & 0xff);
				assertEquals(63, rgba >> 16 & 0xff);
				// Alpha is compared with its lowest bit masked off.
				assertEquals((int) (p.alpha * 255) & 0xfe, rgba >>> 24);
			}
			float half = ParticleWriter.SIZE / 2;
			// Each quad is SIZE wide, centred on the graph position plus the particle's x. Its z
			// stays centred on 240, since the particles move only along x.
			assertEquals(400 + p.position.x - half, minX, 0.01);
			assertEquals(400 + p.position.x + half, maxX, 0.01);
			assertEquals(240 - half, minZ, 0.01);
			assertEquals(240 + half, maxZ, 0.01);
		}
	}
}
