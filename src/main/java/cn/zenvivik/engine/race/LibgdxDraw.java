/*
 * Draws an engine GModel3D through a libGDX ModelBatch. It copies the model's matrix into the
 * instance transform and copies the engine camera's position, direction and up into a
 * PerspectiveCamera. The environment has an ambient light, a directional light and a cubemap.
 * After drawing, it turns depth testing, depth writes and blending back on. It also sets
 * GLGraphics' curProgram and curTexId to -1, since ModelBatch may have bound its own.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.opengl.GLGraphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.CubemapAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;

public class LibgdxDraw {
	/**
	 * Created lazily on the first getIns call.
	 */
	private static LibgdxDraw ins;
	public PerspectiveCamera camera = new PerspectiveCamera();
	/**
	 * Field initializers run before the constructor body and read Gdx.files. So an instance can
	 * only be built once libGDX is initialized.
	 */
	public ModelBatch modelBatch = new ModelBatch(new DefaultShaderProvider(
			Gdx.files.internal("assets/default.vertex.glsl"),
			Gdx.files.internal("assets/default.fragment.glsl")));
	protected Environment environment;
	Cubemap cubemap;

	public static LibgdxDraw getIns() {
		if (ins == null) {
			ins = new LibgdxDraw();
		}
		return ins;
	}

	public LibgdxDraw() {
		 environment = new Environment();
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 1f, 1f));
		environment.add(new DirectionalLight().set(0.8f, 0.8f, 1f, 0f, -1f, -0.3f));
		setEnvironment("sunny");
	}
	
	/**
	 * Loads six faces named after the given name, such as assets/sunny_PX.jpg through
	 * assets/sunny_NZ.jpg, without mipmaps. The result replaces the environment map attribute.
	 */
	public void setEnvironment(String name){
		FileHandle root = Gdx.files.internal("assets");
		cubemap = new Cubemap(root.child(name+"_PX.jpg"),
				root.child(name+"_NX.jpg"), root.child(name+"_PY.jpg"),
				root.child(name+"_NY.jpg"), root.child(name+"_PZ.jpg"),
				root.child(name+"_NZ.jpg"), false);
		environment.set(new CubemapAttribute(CubemapAttribute.EnvironmentMap, cubemap));
		
	}

	Quaternion quat = new Quaternion();
	/**
	 * When set, proj is copied into camera.combined and camera.update() is skipped. The view then
	 * comes only from proj, not from the copied position and direction.
	 */
	public Matrix4 proj;

	public void render(Graphics g, GModel3D gModel3D, Camera cam) {

		ModelInstance instance = gModel3D.instance;
		Matrix4 mm = instance.transform;
		mm.idt();
		gModel3D.matrix.get(mm.val);
		camera.position.set(cam.pos.x, cam.pos.y, cam.pos.z);
		camera.direction.set(cam.front.x, cam.front.y, cam.front.z);
		camera.up.set(cam.up.x, cam.up.y, cam.up.z);
		// camera roll, converted from radians to degrees
		float rz = -57.295776f * cam.rotAngleZ;
		// Roll is applied by turning the up vector about the view direction by rz degrees. For
		// example, rotAngleZ 0.1 gives about -5.73.
		if (rz != 0) {
			quat.set(camera.direction, rz);
			camera.up.set(quat.transform(camera.up));
		}
		if (proj != null) {
			camera.combined.set(proj);
		} else {
			camera.update();
		}

		modelBatch.begin(camera);
		modelBatch.render(instance, environment);
		modelBatch.end();
		// These states are turned back on after ModelBatch.end, before engine drawing resumes.
		g.enableDepthBuffer(true);
		g.enableDepthBufferWriteEnable(true);
		g.enableBlend(true);
		GLGraphics gl = (GLGraphics) g;
		gl.curProgram = -1;
		gl.curTexId = -1;
	}

}
