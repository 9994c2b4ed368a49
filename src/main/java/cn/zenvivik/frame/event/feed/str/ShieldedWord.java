/*
 * The static word list used for text filtering. The array is public and not final, so other code
 * can replace it or edit its entries.
 */
package cn.zenvivik.frame.event.feed.str;

/**
 * The shielded word table that DFA builds its tree from: common abusive words in Chinese, the
 * language of the game's texts, and a few in English.
 */
public class ShieldedWord {
	public static String[] shielded = { "傻逼", "煞笔", "操你妈", "草泥马", "他妈的", "王八蛋", "混蛋", "贱人", "婊子", "狗日的",
			"滚蛋", "fuck", "shit", "bitch", "asshole", "bastard" };
}
