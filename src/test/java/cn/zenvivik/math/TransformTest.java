/*
 * Checks that the engine's transforms agree with screen and clip space. A TouchGraph is hit
 * through its rotation, scale and flip. The 2D projection maps an 800x480 design area onto
 * normalized device coordinates. The race camera's matrix equals a libgdx PerspectiveCamera given
 * the same position, direction, up and roll. graphics() must run first in a test, since it loads
 * the natives and installs an AndroidDriver as the global driver before any Graphics is made.
 * pressHits reads its answer from Database's switch 0, so each test that uses it sets up that
 * switch array itself.
 */
package cn.zenvivik.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.utils.GdxNativesLoader;

import cn.zenvivik.AndroidDriver;
import cn.zenvivik.DisplaySystem;
import cn.zenvivik.Driver;
import cn.zenvivik.engine.race.RaceData;
import cn.zenvivik.frame.ControlObj;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.TouchGraph;
import cn.zenvivik.frame.graph3d.RenderWorld;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.effect.EffectUniformBinding;
import cn.zenvivik.io.MouseManage;

@RunWith(RobolectricTestRunner.class)
public class TransformTest {

	static Graphics graphics() {
		// Natives are loaded before the driver is set, because the Graphics it creates draws
		// through libgdx.
		GdxNativesLoader.load();
		Driver.setGloble(new AndroidDriver());
		return Driver.createGraphics();
	}

	/** Draws the graph, presses at (x,y) and lets the graph's update answer through its switch. */
	static boolean pressHits(Graphics g, TouchGraph t, int x, int y) {
		// The graph is drawn first so that the press is tested against the transform of this draw.
		t.draw(g);
		MouseManage.mousePressed(x, y, 0);
		// MouseManage.update follows both the press and the release. The graph's update then sees
		// a held press, and the next call starts with no press left over.
		MouseManage.update();
		t.update(16);
		MouseManage.mouseReleased(x, y, 0);
		MouseManage.update();
		// Switch 0 is the only slot of the one-element array the test sets up.
		return Database.getIns().gSwitch[0];
	}

	@Test
	public void tapsHitRotatedScaledAndFlippedGraphsThroughTheirDrawTransform() {
		Graphics g = graphics();
		// The graph's press event writes into this single switch, which pressHits reads back.
		Database.getIns().gSwitch = new boolean[1];
		TouchGraph t = new TouchGraph();
		t.type = TouchGraph.pressEvent;
		t.width = 40;
		t.height = 20;
		t.setPos(300, 200);
		t.update(0);

		// Rotated 90 degrees: local +x turns to screen +z (down), local +z to screen -x.
		t.setAngle(90);
		// The 40x20 box turned 90 degrees. The point at local (x 30, z 10) lands at screen (300 -
		// 10, 200 + 30), so it is inside.
		assertTrue(pressHits(g, t, 300 - 10, 200 + 30));
		// The same screen offset mirrored in x is local z -10, which is outside the box.
		assertFalse(pressHits(g, t, 300 + 10, 200 + 30));
		// (330, 210) would be inside the box unrotated, so this miss shows the rotation is used.
		assertFalse(pressHits(g, t, 300 + 30, 200 + 10));

		// Scaled 2 about the centre (20,10): the box spans 260..340 x 180..220.
		t.setAngle(0);
		t.setScaleX(2);
		t.setCenterX(20);
		t.setCenterZ(10);
		// 335 and 215 are just inside 340 and 220. 345 is past the right edge and 225 is past the
		// bottom, so both miss.
		assertTrue(pressHits(g, t, 335, 215));
		assertFalse(pressHits(g, t, 345, 200));
		assertFalse(pressHits(g, t, 300, 225));

		// Flipped by a negative scale: the box now lies up and left of the position.
		t.setScaleX(-1.5f);
		t.setCenterX(0);
		t.setCenterZ(0);
		// Scale -1.5 gives a 60x30 box spanning 240..300 x 170..200. The hit at z 185, above the
		// position, shows the flip also reaches the z extent.
		assertTrue(pressHits(g, t, 300 - 45, 200 - 15));
		assertFalse(pressHits(g, t, 300 + 45, 200 + 15));
	}

