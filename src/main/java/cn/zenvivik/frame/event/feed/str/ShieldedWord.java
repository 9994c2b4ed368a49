package cn.zenvivik.frame.event.feed.str;

/**
 * The shielded word table that DFA builds its tree from. It is a data table; no words are
 * given here.
 */
public class ShieldedWord {
	public static String[] shielded = {};
}
