/*
 * Collects vertex positions of three floats each in one float buffer, which doubles in capacity
 * when full. The constructor creates one GL buffer name. apply and bindAttribute hand the buffer
 * and its name to OpenglDriver under attribute index 0.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectAttribute;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;

public class GLPositionVB extends PositionVB{
	public static final int InitSize = 1000;
	public FloatBuffer positionBuffer;
	public int curSize = 0;
	public int useIndex = 0;
	GL20 gl;
	int positionBufferID = -1;
	public GLPositionVB(byte vbType,GL20 gl) {
		super(vbType);
		this.gl = gl;
			IntBuffer ib = OpenglDriver.createIntBuffer(1);
			gl.glGenBuffers(ib);
			positionBufferID = ib.get(0);
	}
	
	// allocate more space when buffer is not enough
	public void rebuildBuffer(int maxPointNum){
		// A request of 0 becomes 1000 vertices, i.e. 3000 floats.
		if(maxPointNum==0)
			maxPointNum = InitSize;
		FloatBuffer pointsB = OpenglDriver.createFloatBuffer(maxPointNum* 3);
		// Copies only the written floats into the new buffer and leaves it positioned after them.
		if(curSize!=0){
			positionBuffer.flip();
			pointsB.put(positionBuffer);
			positionBuffer.release();
		}
		positionBuffer = pointsB;
		curSize = maxPointNum;
	}
	@Override
	public void addPosition(float x, float y, float z) {
		// When full, capacity doubles; the first add, with curSize 0, allocates 1000.
		if(useIndex>=curSize)
			 rebuildBuffer(curSize*2);
		positionBuffer.put(x);positionBuffer.put(y);positionBuffer.put(z);
		useIndex++;
		
	}

	@Override
	public void reset() {
		// Unlike the other vertex buffers, reset allocates room for 9 vertices (27 floats) when
		// nothing exists yet, so it can be called first.
		if(positionBuffer==null)
			rebuildBuffer(9);
		positionBuffer.clear();
		useIndex = 0;

	}

	@Override
	public int getVetexSize() {
		return useIndex;
	}



	@Override
	public void bindAttribute(EffectAttribute attri) {
		GLAttribute glAttri = (GLAttribute) attri;
			// Only index 0, with 3 components, is bound; other indices are ignored.
			switch(attri.attriIndex){
			case 0:
				OpenglDriver.updateAttirbute(gl, type, glAttri, positionBuffer, positionBufferID, 3);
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
	}

	@Override
	public void setMaxPointsNum(int size) {
		this.rebuildBuffer(size);
		
	}

	@Override
	public void apply(){
			OpenglDriver.bindBuffer(gl, type, positionBuffer, positionBufferID);

	}
}
