/*
 * Batches textured, colored quads into one float array and draws them as a single TriangleFill
 * mesh. Each vertex is six floats (x, y, z, color, u, v), already transformed by the Graphics
 * matrix, and the array holds 1000 quads. Drawing with an image whose ImageClass differs from the
 * bound one, or is null, first flushes the queued quads through apply(). apply() copies the used
 * part of the array into the VertexArray and draws it.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.graphics.vertex.VertexArray;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class SpriteBatch extends Batch{
	
	public Graphics g;
	
	public static final int VERTEX_SIZE = 6;
	public static final int SPRITE_SIZE = 4*VERTEX_SIZE;

	public SpriteBatch(Graphics g){
		this.g = g;
		int size = 1000;
		mesh = VertexArray.create(size);
		vertices = new float[VERTEX_SIZE * 4*size];
		pctMesh = new Mesh(Object3D.TriangleFill,mesh,null);
		pctMesh.setMatrix(new Matrix4f());
	}
	Mesh pctMesh;
	public void set2DBatch(boolean b){
		pctMesh.isUsedInBatch = b;
	}
	
	/**
	 * Images that share the same non-null ImageClass are treated as interchangeable and do not
	 * flush. The material is set after setImage because setImage installs the position-texture
	 * material.
	 */
	public void setBindImage(Image image){
		if(pctMesh.getImage() == null){
			pctMesh.setImage(image);
		}else if(pctMesh.getImage() != image){
			if((image.getImageClass()!=pctMesh.getImage().getImageClass())||image.getImageClass()==null){
				apply();
			}
		}
		pctMesh.setImage(image);
		pctMesh.setMaterial(Material.getPositionColorTextureMaterial(image));
	}
	
	public static Vector3f tempV = new Vector3f();
	public static Vector3f tempV1 = new Vector3f();
	public static Vector3f tempV2 = new Vector3f();
	public static Vector3f tempV3 = new Vector3f();
	/**
	 * Only x and z are used: the inputs get y = 0 and the transformed y is dropped. Corners are
	 * written in the order 1, 4, 3, 2, the reverse of add().
	 */
	public void drawImage(Image image,float x1, float z1,float u1, float v1,
			float x2, float z2,float u2, float v2,
			float x3, float z3,float u3, float v3, float x4,float z4, float u4, float v4,float c){
		setBindImage(image);
		// Each quad adds exactly SPRITE_SIZE floats and the array length is a multiple of it, so
		// idx reaches vertices.length exactly when the array is full. Flushing before writing
		// keeps the next 24 floats in bounds.
		if (idx == vertices.length) {
			apply();
		}
		Matrix4f m = g.getMatrix();
		tempV.set(x1, 0, z1);
		m.transform(tempV);
		tempV1.set(x2, 0, z2);
		m.transform(tempV1);
		tempV2.set(x3, 0, z3);
		m.transform(tempV2);
		tempV3.set(x4, 0, z4);
		m.transform(tempV3);

		vertices[idx++] = tempV.x;
		vertices[idx++] = 0;
		vertices[idx++] = tempV.z;
		vertices[idx++] = c;
		vertices[idx++] = u1;
		vertices[idx++] = v1;
		
		vertices[idx++] = tempV3.x;
		vertices[idx++] = 0;
		vertices[idx++] = tempV3.z;
		vertices[idx++] = c;
		vertices[idx++] = u4;
		vertices[idx++] = v4;
		
		vertices[idx++] = tempV2.x;
		vertices[idx++] = 0;
		vertices[idx++] = tempV2.z;
		vertices[idx++] = c;
		vertices[idx++] = u3;
		vertices[idx++] = v3;
		
		vertices[idx++] = tempV1.x;
		vertices[idx++] = 0;
		vertices[idx++] = tempV1.z;
		vertices[idx++] = c;
		vertices[idx++] = u2;
		vertices[idx++] = v2;
		
	}
	/**
	 * Unlike drawImage, this binds no image, so the quad is drawn with whatever image setBindImage
	 * last bound.
	 */
	public void add(
			float x1, float y1,float z1,float u1, float v1,
			float x2, float y2,float z2,float u2, float v2,
			float x3, float y3,float z3,float u3, float v3,
			float x4, float y4, float z4,float u4, float v4,float c) {
		if (idx == vertices.length) {
			apply();
		}
		Matrix4f m = g.getMatrix();
		{
			tempV.set(x1, y1, z1);
			m.transform(tempV);
			tempV1.set(x2, y2, z2);
			m.transform(tempV1);
			tempV2.set(x3, y3, z3);
			m.transform(tempV2);
			tempV3.set(x4, y4, z4);
			m.transform(tempV3);

			vertices[idx++] = tempV.x;
			vertices[idx++] = tempV.y;
			vertices[idx++] = tempV.z;
			vertices[idx++] = c;
			vertices[idx++] = u1;
			vertices[idx++] = v1;
			
			vertices[idx++] = tempV1.x;
			vertices[idx++] = tempV1.y;
			vertices[idx++] = tempV1.z;
			vertices[idx++] = c;
			vertices[idx++] = u2;
			vertices[idx++] = v2;
			
			vertices[idx++] = tempV2.x;
			vertices[idx++] = tempV2.y;
			vertices[idx++] = tempV2.z;
			vertices[idx++] = c;
			vertices[idx++] = u3;
			vertices[idx++] = v3;
			
			vertices[idx++] = tempV3.x;
			vertices[idx++] = tempV3.y;
			vertices[idx++] = tempV3.z;
			vertices[idx++] = c;
			vertices[idx++] = u4;
			vertices[idx++] = v4;
			
			
		}
	}

	private VertexArray mesh;
	private float[]vertices;
	private int idx = 0;
	
	@Override
	public void apply() {
		if (idx != 0) {
			mesh.setVertices(vertices, 0, idx);
			g.drawObject3D(pctMesh);
			idx = 0;
		}
	}
}
