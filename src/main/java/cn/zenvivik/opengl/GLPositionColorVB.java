/*
 * Collects vertices as position (3 floats) and colour (4 floats) in two float buffers, which
 * double in capacity when full. The constructor always creates two GL buffer names. apply and
 * bindAttribute hand each buffer and its name to OpenglDriver, with attribute index 0 for position
 * and 1 for colour. release deletes the names and frees the buffers.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectAttribute;
import cn.zenvivik.graphics.vertex.PositionColorVB;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;

public class GLPositionColorVB extends PositionColorVB{
	public static final int InitSize = 1000;
	public FloatBuffer positionBuffer;
	public FloatBuffer colorBuffer;
	/**
	 * curSize is the capacity in vertices; useIndex is the count written since the last reset.
	 */
	public int curSize = 0;
	public int useIndex = 0;
	GL20 gl;
	int positionBufferID = -1;
	int colorBufferID = -1;
	public GLPositionColorVB(byte vbType,GL20 gl) {
		super(vbType);
			this.gl = gl;
			IntBuffer ib = OpenglDriver.createIntBuffer(1);
			gl.glGenBuffers(ib);
			positionBufferID = ib.get(0);
			ib.clear();
			gl.glGenBuffers(ib);
			colorBufferID = ib.get(0);	
	}
	
	// allocate more space when buffer is not enough
	public void rebuildBuffer(int maxPointNum){
		// A request of 0 becomes 1000 vertices: 3000 position floats and 4000 colour floats.
		if(maxPointNum==0)
			maxPointNum = InitSize;
		
		FloatBuffer pointsB = OpenglDriver.createFloatBuffer(maxPointNum* 3);
		FloatBuffer colorB = OpenglDriver.createFloatBuffer(maxPointNum* 4);
 
		// flip bounds each old buffer to its written floats so only those are copied, and leaves
		// the new buffers positioned after them for further appends.
		if(curSize!=0){
			positionBuffer.flip();
			colorBuffer.flip();
			pointsB.put(positionBuffer);
			colorB.put(colorBuffer);
			positionBuffer.release();
			colorBuffer.release();
		}
		positionBuffer = pointsB;
		colorBuffer = colorB;
		curSize = maxPointNum;
	}
	@Override
	public void addPositionColor(float x, float y, float z, float a, float r,
			float g, float b) {
		// When full, capacity doubles, e.g. from 1000 to 2000 vertices on the 1001st add.
		if(useIndex>=curSize)
			 rebuildBuffer(curSize*2);
		positionBuffer.put(x);positionBuffer.put(y);positionBuffer.put(z);
		// Stored as r, g, b, a even though the arguments come in a, r, g, b order.
		colorBuffer.put(r);colorBuffer.put(g);colorBuffer.put(b);colorBuffer.put(a);
		useIndex++;
		
	}

	@Override
	public void reset() {
			// Requires buffers to exist; clear rewinds them and keeps their capacity.
			positionBuffer.clear();
			colorBuffer.clear();
			useIndex = 0;

	}

	@Override
	public int getVetexSize() {
		return useIndex;
	}

	@Override
	public void bindAttribute(EffectAttribute attri) {
		GLAttribute glAttri = (GLAttribute) attri;

			// Index 0 binds 3-component positions and 1 binds 4-component colours; other indices
			// are ignored.
			switch(attri.attriIndex){
			case 0:
				OpenglDriver.updateAttirbute(gl, type, glAttri, positionBuffer, positionBufferID, 3);
				break;
			case 1:
				OpenglDriver.updateAttirbute(gl, type, glAttri, colorBuffer, colorBufferID, 4);
				break;

			}
			
		
	
	}
	@Override
	public void apply(){
			OpenglDriver.bindBuffer(gl, type, positionBuffer, positionBufferID);
			OpenglDriver.bindBuffer(gl, type, colorBuffer, colorBufferID);
	}

	@Override
	public void unbindAttribute(EffectAttribute attri) {
			GLAttribute glAttri = (GLAttribute) attri;
			gl.glDisableVertexAttribArray(glAttri.loc);	
		
	}
	@Override
	public void release(){
		// The -1 check stops the names from being deleted twice on a repeated release.
		if(positionBufferID!=-1){
			IntBuffer ib = OpenglDriver.createIntBuffer(1);
			ib.put(0, positionBufferID);
			gl.glDeleteBuffers(ib);
			ib.put(0, colorBufferID);
			gl.glDeleteBuffers(ib);
			positionBufferID = -1;
			colorBufferID = -1;
		}
		if(curSize!=0){
			positionBuffer.release();
			colorBuffer.release();
			positionBuffer = null;
			colorBuffer = null;
			curSize = 0;
			useIndex = 0;
		}
	}

	@Override
	public void setMaxPointsNum(int size) {
		// Must not be smaller than the number of vertices already written, since they are copied
		// over.
		this.rebuildBuffer(size);
		
	}


}
