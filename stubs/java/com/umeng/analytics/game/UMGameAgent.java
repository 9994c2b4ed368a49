// Stand-in for the outside UMeng game analytics SDK (UMGameAgent). Nothing is sent anywhere: each
// game event is kept in events.
package com.umeng.analytics.game;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class UMGameAgent {

	/**
	 * Each event as {call, arguments...}, e.g. {"buy", "car", 1, 6.0}.
	 */
	public static final List<Object[]> events = new ArrayList<Object[]>();

	/**
	 * Init, debug mode, pause and resume do nothing in this stub, unlike UMeng, where onResume and
	 * onPause track sessions, so no session is recorded.
	 */
	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void startLevel(String level) {
		events.add(new Object[] { "startLevel", level });
	}

	public static void failLevel(String level) {
		events.add(new Object[] { "failLevel", level });
	}

	public static void finishLevel(String level) {
		events.add(new Object[] { "finishLevel", level });
	}

	public static void pay(double cash, double coin, int source) {
		events.add(new Object[] { "pay", cash, coin, source });
	}

	public static void pay(double cash, String item, int amount, double price, int source) {
		events.add(new Object[] { "pay", cash, item, amount, price, source });
	}

	public static void buy(String item, int amount, double price) {
		events.add(new Object[] { "buy", item, amount, price });
	}

	public static void use(String item, int amount, double price) {
		events.add(new Object[] { "use", item, amount, price });
	}

	public static void bonus(double coin, int source) {
		events.add(new Object[] { "bonus", coin, source });
	}

	public static void bonus(String item, int amount, double price, int source) {
		events.add(new Object[] { "bonus", item, amount, price, source });
	}
}
