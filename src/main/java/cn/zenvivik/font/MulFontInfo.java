/*
 * Keeps one static Vector of multi-font entries; load has an empty body.
 */
package cn.zenvivik.font;

import java.util.Vector;

public class MulFontInfo {
    static public Vector allMulFontInfo = new Vector();// 所有多文字面板信息

    public static void load() {

    }
}
