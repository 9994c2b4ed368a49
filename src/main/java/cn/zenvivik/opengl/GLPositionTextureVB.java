/*
 * Collects vertices as position (3 floats) and texture coordinate (2 floats) in two native float
 * buffers, which double in capacity when full. The constructor creates two GL buffer names. apply
 * and bindAttribute pass each buffer with its name to OpenglDriver. release deletes the names and
 * frees the buffers.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.Driver;
import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectAttribute;
import cn.zenvivik.graphics.vertex.PositionTextureVB;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;

public class GLPositionTextureVB extends PositionTextureVB{
	public static final int InitSize = 1000;
	public FloatBuffer positionBuffer;
	public FloatBuffer textureBuffer;
	public int curSize = 0;
	/**
	 * curSize is the capacity in vertices; useIndex counts the vertices written since the last
	 * reset.
	 */
	public int useIndex = 0;
	GL20 gl;
	int positionBufferID = -1;
	int textureBufferID = -1;
	public GLPositionTextureVB(byte vbType,GL20 gl) {
		super(vbType);
		this.gl =  gl;
			IntBuffer ib = OpenglDriver.createIntBuffer(1);
			gl.glGenBuffers(ib);
			positionBufferID = ib.get(0);
			ib.clear();
			gl.glGenBuffers(ib);
			textureBufferID = ib.get(0);		
	}
	
	// allocate more space when buffer is not enough
	public void rebuildBuffer(int maxPointNum){
		// A request of 0 becomes 1000 vertices, giving 3000 position floats and 2000 texture
		// floats.
		if(maxPointNum==0)
			maxPointNum = InitSize;
		OpenglDriver globle = (OpenglDriver) Driver.getGloble();
		FloatBuffer pointsB = globle.createNativeFloatBuffer( maxPointNum* 3);
		FloatBuffer texB = globle.createNativeFloatBuffer(maxPointNum* 2);
		// flip bounds and rewinds each old buffer so only written floats are copied; the new
		// buffers end positioned after them, ready for appends.
		if(curSize!=0){
			positionBuffer.flip();
			textureBuffer.flip();
			pointsB.put(positionBuffer);	
			texB.put(textureBuffer);
			positionBuffer.release();
			textureBuffer.release();
		}
		positionBuffer = pointsB;
		textureBuffer = texB;
		curSize = maxPointNum;
	}
	@Override
	public void addPositionTexture(float x, float y, float z, float u, float v) {
		// Doubles capacity when full, e.g. 1000 to 2000 on the 1001st vertex.
		if(useIndex>=curSize)
			 rebuildBuffer(curSize*2);
		positionBuffer.put(x);positionBuffer.put(y);positionBuffer.put(z);
		textureBuffer.put(u);textureBuffer.put(v);
		useIndex++;
		
	}

	@Override
	public void reset() {
			positionBuffer.clear();
			textureBuffer.clear();
			useIndex = 0;

	}

	@Override
	public int getVetexSize() {
		return useIndex;
	}

	

	@Override
	public void bindAttribute(EffectAttribute attri) {
		GLAttribute glAttri = (GLAttribute) attri;
			// Uses the same index numbering as GLPositionColorTextureVB, 0 for position and 2 for
			// texture; index 1 has no buffer here and is ignored.
			switch(attri.attriIndex){
			case 0:
				OpenglDriver.updateAttirbute(gl, type, glAttri, positionBuffer, positionBufferID, 3);
				break;
			case 2:
				OpenglDriver.updateAttirbute(gl, type, glAttri, textureBuffer, textureBufferID, 2);
				break;
			
			}
			
		
	}

	@Override
	public void unbindAttribute(EffectAttribute attri) {
			GLAttribute glAttri = (GLAttribute) attri;
			gl.glDisableVertexAttribArray(glAttri.loc);	
		
	}
	@Override
	public void release(){
		// Resetting the IDs to -1 makes a second release skip the delete.
		if(positionBufferID!=-1){
			IntBuffer ib = OpenglDriver.createIntBuffer(1);
			ib.put(0, positionBufferID);
			gl.glDeleteBuffers(ib);
			ib.put(0, textureBufferID);
			gl.glDeleteBuffers(ib);
			positionBufferID = -1;
			textureBufferID = -1;
		}
		// curSize 0 means the client buffers were never allocated.
		if(curSize!=0){
			positionBuffer.release();
			textureBuffer.release();
			positionBuffer = null;
			textureBuffer = null;
			curSize = 0;
			useIndex = 0;
		}
	}

	@Override
	public void setMaxPointsNum(int size) {
		this.rebuildBuffer(size);
		
	}

	@Override
	public void apply() {
			OpenglDriver.bindBuffer(gl, type, positionBuffer, positionBufferID);
			OpenglDriver.bindBuffer(gl, type, textureBuffer, textureBufferID);
	}

}
