/*
 * Loads a mesh from a local binary file named after the model plus ".gen" and turns it into a
 * position-and-texture vertex buffer. loadModel resets the static cursor filePointer and fills the
 * static buffer data, which the get* helpers read from in big-endian order. It reads a header
 * chunk and then a series of tagged chunks holding vertices, UVs and indices. If any index chunk
 * is present, it expands the indexed data into flat per-vertex arrays. It then clears data and
 * passes the arrays to create(float[], float[]), which fills the buffer and tracks the bounding
 * box.
 */
package cn.zenvivik.graphics.shape;

import cn.zenvivik.Debug;
import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.vertex.PositionTextureVB;
import cn.zenvivik.graphics.vertex.VertexBuffer;
import cn.zenvivik.io.File;

public class Mesh extends Object3D 
{
	/**
	 * DARK_MASK equals LIGHT_MASK shifted left by DARK_SHIFT (255 << 8 = 0xff00), and
	 * LIGHT_DARK_MASK covers both bytes.
	 */
	public static final int DARK_SHIFT = 8;
	public static final int LIGHT_MASK = 255;
	public static final int DARK_MASK = 0xff00;
	public static final int LIGHT_DARK_MASK = 0xffff;
	
	public int color;
	
	/**
	 * The cursor and byte buffer are static, so every Mesh and every reader helper shares them,
	 * and only one load can run at a time.
	 */
	private static int filePointer = 0;
	private static byte[] data;
	public String name;
	
	/**
	 * Each minimum starts at the largest float and each maximum at the most negative one, so the
	 * first vertex sets both; with no vertices they keep these values.
	 */
	public float xMin = Float.MAX_VALUE;
	public float xMax = -Float.MAX_VALUE;
	public float yMin = Float.MAX_VALUE;
	public float yMax = -Float.MAX_VALUE;
	public float zMin = Float.MAX_VALUE;
	public float zMax = -Float.MAX_VALUE;
	/**
	 * The flags are distinct powers of two, so they can be combined with a bitwise OR.
	 */
	public static final int VERTEX_VISIBLE = 1;
	public static final int VERTEX_INVISIBLE = 2;
	public static final int VERTEX_CCW = 4;
	public static final int VERTEX_ANTICCW = 8;
	
