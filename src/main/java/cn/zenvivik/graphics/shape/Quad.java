/*
 * Builds fixed quad geometry. With a type byte, it makes a 2×2 square centred on the origin in the
 * XZ plane, using position-only vertices. With an image, it makes two textured triangles, either
 * sized to the image or set to a chosen texture rectangle. Each constructor fills the buffer,
 * applies it, then attaches it.
 */
package cn.zenvivik.graphics.shape;

import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.vertex.PositionTextureVB;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.math.Matrix4f;

public class Quad extends Object3D {
	/**
	 * As an int, -1 has all 32 bits set, which is 0xFFFFFFFF.
	 */
	int color = -1;
	public Quad(byte type){
		super(type);	
		setMaterial(Material.getPositionMaterial());
        setMatrix(new Matrix4f());
        
        PositionVB vb = PositionVB.create((byte) 1);
        // Any type other than 0 or 1 leaves the buffer empty.
        switch(type){
        // Type 0 stores the four edges as vertex pairs, so each corner appears twice.
        case 0:
	        vb.addPosition(-1,0, -1);
	        vb.addPosition(1,0, -1);
	        vb.addPosition(1,0, -1);
	        vb.addPosition(1,0, 1);
	        vb.addPosition(1,0, 1);
	        vb.addPosition(-1,0, 1);
	        vb.addPosition(-1,0, 1);
	        vb.addPosition(-1,0, -1);
	        break;
        // Type 1 makes two triangles that share the diagonal from (-1,0,-1) to (1,0,1).
        case 1:
	        vb.addPosition(-1,0, -1);
	        vb.addPosition(-1,0, 1);
	        vb.addPosition(1,0, 1);
	        vb.addPosition(-1,0, -1);
	        vb.addPosition(1,0, 1);
	        vb.addPosition(1,0, -1);
	        break;
        }
        vb.apply();
        setVb(vb);
	}
	public Quad(Image image){
		super((byte) 1);	
        setMatrix(new Matrix4f());        
        setImage(image);
        PositionTextureVB vb = PositionTextureVB.create((byte) 1);
        // The image's pixel size becomes the extent along x and z; v is 0 at z=0 and 1 at z=h.
        int w = image.getWidth();
        int h = image.getHeight();
        vb.addPositionTexture(0f,0, 0, 0f, 0);
        vb.addPositionTexture(0,0, h, 0,1);
        vb.addPositionTexture(w,0, h, 1,1);
        vb.addPositionTexture(0, 0,0, 0, 0);
        vb.addPositionTexture(w,0, h, 1,1);
        vb.addPositionTexture(w,0, 0, 1, 0);
        vb.apply();
        setVb(vb);
	}
	/**
	 * When vertical is true, the quad lies in the XY plane and the y=1 edge gets the up
	 * coordinate; otherwise it lies in the XZ plane and the z=-1 edge gets it.
	 */
	public Quad(Image image,float left,float up,float right,float bottom,boolean vertical){
		super((byte) 1);
        setMatrix(new Matrix4f());
        setImage(image);
        PositionTextureVB vb = PositionTextureVB.create((byte) 1);
        if(vertical){
	        vb.addPositionTexture(-1,1,0, left, up);
	        vb.addPositionTexture(-1,-1,0, left, bottom);
	        vb.addPositionTexture(1,-1,0, right, bottom);
	        vb.addPositionTexture(-1,1,0, left, up);
	        vb.addPositionTexture(1,-1,0, right, bottom);
	        vb.addPositionTexture(1,1,0, right, up);
        }else{
	        vb.addPositionTexture(-1,0, -1, left, up);
	        vb.addPositionTexture(-1,0, 1, left, bottom);
	        vb.addPositionTexture(1,0, 1, right, bottom);
	        vb.addPositionTexture(-1,0, -1,left, up);
	        vb.addPositionTexture(1,0, 1, right, bottom);
	        vb.addPositionTexture(1,0, -1, right, up);        	
        }
        vb.apply();
        setVb(vb);
	}
	@Override
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
		
	}
}
