/*
 * Draws quads from interleaved 24-byte vertices: three position floats, four packed colour bytes,
 * then two texture floats. The constructor prebuilds an index buffer of two triangles per quad and
 * a byte buffer sized for size quads. setVertices copies one batch of floats in and limits the
 * index buffer to the quads it holds. bindAttribute points each attribute at its byte offset with
 * stride 24.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.Driver;
import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectAttribute;
import cn.zenvivik.graphics.vertex.VertexArray;
import cn.zenvivik.opengl.nio.ByteBuffer;
import cn.zenvivik.opengl.nio.ShortBuffer;

public class GLVertexArray extends VertexArray{
	public ShortBuffer indexBuffer ;
	int vetexCount;
	ByteBuffer byteBuffer;
	GL20 gl;
	public GLVertexArray(int size,GL20 gl) {
		super(size);
		this.gl = gl;
		OpenglDriver driver = (OpenglDriver) Driver.getGloble();
		// Six shorts per quad. For a quad starting at vertex j, the indices are j, j+1, j+2 and
		// j+2, j+3, j, so the second quad gives 4, 5, 6, 6, 7, 4. Short indices top out at 32767,
		// so size can be at most 8192.
		indexBuffer  = driver.createNativeShortBuffer(size*2*3);//一个正方形生成6个index
		for(int j = 0 , len = (size*4) ;  j < len ; j += 4){
			
				indexBuffer.put((short) (j+0));
				indexBuffer.put((short) (j+1));
				indexBuffer.put((short) (j+2));
				
				indexBuffer.put((short) (j+2));
				indexBuffer.put((short) (j+3));
				indexBuffer.put((short) (j+0));

		}
		// Four vertices of 24 bytes, i.e. 96 bytes per quad.
		byteBuffer = driver.createNativeByteBuffer(size* 24*4);
	}
	
	@Override
	public void setVertices(float[] vertices, int start, int count) {
		// Each vertex is six 4-byte floats, with the colour packed into one float's bits. For
		// example, 48 floats give 8 vertices, and the index limit (8*6)/4 = 12 covers 2 quads.
		vetexCount = count/6;
		byteBuffer.clear();
		byteBuffer.put(vertices,start,count);
	
		indexBuffer.position(0);
		indexBuffer.limit(((vetexCount*6)/4));

	}

	@Override
	public void reset() {
		vetexCount = 0;
	
	}

	@Override
	public int getVetexSize() {
		return vetexCount;
	}




	@Override
	public void bindAttribute(EffectAttribute attri) {
		GLAttribute glAttri = (GLAttribute) attri;

		gl.glEnableVertexAttribArray(glAttri.loc);
		
		// interleaved 24-byte vertex: xyz floats, packed rgba bytes, uv floats
		switch(attri.attriIndex){
		case 0:
	
				byteBuffer.position(0);
	
			gl.glVertexAttribPointer(glAttri.loc,3,GL20.GL_FLOAT,false , 24, byteBuffer);   
			break;
		case 1:
			byteBuffer.position(12);
			// Normalized unsigned bytes reach the shader as values from 0 to 1.
			gl.glVertexAttribPointer(glAttri.loc,4,GL20.GL_UNSIGNED_BYTE,true, 24, byteBuffer);   
			break;
		case 2:
			byteBuffer.position(16);
			gl.glVertexAttribPointer(glAttri.loc,2,GL20.GL_FLOAT,false, 24, byteBuffer); 
			break;
		
		}
		
	}
	
	public static void main(String[] args){
		int a = -16777216;
		System.out.println(Float.intBitsToFloat(a));
	}

	@Override
	public void unbindAttribute(EffectAttribute attri) {
		
		GLAttribute glAttri = (GLAttribute) attri;
			gl.glDisableVertexAttribArray(glAttri.loc);	
		
	}

	@Override
	public void setMaxPointsNum(int size) {
	}

	@Override
	public void apply() {
	}

	@Override
	public void release() {
	}


}
