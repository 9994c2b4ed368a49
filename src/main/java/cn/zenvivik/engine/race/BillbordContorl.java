/*
 * Turns a model's matrix about its vertical axis to face the camera, following either the camera's
 * view direction (update) or the direction from the object to the camera (updatePos). Both methods
 * work through the same static scratch fields.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class BillbordContorl {
	public static Matrix4f localM = new Matrix4f();
	public static Vector3f look = new Vector3f();
	public static Vector3f localLook = new Vector3f();

	public static void update(Camera camera, Graph graph, Matrix4f matrix) {
		look.set(camera.front);
		look.negateLocal();
		matrix.multT(look, localLook);
		localLook.y = 0;
		localLook.normalizeLocal();
		// A Y-axis rotation built from the flattened direction, so the model stays upright and
		// only its heading turns.
		localM.set(localLook.z, 0, -localLook.x, 0, 0, 1, 0, 0, localLook.x, 0, localLook.z, 0, 0, 0, 0, 1);
		matrix.multLocal(localM);
	}

	public static void updatePos(Camera camera, Graph graph, Matrix4f matrix) {
		graph.pos.subtract(camera.pos, look);
		look.negateLocal();
		matrix.multT(look, localLook);
		localLook.y = 0;
		localLook.normalizeLocal();
		localM.set(localLook.z, 0, -localLook.x, 0, 0, 1, 0, 0, localLook.x, 0, localLook.z, 0, 0, 0, 0, 1);
		matrix.multLocal(localM);
	}
}
