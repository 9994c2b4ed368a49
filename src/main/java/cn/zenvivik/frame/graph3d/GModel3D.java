/*
 * A model in a 3D map. It is drawn either through Graphics or, when needLibgdxRender is set,
 * through LibgdxDraw with the current map's camera. getUpdatedObject3D first swaps in the Database
 * mesh when meshid is set, then rebuilds the matrix if flag 1024 is set, and pushes matrix and
 * color into the mesh before returning it. Serialization keeps only the type byte, the base Graph
 * fields and meshid, so a mesh given to a constructor is not stored.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.engine.race.LibgdxDraw;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.shape.Box;
import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

import java.io.IOException;

public class GModel3D extends Graph {

	public Matrix4f matrix = new Matrix4f();
	public int color = -1;
	
	/**
	 * -1 means no database mesh. Any other id makes getUpdatedObject3D fetch that mesh from
	 * Database on every call, replacing the current one.
	 */
	public short meshid=-1;
	
	Mesh mesh;

	public ModelInstance instance;

	public boolean needLibgdxRender;

	public GModel3D() {
		mesh = new Mesh((byte) 1);
	}

	/**
	 * Shares only the source's mesh; matrix, color, meshid and instance keep their field defaults.
	 */
	public GModel3D(GModel3D copy) {
		mesh = copy.mesh;
	}
	
	public GModel3D(Mesh mesh) {
		this.mesh = mesh;
	}

	/**
	 * Only instance is set here and mesh stays null, so this form fits the libgdx drawing path.
	 */
	public GModel3D(Model carBody) {
		instance = new ModelInstance(carBody);
	}

	public Mesh getMesh() {
		return mesh;
	}

	public void setTexture(Image image) {
		mesh.setImage(image);
	}

	@Override
	public Object3D getUpdatedObject3D() {
		
		if(meshid!=-1){
			mesh=Database.getIns().getMesh(meshid);
		}
		
		// rebuild the matrix only when the transform is marked dirty
		if (getFlag(1024)) {
			matrix.loadIdentity();

			matrix.translate(((Vector3f) pos).x, ((Vector3f) pos).y, pos.z);
			matrix.scale(scaleX, scaleY, scaleZ);
			// rotY goes through toRadians, so it is taken in degrees, and it is negated before the
			// rotation about Y.
			matrix.roty(-FastMath.toRadians(rotY));

			setFlag(1024, false);
		}

		mesh.setMatrix(matrix);
		mesh.setColor(color);

		return mesh;
	}

	/**
	 * Clears flag 1024 so the next getUpdatedObject3D keeps this copied matrix instead of
	 * rebuilding it from pos, scale and rotation.
	 */
	public void setRenderMatrix(Matrix4f m) {
		setFlag(1024, false);
		matrix.set(m);
	}

	public void updateBound(Box b) {

	}

	@Override
	public void drawLocal(Graphics g) {

	}

	@Override
	public void getBoundBox(short[] store) {
	}

	@Override
	public boolean isActionOver() {
		return false;
	}

	@Override
	public int getActionIndex() {
		return 0;
	}

	@Override
	public void changeAction(int index, boolean force) {
	}

	@Override
	public Graph copy() {
		// The default constructor allocates a Mesh, which is then replaced, so the copy shares
		// this graph's mesh and instance; the matrix is a new one.
		GModel3D graph = new GModel3D();
		super.copyTo(graph);
		graph.mesh = mesh;
		graph.color = color;
		graph.meshid = meshid;
		graph.instance = instance;
		graph.needLibgdxRender = needLibgdxRender;
		return graph;
	}

	@Override
	public void render3D(Graphics g) {

		if (needLibgdxRender) {
			// Needs Map3D.curMap to be non-null; Map3D.load sets it.
			LibgdxDraw.getIns().render(g, this, Map3D.curMap.getCamera());
		} else {
			super.render3D(g);
		}
	}

	@Override
	public int getType() {
		return 40;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// The type byte 40 matches getType. readObject does not read this byte back; it starts at
		// the base fields.
		dos.writeByte(40);
		super.writeObject(dos);
		dos.writeShort(meshid);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		meshid=dis.readShort();
	}
}
