/*
 * Holds a camera, a DistanceBatch built around that camera, and the view and world sizes. Graphs
 * go into the batch through addGraph and are drawn when render applies it. updateCamera publishes
 * the camera's result matrix to the shared EffectUniformBinding projection.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.graphics.DistanceBatch;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.effect.EffectUniformBinding;

public class RenderWorld {
	public static final byte Camera_Free = 0;
	public static final byte Camera_2D_Perspective = 1;
	public static final byte Camera_2D_Frustum = 2;
	public int width = 1000, height = 1000; //world size
	public int viewW = 800, viewH = 480; //view size
	private byte cameraMode = Camera_Free;
	public Camera camera = new Camera();
	public DistanceBatch batch = new DistanceBatch(camera);
	public void setPerspective(int fov, int zNear, int zFar) {
		// The aspect comes from the current view size, so call setViewSize first. The float cast
		// keeps 800/480 at about 1.67 instead of the integer 1.
		camera.getProjectionMatrix().fromPerspective(fov, (float)viewW/viewH, zNear, zFar);
	}
	public void setCamera(Camera camera) {
		// The batch keeps the camera it was built with, and this does not replace it.
		this.camera = camera;
	}
	public void setBatch(DistanceBatch batch) {
		this.batch = batch;
	}
	public Camera getCamera() {
		return camera;
	}
	
	public void setViewSize(int w, int h) {
		if (w != viewW || h != viewH) {
			viewW = w;
			viewH = h;
			viewChanged();
		}
	}
	
	private void viewChanged() {
	}
	public void setWorldSize(int w, int h) {
		width = w;
		height = h;
	}
	public void setCameraMode(byte mode) {
		if (mode != cameraMode) {
			switch (mode) {
			case Camera_2D_Perspective:
				break;
			case Camera_2D_Frustum:
				break;
			case Camera_Free:
				break;
			}
		}
	}
	public void updateCamera() {
		EffectUniformBinding.projectionMatrix = camera.getResultMatrix();
	}
	public void addGraph(Graph graph) {
		batch.add(graph);
	}
	public void render(Graphics g) {
		batch.apply();
	}
}
