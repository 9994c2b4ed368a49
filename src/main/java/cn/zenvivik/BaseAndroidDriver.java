/*
 * Supplies the Android versions of the engine's Driver factories. Fonts, storage, vibration,
 * sensors, audio, SMS, input, the loading bar and analytics are built on the shared
 * GameAppBase.ins. Most payment, carrier and ad hooks return null, so callers get no object for
 * them. Graphics go through an OpenGL layer: GL20 wraps libGDX's AndroidGL20, native buffers are
 * the PC* buffer classes, and ETC1 bytes are decoded and uploaded as a compressed texture.
 * GameAppBase.ins must exist before any factory that passes it is called.
 */
package cn.zenvivik;

import android.opengl.ETC1Util;

import cn.zenvivik.audio.AndroidAudio;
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
import cn.zenvivik.font.AndroidFont;
import cn.zenvivik.font.Font;
import cn.zenvivik.io.AndroidDataBase;
import cn.zenvivik.io.AndroidInput;
import cn.zenvivik.io.IOData;
import cn.zenvivik.io.Input;
import cn.zenvivik.net.PCSocketConnetion;
import cn.zenvivik.net.SocketConnetion;
import cn.zenvivik.net.SocketConnetion_KeepAlive;
import cn.zenvivik.opengl.GL20;
import cn.zenvivik.opengl.GLImage;
import cn.zenvivik.opengl.PCGL20Impl;
import cn.zenvivik.opengl.nio.ByteBuffer;
import cn.zenvivik.opengl.nio.DoubleBuffer;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;
import cn.zenvivik.opengl.nio.PCByteBuffer;
import cn.zenvivik.opengl.nio.PCDoubleBuffer;
import cn.zenvivik.opengl.nio.PCFloatBuffer;
import cn.zenvivik.opengl.nio.PCIntBuffer;
import cn.zenvivik.opengl.nio.PCShortBuffer;
import cn.zenvivik.opengl.nio.ShortBuffer;
import cn.zenvivik.sersor.AndroidSersor;
import cn.zenvivik.sersor.Sersor;
import cn.zenvivik.sms.AndroidSMS;
import cn.zenvivik.sms.ContactsBook;
import cn.zenvivik.sms.SMS;
import cn.zenvivik.ui.AndroidCountTime;
import cn.zenvivik.ui.AndroidLoadingBar;
import cn.zenvivik.umeng.AndroidUMeng;
import cn.zenvivik.util.buffer.BufferUtils;
import cn.zenvivik.vibrator.AndroidVibrator;
import cn.zenvivik.vibrator.Vibrator;

