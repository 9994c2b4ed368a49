/*
 * Holds one shared table of game resources and global state, got through getIns(): image,
 * animation, font, sound and mesh pools indexed by id, global variables, switches and timers,
 * modules, events, physics fixture lists, paths and particle systems. readObject fills these
 * tables from one binary stream in a fixed order that writeObject writes back field for field, so
 * the two must always change in step. Images, animations, fonts and tile groups are loaded when a
 * getter asks for them, and per-id counters let updateUse and autoRelease free images and
 * animations left untouched for too many ticks. Variables and switches are saved and restored
 * through record stores by saveRecord and loadRecord, and readPayData copies chosen entries from a
 * series of numbered records.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.Debug;
import cn.zenvivik.audio.Audio;
import cn.zenvivik.audio.AudioRes;
import cn.zenvivik.audio.Music;
import cn.zenvivik.audio.Sound;
import cn.zenvivik.engine.race.RaceData;
import cn.zenvivik.font.Font;
import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.Page;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.graph.Animation;
import cn.zenvivik.frame.graph.PathGraph;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.io.File;
import cn.zenvivik.io.IOData;
import cn.zenvivik.net.NetProtocolPool;
import cn.zenvivik.ps.ParticleSystem;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Array_D;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jbox2d.dynamics.FixtureDef;

public class Database {
	/**
	 * Type tags used in the releaseRes pairs; releaseRes(short) switches on these four values and
	 * skips any other tag.
	 */
	public static final short ImageRes = 0;
	public static final short FontRes = 1;
	public static final short AniRes = 2;
	public static final short SoundRes = 3;
	public boolean faceLeft = false;
	public boolean faceRight = false;
	public int WXCallBack = -1;
	public long netTime = 0;
	
	public int dkCompetitionResult = 0;
	/**
	 * Static cache for getImageByLib, keyed by the file name without ".png"; it is shared by every
	 * Database instance and emptied only by clearBuffer.
	 */
	private static Hashtable textures = new Hashtable();
	
	
	/**
	 * One ImageClass per page listed in /pack/pack.bin, built at the end of readObject; it stays
	 * an empty array when that file cannot be loaded.
	 */
	public ImageClass[] imageClassPool;
	/**
	 * Maps "/" + graph name + ".png" to the packed region for that graph; the key has the same
	 * form as the paths readObject gives to imagePool entries.
	 */
	public Hashtable imageIdpool=new Hashtable();
	/**
	 * Static cache for getMeshByLib, keyed by the exact file name passed in.
	 */
	private static Hashtable models = new Hashtable();
	/**
	 * Images made by getMapImage, keyed by the name passed in; releaseAllTileGroupImage releases
	 * them but leaves them in the table.
	 */
	public Hashtable mapImagePool = new Hashtable();
	/**
	 * Filled near the end of readObject; getPS indexes it directly, so an id outside its range
	 * throws.
	 */
	public ParticleSystem[] allPS;

	/**
	 * readObject only allocates this with the stored length, so getGlobalGraph returns null for
	 * any slot that has not been assigned afterwards.
	 */
	public Graph[] gGraph;
	public DataObject[] global;
	/**
	 * Parallel to imageCount: slot i holds the Image for imageNames[i]. It stays null when
	 * readObject finds no image names.
	 */
	private Image[] imagePool;
	/**
	 * Ticks since each image was last fetched with getImage; updateUse raises it and autoRelease
	 * compares it with a limit.
	 */
	private short[] imageCount;
	/**
	 * Filled on demand by getMesh, one slot per entry of meshModelNames.
	 */
	public Mesh[] meshPool;
	/**
	 * readObject appends to this vector without clearing it, so reading twice into the same
	 * instance leaves the first read's events in front.
	 */
	public Vector globalEvent = new Vector();

	public String[] imageNames;
	public String[] textPool;
	public String[] aniNames;
	public String[] fontNames;
	public Font[] fontPool;

	public String[] soundNames;
	public AudioRes[] soundObjs;
	public String[] meshModelNames;
	public String[] meshTextrueNames;
	/**
	 * Starts as an empty array so writeObject can write a length of zero before anything has been
	 * read.
	 */
	public TileGroup[] tilegroups = {};

	/**
	 * These tables are rebuilt by readObject from the stream; moduleGroup maps a group and an
	 * index within it to a Short module id used by addMouduleGroupRes.
	 */
	public Array_D actorArray;
	public Array_D stringArray;
	public Array_D imgArray;
	public Array_D graphArray;// 图形数组
	public Array_D moduleGroup;

	/**
	 * Per-table switches and integer variables; readVarSwitchData attaches a default value from
	 * gSwitchArrayDefault or gVarArrayDefault to each leading slot.
	 */
	public Array_D switchArray;
	public Array_D varArray;

	public Module[] modules;// 模块数组
	public JointModule[] jointModules;
	/**
	 * Jagged table whose outer and inner lengths are each stored as a short in the stream.
	 */
	public DataObject[][] dbData;
	/**
	 * Per image, a Vector of FixtureDef read by readPhyArray; aniPhys adds one more level, a
	 * Vector per entry of each animation.
	 */
	public Vector[] imagePhys;
	public Vector[][] aniPhys;
	public PathGraph[] globalPath;
	public Vector[] tileGroupPhys;
	/**
	 * One short array per module, read as flat (type, id) pairs by releaseRes(short).
	 */
	public short[][] releaseRes;

	/**
	 * Parallel to aniCount as imagePool is to imageCount; it stays null when there are no
	 * animation names.
	 */
	private Animation[] aniPool;
	private short[] aniCount;
	private static Database ins;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards; the
	 * constructor is also public, so other instances can exist next to it.
	 */
	public static Database getIns() {
		if (ins == null) {
			ins = new Database();
		}
		return ins;
	}

	/**
	 * All tables without an initializer stay null until readObject or readVarSwitchData fills
	 * them.
	 */
	public Database() {
	}

	public boolean[] gSwitch;
	/**
	 * Number of timers; readVarSwitchData allocates gTime with this length, while setGTime changes
	 * only the stored count and not the array.
	 */
	private int gTimeLength;
	/**
	 * Each slot holds the timer value plus 3; use gTime and gTimeSet rather than indexing this
	 * array.
	 */
	private long[] gTime;
	/**
	 * Each slot holds the variable value times 800; gVar and gVarSet do the scaling, and saved
	 * records carry these scaled values.
	 */
	private float[] gVar;

	public int[] gVarArrayDefault;
	public boolean[] gSwitchArrayDefault;
	
	/**
	 * Creates and caches an image per name on the first request; unlike getImageByLib, it does not
	 * call load() on the new image here.
	 */
	public Image getMapImage(String imgName){
		Image img=(Image)this.mapImagePool.get(imgName);
		if(img==null){
			img=Image.createImage(imgName);
			mapImagePool.put(imgName, img);
		}
		return img;
	}
	
	/**
	 * Only records the count; the gTime array is sized from this count the next time
	 * readVarSwitchData runs.
	 */
	public void setGTime(int length) {
		this.gTimeLength = length;
	}
	
	/**
	 * Takes the caller's array itself and scales it in place, so the caller sees the changed
	 * values: an entry of 2.5 becomes 2000 here, and gVar then reads it back as 2000 * 0.00125 =
	 * 2.5.
	 */
	public void setGVar(float[] varData){
		gVar=varData;
		for (int i = 0; i < varData.length; i++) {
			gVar[i] *= 800;
		}
	}

	/**
	 * Undoes the offset of 3 that gTimeSet adds: gTimeSet(0, 10) stores 13 and this returns 10,
	 * while a slot never set still holds 0 and returns -3.
	 */
	public long gTime(int index) {
		return gTime[index] - 3L;
	}

	public void gTimeSet(int index, long value) {
		gTime[index] = 3L + value;
	}
	
	/**
	 * 0.00125 is 1/800, the inverse of the scale gVarSet applies; gVarSet(426, 100) stores 80000
	 * and this returns 100, give or take float rounding for values that are not exact.
	 */
	public float gVar(int index){
		return gVar[index]*0.00125f;
	}
	
	public void gVarSet(int index,float value){
		gVar[index]=value*800;
	}

	/**
	 * Builds the mesh and texture on first use, then returns the cached one; the texture comes
	 * from the static getImageByLib cache, so meshes naming the same texture share one Image.
	 */
	public Mesh getMesh(int id) {
		if (meshPool[id] == null) {
			Mesh model = new Mesh((byte) 1);
			model.create(meshModelNames[id]);
			model.setImage(getImageByLib(meshTextrueNames[id]));
			meshPool[id] = model;
		}
		return meshPool[id];
	}

	public ParticleSystem getPS(short id) {
		return allPS[id];
	}

	/**
	 * getSound uses the same slot, so the cast works only if the object already stored there is a
	 * Music; readObject pre-creates music for names ending in "_bg.ogg".
	 */
	public Music getMusic(int id) {
		if (soundObjs[id] == null) {
			soundObjs[id] = Audio.createMusic(soundNames[id]);
		}
		return (Music) soundObjs[id];
	}

	/**
	 * Creates the sound on first use and keeps it in soundObjs; a slot already holding a Music
	 * makes this cast fail the same way.
	 */
	public Sound getSound(int id) {
		if (soundObjs[id] == null) {
			soundObjs[id] = Audio.createSound(soundNames[id]);
		}
		return (Sound) soundObjs[id];
	}

	/**
	 * Calls load() on every request and does not track use, so tile groups are never freed by
	 * autoRelease.
	 */
	public TileGroup getTileGroup(int id) {
		TileGroup tg = tilegroups[id];
		tg.load();
		return tg;
	}

	/**
	 * Loads the image and resets its counter to 0, so autoRelease counts from this call; this
	 * throws a NullPointerException when readObject found no image names and left imagePool null.
	 */
	public Image getImage(int id) {
		Image img = imagePool[id];
		img.load();
		imageCount[id] = 0;
		return img;
	}

	public String getText(int id) {
		return textPool[id];
	}

	public Graph getGlobalGraph(int id) {
		return gGraph[id];
	}

	/**
	 * Does not reset imageCount, so an image released by autoRelease is released again on each
	 * later autoRelease call until getImage fetches it and resets the counter.
	 */
	public void clearImage(int id) {
		Debug.log("release Image:" + imageNames[id]);
		imagePool[id].release();
	}

	/**
	 * Same scheme as getImage: load, then reset the use counter so autoRelease will not free the
	 * animation on the next check.
	 */
	public Animation getAnimation(int id) {
		Animation ani = aniPool[id];
		ani.load();
		aniCount[id] = 0;
		return ani;
	}

	/**
	 * Meant to be called once per tick. The counters are shorts, so one that is never reset wraps
	 * from 32767 to -32768 and then drops back under any positive limit.
	 */
	public void updateUse() {
		for (int i = 0; i < imageCount.length; i++) {
			imageCount[i]++;
		}
		for (int i = 0; i < aniCount.length; i++) {
			aniCount[i]++;
		}
	}

	/**
	 * Frees every image or animation whose counter is strictly over time: with time 30, one last
	 * fetched 31 updateUse calls ago is released, and one at exactly 30 is kept.
	 */
	public void autoRelease(short time) {
		for (int i = 0; i < imageCount.length; i++) {
			if (imageCount[i] > time) {
				clearImage(i);
			}
		}
		for (int i = 0; i < aniCount.length; i++) {
			if (aniCount[i] > time) {
				clearAni(i);
			}
		}
	}

	public void clearAni(int id) {
		Debug.log("release ani:" + aniNames[id]);
		aniPool[id].release();
	}

	/**
	 * The released object stays in soundObjs, so a later getMusic or getSound returns that same
	 * object rather than creating a new one.
	 */
	public void clearSound(int id) {
		if (soundObjs[id] != null) {
			soundObjs[id].release();
		}
	}

	/**
	 * Indices 0 to 2 are the three built-in fonts set up by readObject, and named fonts start at
	 * index 3.
	 */
	public Font getFont(int id) {
		Font font = fontPool[id];
		font.load();
		return font;
	}

	public void clearFont(int id) {
		fontPool[id].release();
	}

	/**
	 * Sounds are not part of this sweep; releaseAllSound must be called on its own.
	 */
	public void releaseAllRes() {
		this.releaseAllImage();
		this.releaseAllFont();
		this.releaseAllAni();
		this.releaseAllTileGroupImage();
	}

	/**
	 * The null test sits in the loop condition, so with no image names the loop is skipped rather
	 * than failing.
	 */
	public void releaseAllImage() {
		for (int i = 0; imagePool != null && i < imagePool.length; i++) {
			Image img = imagePool[i];
			img.release();
		}
	}

	/**
	 * Has no null guard like the other sweeps; readObject always leaves fontPool with at least its
	 * three built-in entries, so this works only after a read.
	 */
	public void releaseAllFont() {
		for (int i = 0; i < fontPool.length; i++) {
			Font font = fontPool[i];
			font.release();
		}
	}

	public void releaseAllAni() {
		for (int i = 0; aniPool != null && i < aniPool.length; i++) {
			Animation ani = aniPool[i];
			ani.release();
		}
	}

	/**
	 * Skips slots never created, and leaves released objects in their slots, as clearSound does.
	 */
	public void releaseAllSound() {
		for (int i = 0; i < soundObjs.length; i++) {
			AudioRes sound = soundObjs[i];
			if (sound != null) {
				sound.release();
			}
		}
	}
	
	/**
	 * Walks the table's values; the entries stay, so getMapImage later hands back these released
	 * images.
	 */
	public void releaseAllTileGroupImage(){
		Enumeration list=this.mapImagePool.elements();
		while(list.hasMoreElements()){
			Image img=(Image)list.nextElement();
			img.release();
		}
	}

	/**
	 * Preloads every graph of the module by passing it to loadRes.
	 */
	public void addModuleRes(short moduleId) {
		Module m = modules[moduleId];
		loadRes(m);
	}

	/**
	 * Does nothing when no map is current; otherwise preloads each graph in the map's actor array.
	 */
	public void addCurMapRes() {
		Map map=Map.curMap;
		if(map!=null){
			Graph[] graphs=map.actor;
			for (int i = 0; i < graphs.length; i++) {
				graphs[i].preload();
			}
		}
	}

	/**
	 * Looks the form up in the GameWorld singleton by id, casts each element to Page and preloads
	 * that page's graphs.
	 */
	public void addFormRes(short formId) {
		Form form = (Form) GameWorld.getIns().get(formId);
		for (int i = 0; i < form.size(); i++) {
			Page p = (Page) form.get(i);
			loadRes(p);
		}
	}

	/**
	 * The loop bound is the length of the container's backing array v, not a count of used slots,
	 * so each slot of v is fetched through get(i) and preloaded.
	 */
	public void loadRes(GraphContainer container) {
		int size = container.v.length;
		for (int i = 0; i < size; i++) {
			Graph g = container.get(i);
			g.preload();
		}
	}

	/**
	 * Reads the group from the shared instance, not from this one; moduleId is a position inside
	 * the group. With group 2 holding [5, 9], moduleId 1 preloads module 9, and a missing group or
	 * empty position does nothing.
	 */
	public void addMouduleGroupRes(short groupId, short moduleId) {
		Array array = Database.getIns().moduleGroup.get(groupId);
		if (array != null) {
			Object value = array.get(moduleId);
			if (value != null) {
				short mid = ((Short) value).shortValue();
				this.addModuleRes(mid);
			}
		}
	}

	/**
	 * The module's array is read two entries at a time as type then id: {0, 4, 2, 7} releases
	 * image 4 and then animation 7. An odd length makes the last read of res[i + 1] go out of
	 * bounds.
	 */
	public void releaseRes(short moduleId) {
		short[] res = this.releaseRes[moduleId];
		for (int i = 0; i < res.length; i += 2) {
			short type = res[i];
			short id = res[i + 1];
			switch (type) {
			case Database.ImageRes:
				this.clearImage(id);
				break;
			case Database.FontRes:
				this.clearFont(id);
				break;
			case Database.AniRes:
				this.clearAni(id);
				break;
			case Database.SoundRes:
				this.clearSound(id);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * An IOException is printed and dropped, so fields read before the failure keep their new
	 * values and the rest keep their old ones.
	 */
	public void load(String name) {
		Reader r = new Reader(File.loadFileFromLocal(name));
		try {
			readObject(r);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the count as a short followed by each DataObject; readGlobalData reads in this same
	 * order.
	 */
	public void writeGlobalData(Writer w) throws IOException {
		w.writeShort(global.length);
		for (int i = 0; i < global.length; i++) {
			global[i].writeObject(w);
		}
	}

	/**
	 * Replaces global with a fresh array of the stored length and reads each DataObject in turn.
	 */
	public void readGlobalData(Reader r) throws IOException {
		short length = r.readShort();
		global = new DataObject[length];
		for (int i = 0; i < global.length; i++) {
			global[i] = new DataObject();
			global[i].readObject(r);
		}
	}

	/**
	 * The write order here must match readObject exactly, since neither side stores field tags.
	 * Only the gGraph length is written, and the pack file read by readObject is not part of this
	 * stream.
	 */
	public void writeObject(Writer w) throws IOException {
		this.writeVarSwitchData(w);
		// Only the length is written; readObject rebuilds an empty array of this size.
		w.writeShort(gGraph.length);

		w.writeStringArray(imageNames);
		w.writeStringArray(textPool);
		w.writeStringArray(aniNames);
		w.writeStringArray(fontNames);
		w.writeStringArray(soundNames);
		w.writeShort(tilegroups.length);
		for (int i = 0; i < tilegroups.length; i++) {
			tilegroups[i].writeObject(w);
		}

		w.writeStringArray(meshModelNames);
		w.writeStringArray(meshTextrueNames);

		w.writeShort(globalEvent.size());
		for (int i = 0; i < globalEvent.size(); i++) {
			EventActor ea = (EventActor) globalEvent.elementAt(i);
			ea.writeObject(w);
		}
		// Module and joint module counts are written as ints, while most other counts here are
		// shorts.
		w.writeInt(modules.length);
		for (int i = 0; i < modules.length; i++) {
			modules[i].writeObject(w);
		}
		w.writeInt(jointModules.length);
		for (int i = 0; i < jointModules.length; i++) {
			jointModules[i].writeObject(w);
		}
		// Written as a two-level short array; readObject reads it back with readShortArray_D.
		w.writeShortArray_D(releaseRes);

		w.writeShortArrayItems_D(stringArray);
		w.writeShortArrayItems_D(imgArray);
		w.writeAniDataArrayItems_D(actorArray);
		w.writeShortArrayItems_D(moduleGroup);
		w.writeGraphArrayItems_D(graphArray);
		this.writeGlobalData(w);
		w.writeShort(dbData.length);
		for (int i = 0; i < dbData.length; i++) {
			w.writeShort(dbData[i].length);
			for (int j = 0; j < dbData[i].length; j++) {
				dbData[i][j].writeObject(w);
			}
		}
		// Each image's fixture list goes through writePhyArray, which turns a null list into a
		// count of 0.
		w.writeShort(imagePhys.length);
		for (int i = 0; i < imagePhys.length; i++) {
			this.writePhyArray(imagePhys[i], w);
		}
		// The outer count, then for each animation its own count and fixture lists, matching the
		// two-level read in readObject.
		w.writeShort(aniPhys.length);
		for (int i = 0; i < aniPhys.length; i++) {
			w.writeShort(aniPhys[i].length);
			for (int j = 0; j < aniPhys[i].length; j++) {
				this.writePhyArray(aniPhys[i][j], w);
			}
		}
		w.writeShort(globalPath.length);
		for (int i = 0; i < globalPath.length; i++) {
			globalPath[i].writeObject(w);
		}
		// A flag byte comes before the race data so readObject knows whether to read it.
		if (RaceData.isOpen) {
			w.writeBoolean(true);
			RaceData.writeObject(w);
		} else {
			w.writeBoolean(false);
		}
		w.writeShort(allPS.length);
		for (int i = 0; i < allPS.length; i++) {
			allPS[i].writeObject(w);
		}
		// Network protocol data comes last, matching the last read in readObject.
		NetProtocolPool.getIns().writeObject(w);
	}

	/**
	 * A null list is written as count 0, so readPhyArray gives back an empty Vector rather than
	 * null.
	 */
	public void writePhyArray(Vector list, Writer w) throws IOException {
		if (list == null) {
			w.writeShort(0);
		} else {
			w.writeShort(list.size());
			for (int i = 0; i < list.size(); i++) {
				FixtureDef def = (FixtureDef) list.elementAt(i);
				PhysBodyDef.writeFixture(def, w);
			}
		}
	}

	/**
	 * Always returns a new Vector, empty when the stored count is 0.
	 */
	public Vector readPhyArray(Reader r) throws IOException {
		int size = r.readShort();
		Vector result = new Vector();
		for (int i = 0; i < size; i++) {
			FixtureDef def = new FixtureDef();
			PhysBodyDef.readFixture(def, r);
			result.addElement(def);
		}
		return result;
	}

	public void readObject(Reader r) throws IOException {

		// Variables, switches, defaults and the timer count come first in the stream, written by
		// writeVarSwitchData.
		this.readVarSwitchData(r);
		int length = r.readShort();
		this.gGraph = new Graph[length];

		imageNames = r.readStringArray();
		textPool = r.readStringArray();
		aniNames = r.readStringArray();
		fontNames = r.readStringArray();
		soundNames = r.readStringArray();
		length = r.readShort();
		this.tilegroups = new TileGroup[length];
		for (int i = 0; i < length; i++) {
			tilegroups[i] = new TileGroup();
			tilegroups[i].readObject(r);
		}
		// Each name is matched without regard to case: one ending in "_bg.ogg" is made a Music at
		// once, another ".wav" or ".ogg" a Sound, and any other name is left null for lazy
		// creation. The "_bg.ogg" test must come first, as those names also end in ".ogg".
		soundObjs = new AudioRes[soundNames.length];
		for (int i = 0; i < soundNames.length; i++) {
			if (soundNames[i].toLowerCase().endsWith("_bg.ogg")) {
				getMusic(i);
			}else if (soundNames[i].toLowerCase().endsWith(".wav")||soundNames[i].toLowerCase().endsWith(".ogg")) {
				getSound(i);
			}
		}
		// These two arrays are used in parallel by getMesh, which assumes each model name has a
		// texture name at the same index.
		meshModelNames = r.readStringArray();
		meshTextrueNames = r.readStringArray();
		meshPool = new Mesh[meshModelNames.length];
		// Each path is "/" + name + ".png"; the images are only created here, and getImage loads
		// them on demand.
		if (imageNames != null && imageNames.length > 0) {
			imagePool = new Image[imageNames.length];
			imageCount = new short[imagePool.length];
			for (int i = 0; i < imagePool.length; i++) {
				imagePool[i] = Image.createImage("/" + imageNames[i] + ".png");
			}
		}else{
			// An empty counter array makes updateUse and autoRelease skip images, while imagePool
			// stays null.
			imageCount = new short[0];
		}
		if (aniNames != null && aniNames.length > 0) {
			aniPool = new Animation[aniNames.length];
			aniCount = new short[aniPool.length];
			for (int i = 0; i < aniPool.length; i++) {
				aniPool[i] = Animation.createAnimation(aniNames[i]);
			}
		}else{
			aniCount=new short[0];
		}
		
		// Slots 0 to 2 are kept for built-in fonts, so fontNames[k] lands in fontPool[k + 3]; two
		// names give a pool of length 5.
		if (fontNames != null && fontNames.length > 0) {
			this.fontPool = new Font[3 + fontNames.length];
			for (int i = 3; i < fontPool.length; i++) {
				fontPool[i] = Font.createXFont(fontNames[i - 3]);
			}
		}else{
			this.fontPool = new Font[3];
		}
		// The three built-in fonts are created by number in either branch, so fontPool always has
		// at least these three entries.
		fontPool[0] = Font.createXFont(0);
		fontPool[1] = Font.createXFont(1);
		fontPool[2] = Font.createXFont(2);

		// The events are appended to globalEvent; earlier entries are not cleared.
		length = r.readShort();
		for (int i = 0; i < length; i++) {
			EventActor ea = new EventActor();
			ea.readObject(r);
			this.globalEvent.addElement(ea);
		}
		// This count is an int, matching writeInt in writeObject.
		length = r.readInt();
		this.modules = new Module[length];
		for (int i = 0; i < length; i++) {
			this.modules[i] = new Module();
			this.modules[i].readObject(r);
		}
		length = r.readInt();
		this.jointModules = new JointModule[length];
		for (int i = 0; i < length; i++) {
			this.jointModules[i] = new JointModule();
			this.jointModules[i].readObject(r);
		}
		// From here to readGlobalData the order mirrors the writes in writeObject; swapping any
		// two reads would shift every later field.
		releaseRes = r.readShortArray_D();
		stringArray = r.readShortArrayItems_D();
		imgArray = r.readShortArrayItems_D();
		actorArray = r.readAniDataArrayItems_D();
		moduleGroup = r.readShortArrayItems_D();
		graphArray = r.readGraphArrayItems_D();

		this.readGlobalData(r);
		// Outer count, then for each row its own count and the DataObjects, each as a short.
		length = r.readShort();
		this.dbData = new DataObject[length][];
		for (int i = 0; i < dbData.length; i++) {
			int len = r.readShort();
			dbData[i] = new DataObject[len];
			for (int j = 0; j < dbData[i].length; j++) {
				this.dbData[i][j] = new DataObject();
				this.dbData[i][j].readObject(r);
			}
		}
		// One fixture list per image id, possibly empty.
		length = r.readShort();
		this.imagePhys = new Vector[length];
		for (int i = 0; i < length; i++) {
			this.imagePhys[i] = this.readPhyArray(r);
		}
		// The Debug.log call below writes one line per animation during the read.
		length = r.readShort();
		this.aniPhys = new Vector[length][];
		for (int i = 0; i < length; i++) {
			int len2 = r.readShort();
			this.aniPhys[i] = new Vector[len2];
			Debug.log("-------------aniPhys:" + i);
			for (int j = 0; j < aniPhys[i].length; j++) {
				this.aniPhys[i][j] = this.readPhyArray(r);
			}
		}
		// Paths are read one after another into fresh PathGraph objects.
		length = r.readShort();
		this.globalPath = new PathGraph[length];
		for (int i = 0; i < globalPath.length; i++) {
			// leading byte of each path is skipped
			r.readByte();
			this.globalPath[i] = new PathGraph();
			this.globalPath[i].readObject(r);
		}
		// Race data is present only when the writer had RaceData open, as the flag says.
		boolean raceEngine = r.readBoolean();
		if (raceEngine) {
			RaceData.readObject(r);
		}
		
		
		
		// This reads a separate local file, not the stream r, so no bytes of r are used here and
		// the stream continues with the particle system count.
		byte[] packData = File.loadFileFromLocal("/pack/pack.bin");
		if (packData == null) {
			imageClassPool = new ImageClass[0];
		} else {
			Reader imagePack = new Reader(packData);
			// The file holds a page count, then per page a name, width, height and a list of
			// regions.
			int pageCount = imagePack.readShort();
			imageClassPool = new ImageClass[pageCount];
			for (int i = 0; i < pageCount; i++) {
				String name = imagePack.readString();
				// The page image path is "/pack/" + name + ".png"; the region list is read next.
				ImageClass imageClass = new ImageClass("/pack/" + name + ".png");
				imageClass.width = imagePack.readShort();
				imageClass.heght = imagePack.readShort();
				// Reciprocals of the page size: a 1024-pixel width gives about 0.000977. A stored
				// size of 0 makes the result Infinity under float division.
				imageClass.wScalar = 1.0f / imageClass.width;
				imageClass.hScalar = 1.0f / imageClass.heght;
				int graphSize = imagePack.readInt();
				imageClass.graphs = new ImageID[graphSize];
				imageClassPool[i] = imageClass;
				// Each region holds its name, its x, y, width and height as shorts, a rotation
				// flag and a float scale, in that order.
				for (int j = 0; j < graphSize; j++) {
					String graphName = imagePack.readString();
					short gx = imagePack.readShort();
					short gy = imagePack.readShort();
					short gw = imagePack.readShort();
					short gh = imagePack.readShort();
					boolean gRotate = imagePack.readBoolean();
					float scale = imagePack.readFloat();
					ImageID imageId = new ImageID(imageClass, gx, gy, gw, gh, gRotate, scale);
					// A region name seen twice keeps only the later ImageID in imageIdpool, while
					// both stay in the page's graphs array.
					imageIdpool.put("/" + graphName + ".png", imageId);
					imageClass.graphs[j] = imageId;
				}
			}
		}

		// Particle systems are read in order and reached later by index through getPS.
		length = r.readShort();
		this.allPS = new ParticleSystem[length];
		for (int i = 0; i < allPS.length; i++) {
			allPS[i] = new ParticleSystem();
			allPS[i].readObject(r);
		}
		// Network protocol data ends the stream.
		NetProtocolPool.getIns().readObject(r);

	}

	/**
	 * Writes gVar and gSwitch as stored, so the variables carry their x800 scaling, then both
	 * array tables and text slot 1400; readKeyDataUpdata reads these five parts in the same order.
	 */
	public void saveKeyData(Writer w) {
		w.writeFloatArray(this.gVar);
		w.writeBooleanArray(this.gSwitch);
		w.writeIntArrayItems_D(this.varArray);
		w.writeBoolArrayItems_D(this.switchArray);
		w.writeString(this.textPool[1400]);
	}

	/**
	 * Replaces all four tables, then copies defaults back onto the freshly read array slots.
	 * Unlike readVarSwitchData, it does not create missing slots, so a null slot inside the
	 * default range throws; it also does not read the trailing string that saveKeyData writes.
	 */
	public void readKeyData(Reader r) {
		this.gVar = r.readFloatArray();
		this.gSwitch = r.readBooleanArray();
		this.varArray = r.readIntArrayItems_D();
		this.switchArray = r.readBoolArrayItems_D();
		int i;
		for (i = 0; i < this.gVarArrayDefault.length; i++) {
			this.varArray.array[i].defaltData = new Integer(this.gVarArrayDefault[i]);
		}
		for (i = 0; i < this.gSwitchArrayDefault.length; i++) {
			this.switchArray.array[i].defaltData = new Boolean(this.gSwitchArrayDefault[i]);
		}


	}
	
	/**
	 * Checks records fRecord1 to fRecord10 in order, and each record found overwrites chosen
	 * entries of the current variables and switches, so a later record wins where both set the
	 * same index. Values copied from a record are already in the x800 form and are assigned
	 * directly.
	 */
	public void readPayData() {
		boolean[] testBoolArray;
		IOData db =null;
		Array_D testVarArray;
		Array_D testSwiArray;
		int i;

		{// 判断是否存过该条记录
			// When this record exists, variable 426 is set to 100; each later record found sets
			// 101, 102 and so on, so records 1 and 3 alone leave it at 102.
			db = IOData.openRecordStore("fRecord1");
			System.out.println("++++++:read1 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,100);
				// With no data in slot 0, only the marker in variable 426 changes.
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					// The stored array must reach at least index 1523, or the copies below throw
					// ArrayIndexOutOfBoundsException.
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					// The stored switch array must reach at least index 824.
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					
					// For each chosen table, copies every element the record holds into the
					// current table by position, leaving the current tables' other tables
					// untouched.
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					
					// Switch tables 1, 2, 3 and 62 are copied the same way, element by element.
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}

				}
			}
		}
		{// 判断是否存过该条记录
			// Same steps as the first record, with marker value 101.
			db = IOData.openRecordStore("fRecord2");
			System.out.println("++++++:read2 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,101);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}
		{// 判断是否存过该条记录
			// Same steps as the first record, with marker value 102.
			db = IOData.openRecordStore("fRecord3");
			System.out.println("++++++:read3 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,102);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}
		{// 判断是否存过该条记录
			// Same steps as the first record, with marker value 103.
			db = IOData.openRecordStore("fRecord4");
			System.out.println("++++++:read4 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,103);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}
		{// 判断是否存过该条记录
			// Same steps, with marker value 104, and also variables 1614 and 1615 and variable
			// tables 141 to 144, so the stored float array must reach index 1615.
			db = IOData.openRecordStore("fRecord5");
			System.out.println("++++++:read5 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,104);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					// These two indices are copied only from this record onward.
					this.gVar[1614] = testArray[1614];
					this.gVar[1615] = testArray[1615];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					// Tables 141 to 144 are copied from this record and all later ones.
					for (i = 0; i < testVarArray.get(141).size; i++) {
						this.varArray.get(141).set(i, ((Integer) testVarArray.get(141).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(142).size; i++) {
						this.varArray.get(142).set(i, ((Integer) testVarArray.get(142).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(143).size; i++) {
						this.varArray.get(143).set(i, ((Integer) testVarArray.get(143).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(144).size; i++) {
						this.varArray.get(144).set(i, ((Integer) testVarArray.get(144).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}
		{// 判断是否存过该条记录
			// As the fifth record, with marker value 105, plus variable 1661.
			db = IOData.openRecordStore("fRecord6");
			System.out.println("++++++:read6 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,105);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					this.gVar[1614] = testArray[1614];
					this.gVar[1615] = testArray[1615];
					
					this.gVar[1661] = testArray[1661];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(141).size; i++) {
						this.varArray.get(141).set(i, ((Integer) testVarArray.get(141).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(142).size; i++) {
						this.varArray.get(142).set(i, ((Integer) testVarArray.get(142).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(143).size; i++) {
						this.varArray.get(143).set(i, ((Integer) testVarArray.get(143).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(144).size; i++) {
						this.varArray.get(144).set(i, ((Integer) testVarArray.get(144).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}
		{// 判断是否存过该条记录
			// As the sixth record, with marker value 106, plus variable 1658.
			db = IOData.openRecordStore("fRecord7");
			System.out.println("++++++:read7 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,106);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					this.gVar[1614] = testArray[1614];
					this.gVar[1615] = testArray[1615];
					
					this.gVar[1661] = testArray[1661];
					this.gVar[1658] = testArray[1658];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(141).size; i++) {
						this.varArray.get(141).set(i, ((Integer) testVarArray.get(141).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(142).size; i++) {
						this.varArray.get(142).set(i, ((Integer) testVarArray.get(142).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(143).size; i++) {
						this.varArray.get(143).set(i, ((Integer) testVarArray.get(143).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(144).size; i++) {
						this.varArray.get(144).set(i, ((Integer) testVarArray.get(144).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}
		{// 判断是否存过该条记录
			// As the seventh record, with marker value 107, plus more variables, switches 574 and
			// 596, and variable tables 104 and 105.
			db = IOData.openRecordStore("fRecord8");
			System.out.println("++++++:read8 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,107);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					this.gVar[1614] = testArray[1614];
					this.gVar[1615] = testArray[1615];
					
					this.gVar[1661] = testArray[1661];
					this.gVar[1658] = testArray[1658];
					// From this record on, the extra variables copied reach index 1661 at most, so
					// the stored array must still reach index 1661.
					this.gVar[1410] = testArray[1410];
					this.gVar[1306] = testArray[1306];
					this.gVar[1307] = testArray[1307];
					this.gVar[1430] = testArray[1430];
					this.gVar[1374] = testArray[1374];
					this.gVar[1371] = testArray[1371];
					this.gVar[1373] = testArray[1373];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					// The stored switch array must reach index 824, which is also the highest
					// index set here.
					this.gSwitch[574] = testBoolArray[574];
					this.gSwitch[596] = testBoolArray[596];
					this.gSwitch[818] = testBoolArray[818];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(141).size; i++) {
						this.varArray.get(141).set(i, ((Integer) testVarArray.get(141).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(142).size; i++) {
						this.varArray.get(142).set(i, ((Integer) testVarArray.get(142).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(143).size; i++) {
						this.varArray.get(143).set(i, ((Integer) testVarArray.get(143).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(144).size; i++) {
						this.varArray.get(144).set(i, ((Integer) testVarArray.get(144).get(i)).intValue());
					}
					// Tables 104 and 105 are copied from this record onward.
					for (i = 0; i < testVarArray.get(104).size; i++) {
						this.varArray.get(104).set(i, ((Integer) testVarArray.get(104).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(105).size; i++) {
						this.varArray.get(105).set(i, ((Integer) testVarArray.get(105).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}
		{// 判断是否存过该条记录
			// The same copy set as the eighth record, with marker value 108.
			db = IOData.openRecordStore("fRecord9");
			System.out.println("++++++:read9 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,108);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					this.gVar[1614] = testArray[1614];
					this.gVar[1615] = testArray[1615];
					
					this.gVar[1661] = testArray[1661];
					this.gVar[1658] = testArray[1658];
					this.gVar[1410] = testArray[1410];
					this.gVar[1306] = testArray[1306];
					this.gVar[1307] = testArray[1307];
					this.gVar[1430] = testArray[1430];
					this.gVar[1374] = testArray[1374];
					this.gVar[1371] = testArray[1371];
					this.gVar[1373] = testArray[1373];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					this.gSwitch[574] = testBoolArray[574];
					this.gSwitch[596] = testBoolArray[596];
					this.gSwitch[818] = testBoolArray[818];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(141).size; i++) {
						this.varArray.get(141).set(i, ((Integer) testVarArray.get(141).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(142).size; i++) {
						this.varArray.get(142).set(i, ((Integer) testVarArray.get(142).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(143).size; i++) {
						this.varArray.get(143).set(i, ((Integer) testVarArray.get(143).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(144).size; i++) {
						this.varArray.get(144).set(i, ((Integer) testVarArray.get(144).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(104).size; i++) {
						this.varArray.get(104).set(i, ((Integer) testVarArray.get(104).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(105).size; i++) {
						this.varArray.get(105).set(i, ((Integer) testVarArray.get(105).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
				}
			}
		}		
		{// 判断是否存过该条记录
			// The same copy set as the eighth record, with marker value 109; this is the last
			// record checked, so its values win over all earlier ones.
			db = IOData.openRecordStore("fRecord10");
			System.out.println("++++++:read10 :" + db.exists());
			if (db.exists()) {
				this.gVarSet(426,109);
				byte[] data = db.readRecord(0);
				if (data != null) {
					Reader r = new Reader(data);
					float[] testArray = r.readFloatArray();
					this.gVar[2]=testArray[2];
					this.gVar[4]=testArray[4];
					this.gVar[49]=testArray[49];
					this.gVar[151]=testArray[151];
					this.gVar[164]=testArray[164];
					this.gVar[167] = testArray[167];
					this.gVar[772] = testArray[772];
					this.gVar[909] = testArray[909];
					this.gVar[910] = testArray[910];
					
					this.gVar[1504] = testArray[1504];
					this.gVar[1505] = testArray[1505];
					this.gVar[1520] = testArray[1520];
					this.gVar[1523] = testArray[1523];
					
					this.gVar[1614] = testArray[1614];
					this.gVar[1615] = testArray[1615];
					
					this.gVar[1661] = testArray[1661];
					this.gVar[1658] = testArray[1658];
					this.gVar[1410] = testArray[1410];
					this.gVar[1306] = testArray[1306];
					this.gVar[1307] = testArray[1307];
					this.gVar[1430] = testArray[1430];
					this.gVar[1374] = testArray[1374];
					this.gVar[1371] = testArray[1371];
					this.gVar[1373] = testArray[1373];
					
					testBoolArray = r.readBooleanArray();
					this.gSwitch[24] = testBoolArray[24];
					this.gSwitch[186] = testBoolArray[186];
					this.gSwitch[409] = testBoolArray[409];
					this.gSwitch[407] = testBoolArray[407];
					this.gSwitch[410] = testBoolArray[410];
					this.gSwitch[414] = testBoolArray[414];
					this.gSwitch[415] = testBoolArray[415];
					this.gSwitch[416] = testBoolArray[416];
					this.gSwitch[417] = testBoolArray[417];
					this.gSwitch[818] = testBoolArray[818];
					this.gSwitch[824] = testBoolArray[824];
					this.gSwitch[574] = testBoolArray[574];
					this.gSwitch[596] = testBoolArray[596];
					this.gSwitch[818] = testBoolArray[818];
					
					testVarArray = r.readIntArrayItems_D();
					
					for (i = 0; i < testVarArray.get(7).size; i++) {
						this.varArray.get(7).set(i, ((Integer) testVarArray.get(7).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(26).size; i++) {
						this.varArray.get(26).set(i, ((Integer) testVarArray.get(26).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(31).size; i++) {
						this.varArray.get(31).set(i, ((Integer) testVarArray.get(31).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(446).size; i++) {
						this.varArray.get(446).set(i, ((Integer) testVarArray.get(446).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(53).size; i++) {
						this.varArray.get(53).set(i, ((Integer) testVarArray.get(53).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(141).size; i++) {
						this.varArray.get(141).set(i, ((Integer) testVarArray.get(141).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(142).size; i++) {
						this.varArray.get(142).set(i, ((Integer) testVarArray.get(142).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(143).size; i++) {
						this.varArray.get(143).set(i, ((Integer) testVarArray.get(143).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(144).size; i++) {
						this.varArray.get(144).set(i, ((Integer) testVarArray.get(144).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(104).size; i++) {
						this.varArray.get(104).set(i, ((Integer) testVarArray.get(104).get(i)).intValue());
					}
					for (i = 0; i < testVarArray.get(105).size; i++) {
						this.varArray.get(105).set(i, ((Integer) testVarArray.get(105).get(i)).intValue());
					}
					
					testSwiArray=r.readBoolArrayItems_D();
					for (i = 0; i < testSwiArray.get(1).size; i++) {
						this.switchArray.get(1).set(i, ((Boolean)testSwiArray.get(1).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(2).size; i++) {
						this.switchArray.get(2).set(i, ((Boolean)testSwiArray.get(2).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(3).size; i++) {
						this.switchArray.get(3).set(i, ((Boolean)testSwiArray.get(3).get(i)).booleanValue() );
					}
					for (i = 0; i < testSwiArray.get(62).size; i++) {
						this.switchArray.get(62).set(i, ((Boolean)testSwiArray.get(62).get(i)).booleanValue() );
					}
					// Leaves right after this record's copy; since this is the last block, the
					// method ends here either way.
					return;
				}
			}
		}
		
	}

	/**
	 * Copies saved variables and switches into the existing arrays by position: a saved gVar of
	 * 1600 entries over a current one of 1700 leaves entries 1600 to 1699 unchanged, while a
	 * longer saved array throws. Array table slots are replaced whole by the saved objects, then
	 * the defaults are put back on them.
	 */
	public void readKeyDataUpdata(Reader r) {
		float[] testArray = r.readFloatArray();
		for (int i = 0; i < testArray.length; i++) {
			this.gVar[i] = testArray[i];
		}
		boolean[] testBoolArray = r.readBooleanArray();
		for (int i = 0; i < testBoolArray.length; i++) {
			this.gSwitch[i] = testBoolArray[i];
		}
		Array_D testVarArray = r.readIntArrayItems_D();
		for (int i = 0; i < testVarArray.size(); i++) {
			this.varArray.array[i] = testVarArray.array[i];
		}
		Array_D testSwiArray = r.readBoolArrayItems_D();
		for (int i = 0; i < testSwiArray.size(); i++) {
			this.switchArray.array[i] = testSwiArray.array[i];
		}
		// The saved Array objects replaced the ones that held defaults, so the defaults are set
		// again here; a null slot in the default range would throw.
		for (int i = 0; i < this.gVarArrayDefault.length; i++) {
			this.varArray.array[i].defaltData = new Integer(this.gVarArrayDefault[i]);
		}
		for (int i = 0; i < this.gSwitchArrayDefault.length; i++) {
			this.switchArray.array[i].defaltData = new Boolean(this.gSwitchArrayDefault[i]);
		}

		// The last part of the record is the string that saveKeyData wrote from the same text
		// slot.
		this.textPool[1400] = r.readString();
	}

	/**
	 * Mirrors readVarSwitchData field for field. Only the timer count is written, not the timer
	 * values, so after a read every timer starts at 0 and gTime returns -3 until set.
	 */
	public void writeVarSwitchData(Writer w) {

		w.writeFloatArray(this.gVar);
		w.writeBooleanArray(this.gSwitch);
		w.writeIntArrayItems_D(this.varArray);
		w.writeBoolArrayItems_D(this.switchArray);

		w.writeIntArray(this.gVarArrayDefault);
		w.writeBooleanArray(this.gSwitchArrayDefault);

		w.writeInt(this.gTimeLength);

	}

	/**
	 * Slots in the default range that the stream left null get a new empty Array, so each has an
	 * object to carry its default.
	 */
	public void readVarSwitchData(Reader r) {

		gVar = r.readFloatArray();

		gSwitch = r.readBooleanArray();

		varArray = r.readIntArrayItems_D();
		switchArray = r.readBoolArrayItems_D();

		gVarArrayDefault = r.readIntArray();
		int i;
		for (i = 0; i < this.gVarArrayDefault.length; i++) {
			if (this.varArray.array[i] == null) {
				this.varArray.array[i] = new Array();
			}
			this.varArray.array[i].defaltData = new Integer(this.gVarArrayDefault[i]);
		}
		this.gSwitchArrayDefault = r.readBooleanArray();
		for (i = 0; i < this.gSwitchArrayDefault.length; i++) {
			if (this.switchArray.array[i] == null) {
				this.switchArray.array[i] = new Array();
			}
			this.switchArray.array[i].defaltData = new Boolean(this.gSwitchArrayDefault[i]);
		}
		// gTime is allocated fresh with this length, dropping any earlier timer values.
		gTimeLength = r.readInt();
		gTime = new long[gTimeLength];

	}

	/**
	 * Record fRecord11, slot 0, holds the save written by saveKeyData; loadRecord and clearRecord
	 * use the same name.
	 */
	public void saveRecord() {
		IOData db = IOData.openRecordStore("fRecord11");
		Writer w = new Writer();
		this.saveKeyData(w);
		db.saveRecord(0, w.getArray());
	}

	/**
	 * Does nothing when slot 0 has no data, leaving the current state as it is.
	 */
	public void loadRecord() {
		IOData db = IOData.openRecordStore("fRecord11");
		byte[] data = db.readRecord(0);
		if (data != null) {
			Reader r = new Reader(data);
			this.readKeyDataUpdata(r);
		}
	}

	public void clearRecord() {
		IOData db = IOData.openRecordStore("fRecord11");
		db.delete();
	}

	/**
	 * Shared by every instance through the static models table; the mesh is created once per
	 * distinct file name.
	 */
	public static Mesh getMeshByLib(String filename) {
		Mesh model = (Mesh) models.get(filename);
		if (model == null) {
			model = new Mesh((byte) 1);
			model.create(filename);
			models.put(filename, model);
		}
		return model;
	}

	/**
	 * The key is the name without an extension, while the file opened is name + ".png"; the image
	 * is loaded once, when it is first created.
	 */
	public static Image getImageByLib(String filename) {
		Image image = (Image) Database.textures.get(filename);
		if (image == null) {
			image = Image.createImage(filename + ".png");
			image.load();
			Database.textures.put(filename, image);
		}
		return image;
	}

	/**
	 * Drops both static caches without calling release on their entries; getImageByLib and
	 * getMeshByLib then build new objects on the next request.
	 */
	public static void clearBuffer() {
		models.clear();
		textures.clear();
	}
}
