/*
 * Holds what a draw call needs: a primitive type (Line or TriangleFill), a vertex buffer, a
 * material, a matrix and an optional image.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.graphics.vertex.VertexBuffer;
import cn.zenvivik.math.Matrix4f;

public class Object3D {

	public static final byte Line=0;
	public static final byte TriangleFill=1;
	public boolean isUsedInBatch = false;

	public boolean isUsedInBatch() {
		return isUsedInBatch;
	}
	
	public Object3D(byte type) {
		this.type = type;
	}
	
	public Object3D(byte type,VertexBuffer vb,Material material) {
		this.type = type;
		this.vb = vb;
		this.material = material;
	}

	/**
	 * Defaults to TriangleFill, but both constructors overwrite it.
	 */
	public byte type = TriangleFill;
	
	private Image image;

	private Matrix4f matrix;
	public Matrix4f getMatrix() {
		return matrix;
	}

	public void setMatrix(Matrix4f matrix) {
		this.matrix = matrix;
	}

	public VertexBuffer vb;
	
	public VertexBuffer getVb() {
		return vb;
	}

	public void setVb(VertexBuffer vb) {
		this.vb = vb;
	}

	public Material material;
	
	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	
	public Image getImage() {
		return image;
	}

	/**
	 * Also replaces the material with the position-texture material for this image's code type, so
	 * any other material must be set after this call.
	 */
	public void setImage(Image image) {
		this.image = image;
		setMaterial(Material.getPositionTextureMaterial(image));
	}

	public int getColor() {
		return 0xffffffff;
	}

	
}