import com.badlogic.gdx.backends.android.AndroidGL20;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class BaseAndroidDriver extends OpenglDriver {
    public BaseAndroidDriver() {
    }

    @Override
    public Font createNativeFont() {
        return new AndroidFont();
    }

    @Override
    public IOData createNativeDataBase() {
        // Storage, like the other Android services here, is bound to GameAppBase.ins, so that
        // instance must be set before the first call.
        return new AndroidDataBase(GameAppBase.ins);
    }

    @Override
    public Debug createNativeDebug() {
        return new AndroidDebug();
    }

    @Override
    public Vibrator createNativeVibrator() {
        return new AndroidVibrator(GameAppBase.ins);
    }

    @Override
    public Sersor createNativeSersor() {
        return new AndroidSersor(GameAppBase.ins);
    }

    @Override
    public Audio createNativeAudio() {
        return new AndroidAudio(GameAppBase.ins);
    }

    @Override
    public Machine createNativeMachine() {
        return new AndroidMachine(GameAppBase.ins);
    }

    @Override
    public SMS createNativeSMS() {
        return new AndroidSMS(GameAppBase.ins);
    }

    @Override
    public TX createNativeTX() {
        // Null means callers receive no TX object; the same holds for every hook below that
        // returns null, so each call site must test the result before use.
        return null;
    }

    @Override
    public Ameba createNativeAmeba() {
        return null;
    }

    @Override
    public ChinaMobile createNativeChinaMobile() {
        return null;
    }

    @Override
    public Tom createNativeTom() {
        return null;
    }

    @Override
    public ChinaMobile515 createNativeChinaMobile515() {
        return null;
    }

    @Override
    public Dianxin createNativeDianxin() {
        return null;
    }

    @Override
    public GalaxyNote createNativeGalaxyNote() {
        return null;
    }

    @Override
    public SocketConnetion createSocketConnection() {
        // Plain sockets use the PC connection class with the Android app instance, while the
        // keep-alive variant further down returns null.
        return new PCSocketConnetion(GameAppBase.ins);
    }

    @Override
    public MMMobile createNativeMM() {
        return null;
    }

    @Override
    public ChinaUnicom createNativeChinaUnicom() {
        return null;
    }

    @Override
    public BufferUtils createNativeBufferUtil() {
        // No BufferUtils object is made here; typed buffers come from the createNative*Buffer
        // methods further down.
        return null;
    }

    @Override
    public BrasaRia createNativeBrasaRia() {
        return null;
    }

    @Override
    public GoogleAd createNativeGoogleAd() {
        return null;
    }

    @Override
    public Input createNativeInput() {
        return new AndroidInput(GameAppBase.ins);
    }

    @Override
    public UMengSDK createNativeUMeng() {
        return new AndroidUMeng(GameAppBase.ins);
    }

    @Override
    public ContactsBook createNativeContacts() {
        return null;
    }

    @Override
    public MM_Sms createNativeMMSms() {
        return null;
    }

    @Override
    public void exitGame() {
        // Only sets the exit flag on GameAppBase.canvas; Game.exit reaches this method through
        // Driver.getGloble().
        GameAppBase.canvas.isExit = true;
    }

    @Override
    public void creatNativeImage(GLImage img, byte[] buffer, int offset, int lenght) {
        try {
            // Parses the ETC1 texture from bytes offset through offset + lenght - 1 of buffer.
            ETC1Util.ETC1Texture t = ETC1Util.createTexture(new ByteArrayInputStream(buffer, offset, lenght));
            img.width = t.getWidth();
            // height is half the stored texture height and rHeight keeps the full value; a
            // 256-pixel-high ETC1 texture gives height 128 and rHeight 256.
            img.height = t.getHeight() >> 1;
            img.rHeight = t.getHeight();
            // Wraps the decoded texture bytes in the engine's ByteBuffer type for the compressed
            // upload.
            ByteBuffer buf = new PCByteBuffer(t.getData());
            // 36196 = GL_ETC1_RGB8_OES
            img.reCreateCompress(buf, 36196);
        } catch (IOException e) {
            // If createTexture fails, the trace is printed and no size is assigned to img.
            e.printStackTrace();
        }
    }

    @Override
    public GL20 createNativeGL20() {
        // All GL calls pass through PCGL20Impl around libGDX's AndroidGL20, so the engine sees one
        // GL20 interface.
        return new PCGL20Impl(new AndroidGL20());
    }

    @Override
    public ByteBuffer createNativeByteBuffer(int size) {
        // Each typed buffer factory returns a new PC* buffer of the requested size.
        return new PCByteBuffer(size);
    }

    @Override
    public ShortBuffer createNativeShortBuffer(int size) {
        return new PCShortBuffer(size);
    }

    @Override
    public IntBuffer createNativeIntBuffer(int size) {
        return new PCIntBuffer(size);
    }

    @Override
    public FloatBuffer createNativeFloatBuffer(int size) {
        return new PCFloatBuffer(size);
    }

    @Override
    public DoubleBuffer createNativeDoubleBuffer(int size) {
        return new PCDoubleBuffer(size);
    }

    @Override
    public LoadingBar createNativeLoadingBar() {
        // The loading bar is Android-backed and tied to GameAppBase.ins.
        return new AndroidLoadingBar(GameAppBase.ins);
    }

    @Override
    public UUCunPaySDK createNativeUUCunPay() {
        // The payment SDK hooks from here through XiaomiPay all return null on this driver.
        return null;
    }

    @Override
    public BaiduPaySDK createNativeBaiduPay() {
        return null;
    }

    @Override
    public MMUnicomDianxin createNativeMMUnicomDianxin() {
        return null;
    }

    @Override
    public XiaomiSDK createNativeXiaomiPay() {
        return null;
    }

    @Override
    public MyThreadRun createNativeMyThreadRun() {
        // Uses the PC thread-run implementation, like the PC buffers above.
        return new PCMyThreadRun();
    }

    @Override
    public CountTime createNativeCountTime() {
        return new AndroidCountTime();
    }

    @Override
    public SocketConnetion_KeepAlive createSocketConnection_KeepAlive() {
        // Keep-alive sockets, Tencent and DianWo are not provided; each returns null.
        return null;
    }

    @Override
    public Tencent creatNativeTencent() {
        return null;
    }

    @Override
    public DianWo creatNativeDianWo() {
        return null;
    }
}
