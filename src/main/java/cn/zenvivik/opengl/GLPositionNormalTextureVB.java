/*
 * Collects vertices as position, normal and texture coordinate in three native float buffers of 3,
 * 3 and 2 floats per vertex. Capacity doubles when full, and reset rewinds all three buffers for
 * reuse.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.Driver;
import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectAttribute;
import cn.zenvivik.graphics.vertex.PositionNormalTextureVB;
import cn.zenvivik.opengl.nio.FloatBuffer;

public class GLPositionNormalTextureVB extends PositionNormalTextureVB{
	public static final int InitSize = 1000;
	public FloatBuffer positionBuffer;
	public FloatBuffer textureBuffer;
	public FloatBuffer normalBuffer;
	public int curSize = 0;
	/**
	 * curSize is the capacity in vertices; useIndex counts the vertices written since the last
	 * reset.
	 */
	public int useIndex = 0;
	public GLPositionNormalTextureVB(byte vbType,GL20 gl) {
		super(vbType);
	}

	// allocate more space when buffer is not enough
	public void rebuildBuffer(int maxPointNum){
		// A request of 0 becomes 1000 vertices: 3000, 3000 and 2000 floats.
		if(maxPointNum==0)
			maxPointNum = InitSize;
		OpenglDriver globle = (OpenglDriver) Driver.getGloble();
		FloatBuffer pointsB = globle.createNativeFloatBuffer( maxPointNum* 3);
		FloatBuffer normlB = globle.createNativeFloatBuffer(maxPointNum* 3);
		FloatBuffer texB = globle.createNativeFloatBuffer(maxPointNum* 2);
		// Copies only the written floats of each old buffer (flip bounds and rewinds it), then
		// frees it; the new buffers stay positioned after the copied data.
		if(curSize!=0){
			positionBuffer.flip();
			normalBuffer.flip();
			textureBuffer.flip();
			pointsB.put(positionBuffer);	
			normlB.put(normalBuffer);
			texB.put(textureBuffer);
			positionBuffer.release();
			normalBuffer.release();
			textureBuffer.release();
		}
		positionBuffer = pointsB;
		normalBuffer = normlB;
		textureBuffer = texB;
		curSize = maxPointNum;
	}
	@Override
	public void addPositionNormalTexture(float x, float y, float z, float u,
			float v, float nx, float ny, float nz) {
		// When full, capacity doubles; with curSize 0 the call passes 0, which rebuildBuffer turns
		// into 1000.
		if(useIndex>=curSize)
			 rebuildBuffer(curSize*2);
		positionBuffer.put(x);positionBuffer.put(y);positionBuffer.put(z);
		// The normal goes to its own buffer, although its parameters come after u and v.
		normalBuffer.put(nx);normalBuffer.put(ny);normalBuffer.put(nz);
		textureBuffer.put(u);textureBuffer.put(v);
		useIndex++;
		
	}

	@Override
	public void reset() {
			// Needs buffers allocated by an earlier add or setMaxPointsNum.
			positionBuffer.clear();
			normalBuffer.clear();
			textureBuffer.clear();
			useIndex = 0;

	}

	@Override
	public int getVetexSize() {
		return useIndex;
	}

	@Override
	public void bindAttribute(EffectAttribute attri) {
	}

	@Override
	public void unbindAttribute(EffectAttribute attri) {
	}

	@Override
	public void setMaxPointsNum(int size) {
		this.rebuildBuffer(size);
		
	}

	@Override
	public void apply() {
	}

	@Override
	public void release() {
	}

}