	@Test
	public void projection2DPutsDesignOriginAtTopLeft() {
		Graphics g = graphics();
		DisplaySystem.setScreenSize(800, 480);
		// The 2D projection is built from the screen size set just before.
		g.setGameProjectionMatrix();
		float[] m = new float[16];
		g.projectionMatrix2D.get(m);
		// Design x is screen x and design z is screen y (down); y = 0 is the drawing plane.
		float[] topLeft = ndc(m, 0, 0), bottomRight = ndc(m, 800, 480);
		assertEquals(-1, topLeft[0], 0.01f);
		assertEquals(1, topLeft[1], 0.01f);
		assertEquals(1, bottomRight[0], 0.01f);
		assertEquals(-1, bottomRight[1], 0.01f);
		// The drawing plane at y = 0 must fall inside the clip range in depth, or it would be cut
		// away.
		assertTrue(Math.abs(topLeft[2]) < 1);
	}

	/**
	 * Multiplies the column-major matrix by (x, 0, z, 1) and divides by w. The y column (m[4..7])
	 * is skipped because y is 0.
	 */
	static float[] ndc(float[] m, float x, float z) {
		float[] r = new float[3];
		for (int i = 0; i < 3; i++) {
			// Example: with the projection above, design (800, 480) comes out as (1, -1).
			r[i] = (m[i] * x + m[8 + i] * z + m[12 + i]) / (m[3] * x + m[11] * z + m[15]);
		}
		return r;
	}

	@Test
	public void raceCameraMatchesLibgdxCameraOfTheSameView() {
		// As RaceEngine.initCamera sets up the map's camera, following a car, then rolled.
		RenderWorld map = new RenderWorld();
		map.setViewSize(854, 480);
		// The same field of view, near and far distances are given to the libgdx camera below, so
		// the two projections can match.
		map.setPerspective(RaceData.Fovy, RaceData.CameraMinDistance, RaceData.CameraMaxDistance);
		// Near the origin, so FastMath's table trig (about 1e-4 rad) stays inside the tolerance.
		ControlObj car = new ControlObj();
		car.set(6, 0.5f, -2);
		car.lookDirection(1, 0, -2);
		map.camera.OriginDistance = 4.3f;
		map.camera.OriginHeight = 1.5f;
		map.camera.cameraMode = 0;
		// The camera follows the car, offset 0.5 up; reset() then places it before the roll and
		// the update.
		map.camera.SetPara(car, 0, 0.5f, 0);
		map.camera.reset();
		map.camera.setRotAngleZ(0.2f);
		map.updateCamera();
		float[] engine = new float[16];
		// The engine's combined matrix, as handed to the shaders, is read after updateCamera.
		EffectUniformBinding.projectionMatrix.get(engine);

		GdxNativesLoader.load();
		PerspectiveCamera cam = new PerspectiveCamera();
		cam.fieldOfView = RaceData.Fovy;
		cam.near = RaceData.CameraMinDistance;
		cam.far = RaceData.CameraMaxDistance;
		cam.viewportWidth = map.viewW;
		cam.viewportHeight = map.viewH;
		// Position, direction and up are copied from the engine camera, so only the projection and
		// the roll remain to compare.
		cam.position.set(map.camera.pos.x, map.camera.pos.y, map.camera.pos.z);
		cam.direction.set(map.camera.front.x, map.camera.front.y, map.camera.front.z);
		cam.up.set(map.camera.up.x, map.camera.up.y, map.camera.up.z);
		// The 0.2 rad roll is about 11.46 degrees; it is turned about the view direction with a
		// negative angle to match the sign of setRotAngleZ.
		cam.rotate(cam.direction, -(float) Math.toDegrees(0.2f));
		cam.update();
		for (int i = 0; i < 16; i++) {
			float v = cam.combined.val[i];
			// The tolerance is 1e-3 in absolute terms for entries up to 1, and relative to the
			// entry's size above that.
			assertEquals("combined[" + i + "]", v, engine[i], 1e-3f * Math.max(1, Math.abs(v)));
		}
	}
}