	public Mesh(byte type){
		super(type);
	}
	public Mesh(byte type, VertexBuffer vb, Material material){
		super(type, vb, material);
	}
	public void create(String name){
		Debug.log("Mesh name:"+name);
		loadModel(name);
	}
	/**
	 * verts holds x,y,z triples and textCoord holds one u,v pair per triple, so j moves 2 for
	 * every 3 that i moves; six floats give 2 points and use textCoord[0..3].
	 */
	public void create(float [] verts,float[] textCoord){	
			PositionTextureVB pctvb = PositionTextureVB.create((byte) 1);
			this.vb = pctvb;
			vb.setMaxPointsNum(verts.length/3);
			float tmpx,tmpy,tmpz;	
			int j =0;
			for(int i=0;i<verts.length;i+=3){
				tmpx = verts[i];
				tmpy = verts[i+1];
				tmpz = verts[i+2];
				if(tmpx<xMin){
					xMin = tmpx;
				}
				if(tmpx>xMax){
					xMax = tmpx;
				}
				if(tmpy<yMin){
					yMin = tmpy;
				}
				if(tmpy>yMax){
					yMax = tmpy;
				}
				if(tmpz<zMin){
					zMin = tmpz;
				}
				if(tmpz>zMax){
					zMax = tmpz;
				}
				pctvb.addPositionTexture(tmpx, tmpy, tmpz, textCoord[j], textCoord[j+1]);
				j+=2;
			}
			// apply runs only after every vertex has been added.
			vb.apply();
		}
		/**
		 * Returns false when the file gives no data; a load exception is printed rather than
		 * thrown.
		 */
		private boolean loadModel(String name){
		filePointer = 0;
		float[] VERTEX_XYZ = null;
		short[] VERTEX_INDEX = null;
		float[] TEXTURE_UV = null;
		short[] TEXTURE_INDEX = null;
		boolean isShareIdx = true;
		try{			
			data = File.loadFileFromLocal(name+".gen");
		}catch(Exception e){
			System.out.println("can not load model:"+name);
		}
		if(data==null){
			return false;
		}
		this.name = name;
		// header chunk: vertex precision, scale and offsets
		String chunkName = getChunk(); 
		int size = getShort();
		// The size is counted from just after the 2-byte size field, so jumping to nextPointer
		// skips any header bytes left unread.
		int nextPointer = filePointer + size;
		int VERTEX_COMPRESSION_BYTE_NUM = getByte();
		float m_fScale = getFloat();
		short m_fOffsetX = getShort();
		short m_fOffsetY = getShort();
		short m_fOffsetZ = getShort();	       	
		filePointer = nextPointer;
		
		// Each chunk is a 4-character tag, a 2-byte size and a payload; unknown tags are passed
		// over through nextPointer.
		while (filePointer < data.length) {
			// 读块的类型
			chunkName = getChunk();
			// 读块的大小
			size = getShort();
			nextPointer = filePointer + size;
			if(chunkName.equals("TUVC")){
				// Each UV byte is scaled into 0..1, so 128 becomes about 0.502.
				TEXTURE_UV = new float[size];
				for (int i = 0; i < size; i++) {
					TEXTURE_UV[i] = getUnsignedByte()/255f;
				}
			}else if(chunkName.equals("TIDX")){
				// size is in bytes, so it holds size/2 shorts; any index chunk switches the data
				// to expanded mode below.
				TEXTURE_INDEX = new short[size/2];
				for (int i = 0; i < size/2; i++) {
					TEXTURE_INDEX[i] = getShort();
				}
				isShareIdx = false;
			}else if(chunkName.equals("VERT")){//读顶点
				// A value of 3 means raw 4-byte floats, so size 24 gives 6 floats, which is 2
				// vertices.
				if (VERTEX_COMPRESSION_BYTE_NUM == 3) {
					// 顶点的数量
					VERTEX_XYZ = new float[size >> 2];
					// 逐一读顶点坐标
					for (int i = 0, count = VERTEX_XYZ.length; i < count;) {
						VERTEX_XYZ[i++] = getFloat();
						VERTEX_XYZ[i++] = getFloat();
						VERTEX_XYZ[i++] = getFloat();
					}
				} else if (VERTEX_COMPRESSION_BYTE_NUM == 1) {
					// 顶点的数量
					VERTEX_XYZ = new float[size / VERTEX_COMPRESSION_BYTE_NUM];
					for (int i = 0; i < size; ) {
						// One unsigned byte per coordinate is scaled and offset, then truncated to
						// a short; byte 200 with scale 0.5 and offset -10 gives 90.
						VERTEX_XYZ[i++] = (short) ((short) getUnsignedByte()
								* m_fScale + m_fOffsetX);
						VERTEX_XYZ[i++] = (short) ((short) getUnsignedByte()
								* m_fScale + m_fOffsetY);
						VERTEX_XYZ[i++] = (short) ((short) getUnsignedByte()
								* m_fScale + m_fOffsetZ);
					}
				} else {
					// 顶点的数量
					VERTEX_XYZ = new float[size / VERTEX_COMPRESSION_BYTE_NUM];
					// 逐一读顶点坐标
					for (int i = 0; i < size / 2; ) {
						// Otherwise each coordinate is a raw signed 16-bit value.
						VERTEX_XYZ[i++] = getShort();
						VERTEX_XYZ[i++] = getShort();
						VERTEX_XYZ[i++] = getShort();
					}
				}
			}else if(chunkName.equals("VIDX")){
				VERTEX_INDEX = new short[size/2];
				for (int i = 0; i < size/2; i++) {
					VERTEX_INDEX[i] = getShort();
				}
				isShareIdx = false;	
			}
			// The cursor moves to the chunk end no matter how many bytes the branch read.
			filePointer = nextPointer;
		}
		float[] points;
		float[] textCoord;
		// Expanding writes one output vertex and UV pair for each index, so shared corners are
		// duplicated.
		if(!isShareIdx){
			if(VERTEX_INDEX==null){//没有按顶点存储索引的顶点是按UV存储索引的顶点。
				VERTEX_INDEX = TEXTURE_INDEX;
			}
			points = new float[3*VERTEX_INDEX.length];
			for(int i = 0 ;i<VERTEX_INDEX.length;i++){
				// Index value k selects the triple that starts at float k*3, so k = 5 reads floats
				// 15, 16 and 17.
				points[i*3] = VERTEX_XYZ[VERTEX_INDEX[i]*3];
				points[i*3+1] = VERTEX_XYZ[VERTEX_INDEX[i]*3+1];
				points[i*3+2] = VERTEX_XYZ[VERTEX_INDEX[i]*3+2];
			}
			if(TEXTURE_INDEX == null){//没有按UV存储索引的UV是按顶点存储索引的UV。
				TEXTURE_INDEX = VERTEX_INDEX;
			}
			textCoord = new float[2*VERTEX_INDEX.length];
			for(int i = 0 ;i<TEXTURE_INDEX.length;i++){
				textCoord[i*2] = TEXTURE_UV[TEXTURE_INDEX[i]*2];
				textCoord[i*2+1] = TEXTURE_UV[TEXTURE_INDEX[i]*2+1];
			}
			for(short i = 0 ;i<VERTEX_INDEX.length;i++){
				VERTEX_INDEX[i] = i;
			}
		}else{
			// Without index chunks, the arrays are taken as already holding one UV pair per
			// vertex.
			points = VERTEX_XYZ;
			textCoord = TEXTURE_UV;
		}
		
		// The buffer is released before the vertex buffer is built, so the helpers cannot read
		// again until the next load.
		data=null;
		create(points,textCoord);
		return true;
	}
	/**
	 * Four bytes are joined most significant first, and the result is read as IEEE float bits;
	 * addition works here because each byte fills its own bits.
	 */
	private static float getFloat() {
		float v = Float
				.intBitsToFloat(((data[filePointer++] & 0xFF) << 24)
						+ ((data[filePointer++] & 0xFF) << 16)
						+ ((data[filePointer++] & 0xFF) << 8)
						+ (data[filePointer++] & 0xFF));
		return v;
	}

	/**
	 * Big-endian signed value, so bytes 0x01 0x02 give 258 and 0xFF 0xFF give -1.
	 */
	private static short getShort() {
		return (short) (((data[filePointer++] & 0xFF) << 8) + (data[filePointer++] & 0xFF));
	}

	/**
	 * Each byte becomes one char, so only ASCII tags can match the tag strings above.
	 */
	private static String getChunk() {
		return ""+(char)data[filePointer++]+(char)data[filePointer++]+(char)data[filePointer++]+(char)data[filePointer++];
	}
	
	/**
	 * Masking gives 0..255, while getByte returns the signed value -128..127.
	 */
	private static short getUnsignedByte() {
		return (short) (data[filePointer++] & 0xFF);
	}

	private static byte getByte() {
		return data[filePointer++];
	}
	@Override
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void release(){
	}
}
