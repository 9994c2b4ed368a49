/*
 * Loads and draws a sprite animation made of a binary ".ani" description and a ".png" image. The
 * parser builds three tables. Models are rectangles of the image. Frames are lists of sprite
 * placements, each with collision rectangles and reference points. Actions are sequences of
 * frame/duration byte pairs. createAnimation only sets up the file and image. load() parses the
 * stream once and loads the image, and drawFrame calls it before every draw. getFrame and getBound
 * read the parsed tables, so they need load() to have succeeded first.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.Debug;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.io.File;
import cn.zenvivik.util.Reader;

import java.io.IOException;
import java.io.InputStream;

public class Animation {
	public File file;
	public Image img;

	/**
	 * Shorts per sprite when type equals TransType: the four base values plus trans, alpha and
	 * zoom.
	 */
	static final int TRANS_EXTEND_PER_SPRITE = 7;

	/**
	 * Shorts per model: two leading values, then width and height; drawFrame passes all four to
	 * drawImage.
	 */
	static final int EXTEND_PER_MODULE = 4;
	static final int EXTEND_PER_SPRITE = 4;
	static final int EXTEND_PER_ACTION = 2; // FrameSeq+Duration, access with GetFrame
	public short[][] m_models;
	short[][] m_frames; // modID,flag,x,y(,trans,alpha,zoom)
	byte[][] m_actions; // frame,duration
	/**
	 * Count of frame/duration pairs in each action; getFrame checks pageID against it.
	 */
	byte[] m_nFrames; // page num of each action

	public short[][] colRects;
	public short[][] refPoints;

	public byte[][] mechParam; // optional 4 mech params of each action

	public static final int TransType = -1; // type of the format that carries transform params

	public static final byte TRANS_NONE = 0;
	public static final byte TRANS_ROT90 = 5;
	public static final byte TRANS_ROT180 = 3;
	public static final byte TRANS_ROT270 = 6;
	public static final byte TRANS_MIRROR = 2;
	public static final byte TRANS_MIRROR_ROT90 = 7;
	public static final byte TRANS_MIRROR_ROT180 = 1;
	public static final byte TRANS_MIRROR_ROT270 = 4;
	public byte aniSize = 0;
	public int imgStartId = -1;
	/**
	 * Stays 0 unless the stream begins with a negative short; only the value TransType changes the
	 * sprite layout.
	 */
	public int type = 0;

	/**
	 * Only builds the "/url.ani" and "/url.png" handles; nothing is read until load() runs.
	 */
	public static Animation createAnimation(String url) {
		Animation ani = new Animation();
		String name = "/" + url + ".ani";
		ani.file = File.createFile(name);
		ani.img = Image.createImage("/" + url + ".png");
		return ani;
	}

	/**
	 * Parsing is skipped once file.isInit is set, so drawFrame's call on every draw is cheap.
	 * Returns true only when the file is initialized and img.load() succeeds.
	 */
	public boolean load(){
		if(!this.file.isInit){
			Debug.log("Actor Data:"+this.file.URL);
 			InputStream isValue = this.file.loadInputStream();
			if(isValue!=null){
				load(isValue);
			}
		}
		return (this.file.isInit && this.img.load());
	}

	public String getName() {
		return file.URL;
	}

	/**
	 * Reads the sections in a fixed order: models, frames, then actions. An IOException is printed
	 * and leaves the tables partly filled.
	 */
	private void load(InputStream isValue) {
		try {
			int m, n, count;

			// objects
			count = Reader.readShort(isValue);
			System.out.println("count +"+count);
			//如果构型数量小于0则读取出类型，默认的类型为0。
			if (count < 0) {
				type = count;
				System.out.println("type +"+type);
				count = Reader.readShort(isValue);
			}

			m_models = new short[count][];
			for (m = 0; m < count; m++) {
				m_models[m] = new short[EXTEND_PER_MODULE];
				m_models[m][0] = Reader.readShort(isValue);
				m_models[m][1] = Reader.readShort(isValue);
				m_models[m][2] = Reader.readShort(isValue); // width
				m_models[m][3] = Reader.readShort(isValue); // height
			}

			// frames
			count = Reader.readShort(isValue);
			m_frames = new short[count][];// 每帧缓存了多少个模型。
			colRects = new short[count][];
			refPoints = new short[count][];
			for (m = 0; m < count; m++) {
				// The sprite count is an unsigned byte (0–255). With TransType, 3 sprites take 21
				// shorts; otherwise they take 12.
				n = Reader.readUnsignedByte(isValue);

				switch (type) {
					case TransType:
						m_frames[m] = new short[n * TRANS_EXTEND_PER_SPRITE]; // modID,flag,x,y,trans,alpha,zoom
						break;

					default:
						m_frames[m] = new short[n * EXTEND_PER_SPRITE]; // modID,flag,x,y
						break;
				}

				for (n = 0; n < m_frames[m].length; n++) {
					m_frames[m][n] = Reader.readShort(isValue);
				}

				// colRects
				n = Reader.readUnsignedByte(isValue);
				colRects[m] = new short[n * 4]; // x,y,w,h
				for (n = 0; n < colRects[m].length; n++) {
					colRects[m][n] = Reader.readShort(isValue);
				}

				// refPoints
				n = Reader.readUnsignedByte(isValue);
				refPoints[m] = new short[n * 2]; // x,y
				for (n = 0; n < refPoints[m].length; n++) {
					refPoints[m][n] = Reader.readShort(isValue);
				}
			}

			// actions
			count = Reader.readShort(isValue);
			// With no actions, m_nFrames, m_actions and mechParam stay null.
			if (count == -1 || count == 0) {
				return;
			}

			m_nFrames = new byte[count];// 每个动作的拓扑构型的数量。
			m_actions = new byte[count][];
			mechParam = new byte[count][];// 约束逻辑
			for (m = 0; m < count; m++) {
				n = Reader.readUnsignedByte(isValue);
				m_nFrames[m] = (byte) n;
				m_actions[m] = new byte[n * EXTEND_PER_ACTION];

				// Reads n frame/duration byte pairs straight into the action array.
				isValue.read(m_actions[m]);

				int flag = Reader.readByte(isValue);

				// A flag of 1 means four parameter bytes follow; otherwise mechParam[m] stays
				// null.
				if (flag == 1) {
					mechParam[m] = new byte[4]; // param1, param2,param3,param4
					isValue.read(mechParam[m]);
				}
			}

			isValue.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reused by every getBound call, so each call overwrites the array returned by the previous
	 * one.
	 */
	short[] boundBox = new short[4];

	/**
	 * Builds the union box of every sprite in every frame of the action. For example, a sprite at
	 * x=-10 with model width 20 gives xmin -10 and xmax 10.
	 */
	public short[] getBound(int curAction) {

		byte actionInfo[] = m_actions[curAction];
		int xmin = Integer.MAX_VALUE;
		int xmax = Integer.MIN_VALUE;
		int ymin = Integer.MAX_VALUE;
		int ymax = Integer.MIN_VALUE;

		// Even bytes are frame IDs and odd bytes are durations, which are skipped here.
		for (int m = 0, mNum = actionInfo.length >> 1; m < mNum; m++) {
			int frameId = actionInfo[(m << 1) + 0] & 0xff;
			short frameInfo[] = m_frames[frameId];
			int stride = (type == TransType) ? TRANS_EXTEND_PER_SPRITE : EXTEND_PER_SPRITE;
			for (int n = 0, nNum = frameInfo.length / stride; n < nNum; n++) {
				int modID = frameInfo[n * stride + 0];
				int x = frameInfo[n * stride + 2];
				int y = frameInfo[n * stride + 3];
				int width = m_models[modID][2];
				int height = m_models[modID][3];
				if (x < xmin)
					xmin = x;
				if ((x + width) > xmax)
					xmax = x + width;
				if (y < ymin)
					ymin = y;
				if ((y + height) > ymax)
					ymax = y + height;
			}
		}

		// No sprites were seen, so there is no box to return.
		if (xmin == Integer.MAX_VALUE)
			return null;
		else {
			boundBox[0] = (short) xmin;
			boundBox[1] = (short) ymin;
			boundBox[2] = (short) xmax;
			boundBox[3] = (short) ymax;
			return boundBox;
		}
	}

	public static final byte[] FLIPX_TABLE = {
										TRANS_MIRROR, TRANS_ROT180, TRANS_NONE, TRANS_MIRROR_ROT180,
										TRANS_ROT90, TRANS_MIRROR_ROT270, TRANS_MIRROR_ROT90, TRANS_ROT270};
	public static final byte[] FLIPY_TABLE = {
										TRANS_MIRROR_ROT180, TRANS_NONE, TRANS_ROT180, TRANS_MIRROR,
										TRANS_ROT270, TRANS_MIRROR_ROT90, TRANS_MIRROR_ROT270, TRANS_ROT90};

	/**
	 * Any flip scale applied to g is left in place after return, so callers must restore the
	 * matrix themselves.
	 */
	public void drawFrame(Graphics g, int screenX, int screenY, int currentFrame, boolean flagx, boolean flagy) {

		load();

		int frameIndex = currentFrame;
		int m;
		short frameData[] = m_frames[frameIndex];// 贴图的各个分块

		// Stride through frameData: 4 shorts per sprite, or 7 when the format carries transform
		// parameters.
		int paramNum = 4;
		switch (type) {
			case TransType:
				paramNum = EXTEND_PER_SPRITE + 3;
				break;
		}

		if (flagx) {
			g.scale(-1, 1);
		}
		if (flagy) {
			g.scale(1, -1);
		}

		int modID;
		int flag;// 镜像
		int posX, posY;

		for (m = 0; m < frameData.length; m += paramNum) {
			modID = frameData[m];
			flag = frameData[m + 1];
			posX = screenX;
			posY = screenY;
			posX += frameData[m + 2];
			posY += frameData[m + 3];

			float zoom = 1.0f;
			int trans = 0;
			int alpha = 255;

			switch (type) {
				case TransType:
					trans = frameData[m + EXTEND_PER_SPRITE];
					alpha = frameData[m + EXTEND_PER_SPRITE + 1];
					// Zoom is stored in 1/256 units: 256 gives 1.0 and 384 gives 1.5.
					zoom = frameData[m + EXTEND_PER_SPRITE + 2] / 256.0f;
					break;
			}

			g.drawImage(img, m_models[modID][0], m_models[modID][1], m_models[modID][2], m_models[modID][3], flag,
					posX, posY, 0, alpha, zoom, zoom, trans);
		}
	}

	public int getFrame(int actionID, int pageID) {
		// Action中帧
		if (actionID < 0 || actionID >= m_nFrames.length)
			return -1;
		// Returns -1 for out-of-range IDs instead of throwing.
		if (pageID < 0 || pageID >= m_nFrames[actionID])
			return -1;

		// Pairs are frame then duration, so page 3 reads byte 6, masked to 0–255.
		return m_actions[actionID][pageID << 1] & 0xff; // TO UNSIGNED BYTE
	}

	/**
	 * Resets the file so the next load() parses again, and releases the image.
	 */
	public void release() {
		this.file.reset();
		this.img.release();
	}
}
