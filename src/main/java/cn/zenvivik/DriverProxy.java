/*
 * Base for drivers without device services. It returns null for sensors, vibrator, machine, SMS,
 * contacts, input, plain sockets, analytics, the buffer utility and the carrier, ad and
 * SMS-billing hooks it covers. Rendering, storage, audio, debug, font and the remaining factories
 * stay abstract for a subclass to supply. Callers must test these results for null before use.
 */
package cn.zenvivik;

import cn.zenvivik.extend.Ameba;
import cn.zenvivik.extend.ChinaMobile;
import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.extend.ChinaUnicom;
import cn.zenvivik.extend.Dianxin;
import cn.zenvivik.extend.GalaxyNote;
import cn.zenvivik.extend.GoogleAd;
import cn.zenvivik.extend.MMMobile;
import cn.zenvivik.extend.MM_Sms;
import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.extend.TX;
import cn.zenvivik.extend.Tom;
import cn.zenvivik.extend.UMengSDK;
import cn.zenvivik.io.Input;
import cn.zenvivik.net.SocketConnetion;
import cn.zenvivik.sersor.Sersor;
import cn.zenvivik.sms.ContactsBook;
import cn.zenvivik.sms.SMS;
import cn.zenvivik.util.buffer.BufferUtils;
import cn.zenvivik.vibrator.Vibrator;

public abstract class DriverProxy extends Driver {

	@Override
	public Sersor createNativeSersor() {
		// Null here means the feature is absent; nothing is created or kept.
		return null;
	}

	@Override
	public Vibrator createNativeVibrator() {
		return null;
	}

	@Override
	public Machine createNativeMachine() {
		return null;
	}

	@Override
	public SMS createNativeSMS() {
		return null;
	}

	@Override
	public ContactsBook createNativeContacts() {
		return null;
	}

	@Override
	public TX createNativeTX() {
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
		// No socket is created either, whereas BaseAndroidDriver builds a PCSocketConnetion.
		return null;
	}

	@Override
	public MMMobile createNativeMM() {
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
	public ChinaUnicom createNativeChinaUnicom() {
		return null;
	}

	@Override
	public BufferUtils createNativeBufferUtil() {
		return null;
	}

	@Override
	public Input createNativeInput() {
		// Input also returns null, while BaseAndroidDriver creates an AndroidInput, so a driver
		// built on this class gets no input object from this method.
		return null;
	}

	@Override
	public UMengSDK createNativeUMeng() {
		return null;
	}

	@Override
	public MM_Sms createNativeMMSms() {
		return null;
	}
}
