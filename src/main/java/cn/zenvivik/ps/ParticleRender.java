/*
 * Holds how particles are drawn: the texture, the blend factors, a cutW by cutH frame grid with a
 * frame delay, UV repeat, offset and scroll, and rotation settings. readObject reads the texture
 * name and loads the image at once, then reads the remaining fields. writeObject writes the same
 * fields in the same order.
 */
package cn.zenvivik.ps;

import cn.zenvivik.graphics.Image;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class ParticleRender {
	public boolean absoluteParticleAngle = false;

	public String textureName;

	public Image tex;

	public int sourceFactor;
	public int destinationFactor;


	public int cutW = 1, cutH = 1, delay = 1;

	public boolean uRepeat = true, vRepeat = true;

	public float uOffset = 0, vOffset, uSpeed = 0, vSpeed = 0;

	public boolean repeatPlay = true;

	public float rotateSpeed=0;
	public float rotateDegree=0;
	public float rotateRandSpeed=0;
	public float rotateRandDegree=0;

	/**
	 * Creates the image only while tex is null, with the texture name prefixed by "/" as its path.
	 */
	public void load() {
		if (tex == null) {
			tex = Image.createImage("/" + textureName);
			tex.load();
		}
	}

	public void readObject(Reader dis) {
		textureName = dis.readString();
		// Loaded straight after the name is read, before any other field, so the texture exists
		// once reading finishes.
		load();
		sourceFactor=dis.readInt();
		destinationFactor=dis.readInt();
		absoluteParticleAngle = dis.readBoolean();
		// Stored as shorts in the stream, so values outside the short range do not survive a write
		// and read.
		cutW = dis.readShort();
		cutH = dis.readShort();
		delay = dis.readShort();
		uRepeat = dis.readBoolean();
		vRepeat = dis.readBoolean();
		uOffset = dis.readFloat();
		vOffset = dis.readFloat();
		uSpeed = dis.readFloat();
		vSpeed = dis.readFloat();
		repeatPlay = dis.readBoolean();
		rotateSpeed=dis.readFloat();
		rotateDegree=dis.readFloat();
		rotateRandSpeed=dis.readFloat();
		rotateRandDegree=dis.readFloat();
	}


	/**
	 * Lowercases the name and replaces every character other than 0-9, a-z, '/' and '.' with '_',
	 * keeping the length. For example, "Fx/Spark-1.png" becomes "fx/spark_1.png".
	 */
	public void writeObject(Writer dos) {
		String str=textureName.toLowerCase();
		char[] temp=new char[str.length()];
		int j=0;
		for(int i=0;i<str.length();i++){
			char c=str.charAt(i);
			if((c>='0'&&c<='9')||(c>='a'&&c<='z')||c=='/'||c=='.'){
				temp[j++]=c;
			}else{
				temp[j++]='_';
			}
		}
		dos.writeString(new String(temp));
		dos.writeInt(sourceFactor);
		dos.writeInt(destinationFactor);
		dos.writeBoolean(absoluteParticleAngle);
		dos.writeShort(cutW);
		dos.writeShort(cutH);
		dos.writeShort(delay);
		dos.writeBoolean(uRepeat);
		dos.writeBoolean(vRepeat);
		dos.writeFloat(uOffset);
		dos.writeFloat(vOffset);
		dos.writeFloat(uSpeed);
		dos.writeFloat(vSpeed);
		dos.writeBoolean(repeatPlay);

		dos.writeFloat(rotateSpeed);
		dos.writeFloat(rotateDegree);
		
		
		dos.writeFloat(rotateRandSpeed);
		dos.writeFloat(rotateRandDegree);
	}
}
