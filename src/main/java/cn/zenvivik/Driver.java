/*
 * Abstract factory that every platform driver implements, with one create method per engine
 * service and one static instance through which the rest of the engine reaches it. Game's
 * constructor stores its driver with setGloble; after that the static helpers (createImage,
 * createFont, createDataBase, createGraphics, createDebug) forward to that instance. The
 * subclasses shown return null for many optional hooks such as payments, carriers and ads, so
 * callers must handle a null result.
 */
package cn.zenvivik;

import cn.zenvivik.audio.Audio;
import cn.zenvivik.extend.Ameba;
import cn.zenvivik.extend.BaiduPaySDK;
import cn.zenvivik.extend.ChinaMobile;
import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.extend.ChinaUnicom;
import cn.zenvivik.extend.CountTime;
import cn.zenvivik.extend.DianWo;
import cn.zenvivik.extend.Dianxin;
import cn.zenvivik.extend.GalaxyNote;
import cn.zenvivik.extend.GoogleAd;
import cn.zenvivik.extend.LoadingBar;
import cn.zenvivik.extend.MMMobile;
import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.extend.MM_Sms;
import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.extend.TX;
import cn.zenvivik.extend.Tencent;
import cn.zenvivik.extend.Tom;
import cn.zenvivik.extend.UMengSDK;
import cn.zenvivik.extend.UUCunPaySDK;
import cn.zenvivik.extend.XiaomiSDK;
import cn.zenvivik.font.Font;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.RenderTarget2D;
import cn.zenvivik.graphics.effect.Effect;
import cn.zenvivik.graphics.vertex.PositionColorTextureVB;
import cn.zenvivik.graphics.vertex.PositionColorVB;
import cn.zenvivik.graphics.vertex.PositionNormalTextureVB;
import cn.zenvivik.graphics.vertex.PositionTextureVB;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.graphics.vertex.VertexArray;
import cn.zenvivik.io.IOData;
import cn.zenvivik.io.Input;
import cn.zenvivik.net.SocketConnetion;
import cn.zenvivik.net.SocketConnetion_KeepAlive;
import cn.zenvivik.sersor.Sersor;
import cn.zenvivik.sms.ContactsBook;
import cn.zenvivik.sms.SMS;
import cn.zenvivik.util.buffer.BufferUtils;
import cn.zenvivik.vibrator.Vibrator;

public abstract class Driver {

	public abstract Font createNativeFont();

	public abstract IOData createNativeDataBase();

	public abstract Graphics createNativeGraphics();

	public abstract Debug createNativeDebug();

	public abstract Input createNativeInput();

	public abstract Image createNativeImage();

	public abstract Sersor createNativeSersor();

	public abstract Vibrator createNativeVibrator();

	public abstract Machine createNativeMachine();

	public abstract Effect createNativeEffect(String effectName);

	public abstract Audio createNativeAudio();

	public abstract RenderTarget2D createNativeRenderTarget2D();

	/**
	 * The five vertex-buffer factories take the same usetype byte, and each returns the buffer
	 * type for one vertex layout.
	 */
	public abstract PositionTextureVB createPositionTextureVB(byte usetype);

	public abstract PositionVB createPositionVB(byte usetype);

	public abstract PositionNormalTextureVB createPositionNormalTextureVB(byte usetype);

	public abstract PositionColorTextureVB createPositionColorTextureVB(byte usetype);

	public abstract PositionColorVB createPositionColorVB(byte usetype);

	public abstract VertexArray createVertexArray(int count);

	public abstract SMS createNativeSMS();

	public abstract ContactsBook createNativeContacts();

	public abstract TX createNativeTX();

	public abstract Ameba createNativeAmeba();

	public abstract ChinaMobile createNativeChinaMobile();

	public abstract Tom createNativeTom();

	public abstract ChinaMobile515 createNativeChinaMobile515();

	public abstract Dianxin createNativeDianxin();

	public abstract GalaxyNote createNativeGalaxyNote();

	public abstract SocketConnetion createSocketConnection();

	public abstract MMMobile createNativeMM();
	
	public abstract BrasaRia createNativeBrasaRia();
	
	public abstract GoogleAd createNativeGoogleAd();

	public abstract ChinaUnicom createNativeChinaUnicom();

	public abstract BufferUtils createNativeBufferUtil();

	public abstract UMengSDK createNativeUMeng();

	public abstract MM_Sms createNativeMMSms();

	/**
	 * Single process-wide driver; it stays null until setGloble runs, and every static create
	 * helper below dereferences it.
	 */
	public static Driver globle;

	public abstract LoadingBar createNativeLoadingBar();

	public abstract UUCunPaySDK createNativeUUCunPay();

	public abstract BaiduPaySDK createNativeBaiduPay();

	public abstract MMUnicomDianxin createNativeMMUnicomDianxin();

	public abstract XiaomiSDK createNativeXiaomiPay();

	/**
	 * BaseAndroidDriver returns the PC thread-run helper here; Game.update reaches MyThreadRun
	 * through getIns() on each step, not through this factory.
	 */
	public abstract MyThreadRun createNativeMyThreadRun();

	public abstract CountTime createNativeCountTime();
	
	public abstract SocketConnetion_KeepAlive createSocketConnection_KeepAlive();
	
	public abstract Tencent creatNativeTencent();
	
	public abstract DianWo creatNativeDianWo();

	/**
	 * Game.exit calls this on the global driver; the Android driver sets
	 * GameAppBase.canvas.isExit.
	 */
	public abstract void exitGame();

	public static Driver getGloble() {
		return globle;
	}

	/**
	 * Replaces any earlier driver; objects the previous driver already created are left as they
	 * are.
	 */
	public static void setGloble(Driver driver) {
		globle = driver;
	}

	/**
	 * Throws NullPointerException if setGloble has not run yet, as do the other static helpers.
	 */
	public static Image createImage() {
		return globle.createNativeImage();
	}

	public static Font createFont() {
		return globle.createNativeFont();
	}

	public static IOData createDataBase() {
		return globle.createNativeDataBase();
	}

	public static Graphics createGraphics() {
		return globle.createNativeGraphics();
	}

	/**
	 * Debug calls this from its static initializer, so the driver must be set before Debug is
	 * first loaded.
	 */
	public static Debug createDebug() {
		return globle.createNativeDebug();
	}

	/**
	 * The camera hooks do nothing by default; a subclass may override them.
	 */
	public void creatCamera() {
	}

	public void stopCamera() {
	}

}
