/*
 * Holds one car's setup: model file names, the wheel mesh id, scale, and local offsets for the
 * wheels, body, lights and police light. writeObject and readObject store these as a stream.
 * loadData later turns the stored names into libGDX models and bounding boxes, and the two graph
 * helpers build flagged meshes from database ids. carBodyID, the models and the boxes are not part
 * of the stream.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.JsonReader;

import java.io.IOException;

public class CarConfig {
	public float scale = 0.75f;
	public short carBodyID;
	public String carName = ("");
	public short carWheelID;
	public Vector3f whfl = new Vector3f(-14, 4, -19);
	public Vector3f whfr = new Vector3f(14, 4, -19);
	public Vector3f whrl = new Vector3f(-14, 4, 18);
	public Vector3f whrr = new Vector3f(14, 4, 18);
	public Vector3f body = new Vector3f(0, 0, 0);
	public Vector3f lightPos1 = new Vector3f(-12, 13, 30);
	public Vector3f lightPos2 = new Vector3f(12, 13, 30);
	public boolean isSigleBoost = false;
	/** 阴影缩放 */
	public float shodowScale = 0.5f;
	public ModelData data;
	public Model carBody;
	public Mesh carWheel;
	public String policeLight = ("");
	public boolean isPolice = true;
	public Model carPolice;
	public ModelData dataPolice;
	public Vector3f policeV = new Vector3f(0, 40, 0);

	public float wheelBase = 2.545f;

	public BoundingBox carBodybox = new BoundingBox();
	public BoundingBox carBodyboxPolice = new BoundingBox();

	/**
	 * The write order here is the stream format, and readObject must read in exactly this order,
	 * so a new field has to be added to both at the same position.
	 */
	public void writeObject(Writer w) throws IOException {
		w.writeString(carName);
		w.writeShort(carWheelID);
		w.writeFloat(scale);
		w.write(whfl);
		w.write(whfr);
		w.write(whrl);
		w.write(whrr);
		w.write(body);
		w.write(lightPos1);
		w.write(lightPos2);
		w.writeBoolean(isSigleBoost);
		w.writeBoolean(isPolice);
		w.writeString(policeLight);
		w.write(policeV);
	}

	/**
	 * Passes the existing vector objects to r.read, so the vector fields keep the same objects.
	 */
	public void readObject(Reader r) throws IOException {
		carName = r.readString();
		carWheelID = r.readShort();
		scale = r.readFloat();
		r.read(whfl);
		r.read(whfr);
		r.read(whrl);
		r.read(whrr);
		r.read(body);
		r.read(lightPos1);
		r.read(lightPos2);
		isSigleBoost = r.readBoolean();
		isPolice = r.readBoolean();
		policeLight = r.readString();
		r.read(policeV);
	}

	/**
	 * Loads each model at most once: the body while carBody is null, and the police light only
	 * when isPolice is set and it isn't loaded yet. Before loading, "g3db" in the name is swapped
	 * for "g3dm", so for example car1.g3db is loaded as car1.g3dm through a loader built on
	 * JsonReader.
	 */
	public void loadData() {

		if (carBody == null) {
			carName = carName.replace("g3db", "g3dm");
			data = new G3dModelLoader(new JsonReader())
					.loadModelData(Gdx.files.internal("assets/" + carName));
			carBody = new Model(data);
			// Grows carBodybox so it encloses the loaded body model.
			carBody.extendBoundingBox(this.carBodybox);

			carWheel = Database.getIns().getMesh(carWheelID);

		}

		if ((carPolice == null) && (this.isPolice)) {
			policeLight = policeLight.replace("g3db", "g3dm");
			dataPolice = new G3dModelLoader(new JsonReader())
					.loadModelData(Gdx.files.internal("assets/" + policeLight));
			carPolice = new Model(dataPolice);
			carPolice.extendBoundingBox(carBodyboxPolice);
		}
	}

	/**
	 * Every call wraps the database shadow mesh in a new GModel3D, first setting the mesh's
	 * material from its own image.
	 */
	public GModel3D getShadowGraph() {
		Mesh mesh = Database.getIns().getMesh(RaceData.shadowImageId);
		mesh.material = Material.getpositionTextureMaterialT(mesh.getImage());
		GModel3D shadowMesh = new GModel3D(mesh);
		shadowMesh.setFlag(2048, true);
		return shadowMesh;
	}

	/**
	 * Same steps as getShadowGraph, using the light mesh id.
	 */
	public GModel3D getLightGraph() {
		Mesh mesh = Database.getIns().getMesh(RaceData.lightMeshID);
		mesh.material = Material.getpositionTextureMaterialT(mesh.getImage());
		GModel3D lightMesh1 = new GModel3D(mesh);
		lightMesh1.setFlag(2048, true);
		return lightMesh1;
	}
}
