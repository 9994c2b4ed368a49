/*
 * Draws the car-selection preview: one car model spinning in place under its own camera and
 * projection. load sizes the car cache from the config count and builds only the selected car, and
 * update advances the spin angle. draw suspends the current batch with g.end, sets the camera,
 * depth state and model matrix, builds the selected car on first use, draws it and resumes with
 * g.start. The selection, camera and placement values are read from Database variables on every
 * draw.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.Game;
import cn.zenvivik.extend.LoadingBar;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.RenderState;
import cn.zenvivik.graphics.effect.EffectUniformBinding;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

import com.badlogic.gdx.math.Matrix4;

public class RaceChooseCar {
	/**
	 * Per-index flags marking which slots of allCar have been built; a car is created the first
	 * time it is selected.
	 */
	private static boolean[] CarLoaded;
	public static Car[] allCar;
	public static Camera camera = new Camera();

	public static boolean isLoad = false;
	static float angle = Database.getIns().gVar(RaceData.carAngle);
	static Vector3f location = new Vector3f(0, 80, 290);
	static Vector3f direction = new Vector3f(0, 0, -1);
	static Vector3f up = new Vector3f(0,1,0);
	static Matrix4f curMatrix4f = new Matrix4f();
	static RenderState rs = new RenderState();
	public static float[] projArray = new float[16];
	public static Matrix4 proj = new Matrix4();

	public static void load(Graph graph) {
		if (!isLoad) {
			LoadingBar.getIns().nativeSendLoadingBarMsg(
					(byte) 0, 1, "", false);
			int length = RaceData.GetCarConfigLen();
			allCar = new Car[length];
			CarLoaded = new boolean[length];

			// A stored id out of range falls back to car 0.
			int id = (int) Database.getIns().gVar(RaceData.carID);
			if (id < 0 || id >= length) {
				id = 0;
			}
			CarConfig config = RaceData.GetCarConfig(id);
			allCar[id] = new Car(config);
			CarLoaded[id] = true;
			LoadingBar.getIns().nativeSendLoadingBarMsg(
					(byte) 0, 2, "", false);
			isLoad = true;
		}
	}

	/**
	 * The spin advances by gVar(carRoate) on each call, regardless of interval.
	 */
	public static void update(int interval, short id, Graph graph) {
		// 自转
		angle -= Database.getIns().gVar(RaceData.carRoate);
	}

	public static void draw(Graphics g, short id, Graph graph2) {
		// 暂停
		g.end();

		// 透视投影
		camera
				.getProjectionMatrix()
				.fromPerspective(
						30,
						(float) (Game.getIns().settings.width / (float) Game
								.getIns().settings.height), 1, 1000);
		// 位置
		location.set(Database.getIns().gVar(RaceData.carCameraX), Database.getIns()
				.gVar(RaceData.carCameraY), Database.getIns().gVar(RaceData.carCameraZ));
		// The camera looks from the configured position toward the origin; a position of (0, 0, 5)
		// gives the direction (0, 0, -1).
		direction.set(location);
		direction.negateLocal().normalizeLocal();

		// 设置相机
		camera.pos = location;
		// camera.pos now references the static location vector itself, so the location.set on the
		// next draw also moves the camera.
		camera.front = direction;
		camera.up = up;

		EffectUniformBinding.projectionMatrix = camera.getResultMatrix();

		// 渲染状态
		rs.depthStencilState.DepthBufferEnable = true;
		rs.depthStencilState.DepthBufferWriteEnable = true;
		g.applyRenderState(rs);

		// Clearing depth keeps depth left by earlier drawing from hiding the preview.
		g.setClearDepth(1);
		g.clearDepth();

		// load runs here so allCar and CarLoaded exist before they are indexed, even when load was
		// not called first.
		load(graph2);

		// Model matrix: translate to the configured spot, then rotate by the spin angle.
		curMatrix4f.setIdentity();
		curMatrix4f.translate(Database.getIns().gVar(RaceData.carChooseX),
				Database.getIns().gVar(RaceData.carHigh), Database.getIns()
						.gVar(RaceData.carChooseZ));
		curMatrix4f.roty(angle);

		int idx = (int) Database.getIns().gVar(RaceData.carID);
		if (idx < 0 || idx >= allCar.length) {
			idx = 0;
			System.out.println(RaceData.carID);
		}
		if (!CarLoaded[idx]) {
			CarConfig config = RaceData.GetCarConfig(idx);
			allCar[idx] = new Car(config);
			CarLoaded[idx] = true;
		}
		Car car = allCar[idx];

		// The projection is copied into a libgdx Matrix4 and handed to LibgdxDraw only for this
		// drawStatic call, then cleared.
		EffectUniformBinding.projectionMatrix.get(projArray);
		proj.set(projArray);

		LibgdxDraw.getIns().proj = proj;
		car.drawStatic(g, curMatrix4f, camera);
		LibgdxDraw.getIns().proj = null;

		// 恢复
		g.start();
	}
}
