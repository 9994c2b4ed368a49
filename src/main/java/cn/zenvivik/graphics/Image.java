/*
 * Wraps a platform image obtained from Driver.createImage() and fills it through the abstract
 * creatImage methods, either straight from pixel data or later through load(). load() first looks
 * for an ImageID, either already set or found in the Database pool by file URL, and lets its
 * ImageClass do the loading. Otherwise it reads the file, passing .png files on as raw bytes and
 * decoding .pic files into int pixels with width and height appended. Each instance also caches
 * inverse sizes and keeps wrap and filter settings, which it forwards to the Graphics singleton
 * when they are set.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.Debug;
import cn.zenvivik.Driver;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.ImageClass;
import cn.zenvivik.frame.database.ImageID;
import cn.zenvivik.io.File;
import cn.zenvivik.util.Reader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public abstract class Image {

	public ImageID id;
	public ImageClass getImageClass(){
		return id!=null?id.ic:null;
	}
	
	public static Image createImage(){
		Image img = Driver.createImage();
		return img;
	}
	/**
	 * Only attaches the File; nothing is read until load(), which needs this file to be set.
	 */
	public static Image createImage(String url){
		Image img = Driver.createImage();
		img.file = File.createFile(url);
		return img;
	}
	
	public static Image createImage(int width,int height){
		int[]imgData = new int[width*height];
		Image img = createImage(imgData,width,height);
		return img;
	}
	
	public static Image createImage(int[]rgbaData,int w,int h){
		Image img = Driver.createImage();
		img.creatImage(rgbaData,w,h);
		return img;
	}
	
	public static Image createImage(byte[]rgbaData,int off,int len){
		Image img = Driver.createImage();
		img.creatImage(rgbaData, off, len);
		return img;
	}
	public File file;
	
	/**
	 * If file.isInit is already true, the method returns at once. A URL ending in neither .png nor
	 * .pic is opened but not decoded, so isInit stays unchanged.
	 */
	public boolean load(){
		if(!file.isInit){
		if(id!=null){
			file.isInit = getImageClass().load();
			return file.isInit;
		}else{
			Hashtable pool = Database.getIns().imageIdpool;
			id = (ImageID) pool.get(file.URL);
			if(id!=null){
				
				file.isInit = getImageClass().load();
				return file.isInit;
			}
		}
		Debug.log("Load Image Data:"+file.URL);
		System.out.println("Load Image Data:"+file.URL);
		InputStream isValue = file.loadInputStream();
		if (isValue != null) {
			try {
				if (file.URL.endsWith(".png")) {
					load(isValue);
				} else if (file.URL.endsWith(".pic")) {
					loadPic(isValue);
				}
				
				isValue.close();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if (isValue != null) {
					try {
						isValue.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		}
		return file.isInit;
	}

	protected void load(InputStream isValue) throws IOException {
		byte[] data = File.loadFileFromLocal(isValue);
		creatImage(data,0, data.length);
	}
	/**
	 * Defaults to CompressImage; Material uses this code to pick either its plain or its
	 * C-suffixed effect.
	 */
	public byte imageCodeType = Image.CompressImage;
	public static final byte CommonImage = 0;
	public static final byte CompressImage = 1;
	public abstract void creatImage(byte[] rgbaData,int off,int len);
	public abstract void creatImage(int[] rgbaData,int w,int h);
	/**
	 * -1 marks a value not yet computed. The getters fill these once and reuse them afterwards,
	 * e.g. a width of 256 gives 0.00390625.
	 */
	float invW = -1;
	float invH = -1;

	public float getInvWidth() {
		if(invW<0){
			invW = 1.0f/getWidth();
		}
		return invW;
	}

	public float getInvHeight() {
		if(invH<0){
			invH = 1.0f/getHeight();
		}
		return invH;
	}

	public int getRealWidth() {
		return getWidth();
	}

	public int getRealHeight() {
		return getHeight();
	}

	public void release() {
		file.reset();
	}

	public static Image createImage(InputStream isValue) throws IOException {
		Image img = Driver.createImage();
		img.load(isValue);
		return img;
	}

	public void loadPic(InputStream isValue) throws IOException {
		int[] imgData = createPic(isValue);
		if (imgData != null) {
			// width and height are stored in the last two slots
			int w = imgData[imgData.length-2];
			int h = imgData[imgData.length-1];
			creatImage(imgData, w, h);
		}
	}

	/**
	 * Type 24 stores a 3-byte value per pixel. Any other type gives the bits per palette index and
	 * is followed by an unsigned palette count, that many ints, and the packed indices. Exceptions
	 * are printed and whatever array exists at that point is returned.
	 */
	public int[] createPic(InputStream is) {
		int[] packedPixels = null;
		try {
			byte type = Reader.readByte(is);
			short w = Reader.readShort(is);
			short h = Reader.readShort(is);
			if(type==24){
				// Two extra slots hold w and h, e.g. 2x3 gives 8 ints.
				packedPixels = new int[w*h+2];
				int val;
				int i = 0;
				for (  ; i < packedPixels.length-2;i++) {
					val = Reader.readTri(is);
					// Only pixels equal to 0xff00ff keep alpha 0; all others become fully opaque.
					if(val!=0xff00ff){
						val|=0xff000000;
					}
					packedPixels[i] = val;
				}
				packedPixels[i++] = w;
				packedPixels[i++] = h;
				return packedPixels;
			}
			int num = Reader.readUnsignedByte(is);
			int[] imagePalette = new int[num];
			for (int j = 0; j < num; j++) {
				imagePalette[j] = Reader.readInt(is);
				// Entries whose low 24 bits are 0xff00ff become 0, whatever their alpha.
				if ((imagePalette[j] & 0x00FFFFFF) == 0xFF00FF) {
					imagePalette[j] = 0;
				}
			}
			// e.g. type 4 at 3x3 gives 9/2+1 = 5 bytes.
			byte[] dataPool = new byte[w * h / (8 / type) + 1];
			int got = 0, n;
			// read may return fewer bytes than asked, so this loops until the buffer is full or
			// the stream ends.
			while (got < dataPool.length && (n = is.read(dataPool, got, dataPool.length - got)) > 0) {
				got += n;
			}
			short[] _info = new short[] { type, w, h };
			packedPixels = getImgArray(_info, imagePalette, dataPool);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return packedPixels;
	}

	/**
	 * _info is {bits per index, width, height}. Indices run across row boundaries with the most
	 * significant bits first, and the masks strip the sign extension of Java bytes.
	 */
	public static int[] getImgArray(short[] _info, int[] _colors, byte[] _indexs) {

		int buffer[] = new int[_info[1] * _info[2]+2];
		int i = 0;
		int countSave = 0;
		int length = i + _info[1] * _info[2];
		int pos = 0;

		countSave = _info[0];

		switch (countSave) {
		case 1:
			// Whole bytes are unpacked first. The tail then takes bits 7, 6, ... of the next byte,
			// e.g. 10 pixels use one whole byte and then bits 7 and 6 of the second.
			while (i < length - 7) {
				buffer[i++] = _colors[(_indexs[pos] >> 7) & 0x1];
				buffer[i++] = _colors[(_indexs[pos] >> 6) & 0x1];
				buffer[i++] = _colors[(_indexs[pos] >> 5) & 0x1];
				buffer[i++] = _colors[(_indexs[pos] >> 4) & 0x1];

				buffer[i++] = _colors[(_indexs[pos] >> 3) & 0x1];
				buffer[i++] = _colors[(_indexs[pos] >> 2) & 0x1];
				buffer[i++] = _colors[(_indexs[pos] >> 1) & 0x1];
				buffer[i++] = _colors[(_indexs[pos]) & 0x1];
				pos++;
			}
			int cpos = 7;
			while (i < length) {
				buffer[i++] = _colors[(_indexs[pos] >> cpos--) & 0x1];
			}
			break;

		case 2:
			while (i < length - 3) {
				buffer[i++] = _colors[(_indexs[pos] >> 6) & 0x3];
				buffer[i++] = _colors[(_indexs[pos] >> 4) & 0x3];
				buffer[i++] = _colors[(_indexs[pos] >> 2) & 0x3];
				buffer[i++] = _colors[(_indexs[pos]) & 0x3];

				pos++;
			}
			cpos = 6;
			while (i < length) {
				buffer[i++] = _colors[(_indexs[pos] >> cpos) & 0x3];
				cpos -= 2;
			}
			break;

		case 4:
			while (i < length - 1) {
				buffer[i++] = _colors[(_indexs[pos] >> 4) & 0xF];
				buffer[i++] = _colors[(_indexs[pos]) & 0xF];
				pos++;
			}

			// An odd pixel count leaves one pixel, which is read from the high nibble of the last
			// byte.
			cpos = 4;
			while (i < length) {
				buffer[i++] = _colors[(_indexs[pos] >> cpos) & 0x0F];
				cpos = 0;
			}

			break;

		case 8:
			while (i < length) {
				// i++ has already advanced i when the right side runs, so i - 1 is this pixel's
				// byte.
				buffer[i++] = _colors[(_indexs[i - 1]) & 0xFF];
			}
			break;

		}
		buffer[i++] = _info[1];
		buffer[i++] = _info[2];
		return buffer;
	}

	public abstract void getRGB(int[] rgbData, int offset, int stride, int x, int y, int width);
	

	public abstract Graphics  getGraphics();
	public abstract int getWidth() ;

	public abstract int getHeight() ;

	/**
	 * Besides storing the modes, this pushes them to the Graphics singleton at once.
	 */
	public void setTextureWap(byte addressU, byte addressV) {
		this.addressU = addressU;
		this.addressV = addressV;
		Graphics.getIns().setImageWap(addressU,addressV);
	}

	public void setFilter(byte filter) {
		this.filter = filter;
		Graphics.getIns().setImageFilter(filter);
	}

	public byte getImageCodeType() {
		return imageCodeType;
	}

	public void setImageCodeType(byte imageCodeType) {
		this.imageCodeType = imageCodeType;
		
	}

	public byte addressU = TextureAddressMode_Clamp;
	public byte addressV = TextureAddressMode_Clamp;
	public static final byte TextureAddressMode_Wrap = 0;
	public static final byte TextureAddressMode_Clamp = 1;
	public static final byte TextureAddressMode_Mirror = 2;

	public byte filter = TextureFilter_Linear;
	public static final byte TextureFilter_Linear = 0;
	public static final byte TextureFilter_Point = 1;
	public static final byte TextureFilter_MinPointMagLinear = 2;
}
