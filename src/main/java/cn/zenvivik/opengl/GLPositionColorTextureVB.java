/*
 * Collects vertices as position (3 floats), colour (4) and texture coordinate (2) in three
 * separate native float buffers, which double in capacity when full. Unless vbType is 4, the
 * constructor creates three GL buffer names. apply and bindAttribute pass each client buffer and
 * its name to OpenglDriver, and attribute index 0, 1 or 2 selects position, colour or texture.
 * release deletes the names and frees the buffers.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.Driver;
import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectAttribute;
import cn.zenvivik.graphics.vertex.PositionColorTextureVB;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;

public class GLPositionColorTextureVB extends PositionColorTextureVB{
	/**
	 * Capacity in vertices used when a rebuild is asked for with 0, which is what the first add
	 * does.
	 */
	public static final int InitSize = 1000;
	public FloatBuffer positionBuffer;
	public FloatBuffer colorBuffer;
	public FloatBuffer textureBuffer;
	/**
	 * curSize is the allocated capacity in vertices; useIndex counts the vertices written since
	 * the last reset.
	 */
	public int curSize = 0;
	public int useIndex = 0;
	GL20 gl;
	int positionBufferID = -1;
	int colorBufferID = -1;
	int textureBufferID = -1;
	public GLPositionColorTextureVB(byte vbType,GL20 gl) {
		super(vbType);
		// With type 4 no GL names are created, so gl stays null, the IDs stay -1, and release
		// skips the delete step.
		if(vbType!=4){
			this.gl = gl;
			IntBuffer ib = OpenglDriver.createIntBuffer(1);
			gl.glGenBuffers(ib);
			positionBufferID = ib.get(0);
			ib.clear();
			gl.glGenBuffers(ib);
			colorBufferID = ib.get(0);
			ib.clear();
			gl.glGenBuffers(ib);
			textureBufferID = ib.get(0);
		}		
	}
	
	@Override
	public void apply(){
			OpenglDriver.bindBuffer(gl, type, positionBuffer, positionBufferID);
			OpenglDriver.bindBuffer(gl, type, colorBuffer, colorBufferID);
			OpenglDriver.bindBuffer(gl, type, textureBuffer, textureBufferID);
	}
	// allocate more space when buffer is not enough
	public void rebuildBuffer(int maxPointNum){
		// The first add has curSize 0 and calls rebuildBuffer(0), which becomes 1000 vertices,
		// i.e. buffers of 3000, 4000 and 2000 floats.
		if(maxPointNum==0)
			maxPointNum = InitSize;
		OpenglDriver globle = (OpenglDriver) Driver.getGloble();
		FloatBuffer pointsB = globle.createNativeFloatBuffer(maxPointNum* 3);
		FloatBuffer colorB = globle.createNativeFloatBuffer(maxPointNum* 4);
		FloatBuffer texB = globle.createNativeFloatBuffer(maxPointNum* 2);
		// flip limits each old buffer to what was written and rewinds it, so put copies only the
		// existing vertices. The new buffers are left positioned right after them, so later
		// appends continue in place.
		if(curSize!=0){
			positionBuffer.flip();
			colorBuffer.flip();
			textureBuffer.flip();
			pointsB.put(positionBuffer);
			colorB.put(colorBuffer);
			texB.put(textureBuffer);	
			positionBuffer.release();
			colorBuffer.release();
			textureBuffer.release();		
		}
		positionBuffer = pointsB;
		colorBuffer = colorB;
		textureBuffer = texB;
		curSize = maxPointNum;
	}
	@Override
	public void addPositionColorTexture(float x, float y, float z, float a, float r,
			float g, float b, float u, float v) {
		// Doubles on overflow: the 1001st vertex grows capacity from 1000 to 2000.
		if(useIndex>=curSize)
			 rebuildBuffer(curSize*2);
		positionBuffer.put(x);positionBuffer.put(y);positionBuffer.put(z);
		// Colour is stored r, g, b, a, although the parameters arrive a, r, g, b.
		colorBuffer.put(r);colorBuffer.put(g);colorBuffer.put(b);colorBuffer.put(a);
		textureBuffer.put(u);textureBuffer.put(v);
		useIndex++;
		
	}

	@Override
	public void reset() {
			// Rewinds without shrinking capacity; the buffers must already exist, i.e. after at
			// least one add or setMaxPointsNum.
			positionBuffer.clear();
			colorBuffer.clear();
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

			// Component counts 3, 4 and 2 match the float layout written by
			// addPositionColorTexture; any other index binds nothing.
			switch(attri.attriIndex){
			case 0:
				OpenglDriver.updateAttirbute(gl, type, glAttri, positionBuffer, positionBufferID, 3);
				break;
			case 1:
				OpenglDriver.updateAttirbute(gl, type, glAttri, colorBuffer, colorBufferID, 4);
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
		if(positionBufferID!=-1){
			IntBuffer ib = OpenglDriver.createIntBuffer(1);
			ib.put(0, positionBufferID);
			gl.glDeleteBuffers(ib);
			ib.put(0, colorBufferID);
			gl.glDeleteBuffers(ib);
			ib.put(0, textureBufferID);
			gl.glDeleteBuffers(ib);
			positionBufferID = -1;
			colorBufferID = -1;
			textureBufferID = -1;
		}
		// A curSize of 0 means no client buffers were ever allocated, so there is nothing to free.
		if(curSize!=0){
			positionBuffer.release();
			colorBuffer.release();
			textureBuffer.release();
			positionBuffer = null;
			colorBuffer = null;
			textureBuffer = null;
			curSize = 0;
			useIndex = 0;
		}
	}

	@Override
	public void setMaxPointsNum(int size) {
		// size must be at least the number of vertices already written, since rebuildBuffer copies
		// them into the new buffers.
		this.rebuildBuffer(size);
		
	}


}
