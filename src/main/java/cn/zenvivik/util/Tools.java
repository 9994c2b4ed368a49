/*
 * Static game helpers that share a few global fields. Positions are eased toward targets, and
 * index/position arrays are rotated for a sliding strip of slots. Arrays grow on demand, strings
 * are split and replaced, and the screen can be made to shake. There is a count-up or count-down
 * clock, a frame-interval smoother, and byte/char conversion for big-endian UTF-16 and UTF-8. Some
 * calls depend on earlier ones: the clock needs initTime before getTime, shake only acts after
 * startShaker, and storeTimeTaken averages the history that setFPS fills.
 */
package cn.zenvivik.util;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * <p>
 * Title: Tools.java
 * </p>
 * <p>
 * Description: to do common function
 * </p>
 */
public class Tools {
    /**
     * Upper and lower bounds, in milliseconds, for the frame interval worked out by setFPS and
     * storeTimeTaken.
     */
    private static final int max_interval = 150;
    private static final int mini_interval = 20;

    /**
     * Read by hit as a running counter; nothing in this class changes it.
     */
    public static long count = 0;

    /**
     * Moves pos one step toward dest, with a step of (distance + k) / k, that is distance/k + 1,
     * so steps shrink near the target but stay at least 1 for positive k. The result is clamped so
     * it never passes dest. Example: pos 0, dest 10, k 3 gives 0 + 13/3 = 4.33.
     */
    public static float getMotoPos(float pos, float dest, float k) {
        if (pos != dest) {
            if (pos > dest) {
                pos -= (pos - dest + k) / k;
                if (pos < dest)
                    pos = dest;
            } else {
                pos += (dest - pos + k) / k;
                if (pos > dest)
                    pos = dest;
            }
        }
        return pos;
    }

    /**
     * Adds k whichever side of dest pos is on, so k must already carry the sign that points toward
     * dest. Example: pos 10, dest 4, k -3 gives 7, then 4 after the clamp at dest.
     */
    public static float getMotoPos_P(float pos, float dest, float k) {
        if (pos != dest) {
            if (pos > dest) {
                pos += k;
                if (pos < dest)
                    pos = dest;
            } else {
                pos += k;
                if (pos > dest)
                    pos = dest;
            }
        }
        return pos;
    }

    /**
     * The cast keeps the low 32 bits of the millisecond clock and the mask clears the sign bit, so
     * the result stays in 0..2^31-1 and wraps back to 0.
     */
    public static int getCurrentTime() {
        return (int) System.currentTimeMillis() & 0x7fffffff;
    }

    public static void arrayCopy(byte[] src, int srcPos, byte[] dst,
                                 int dstPos, int count) {
        System.arraycopy(src, srcPos, dst, dstPos, count);
    }

    /**
     * Wraps to 0 once curValue + step would pass maxValue, and drops any overshoot. Example: cur
     * 8, max 9, step 2 gives 0, not 1.
     */
    public static int autoIncLoop(int curValue, int maxValue, int step) {
        return ((curValue + step) > maxValue) ? 0 : curValue + step;
    }

    /**
     * info holds value, lower bound, upper bound, direction (0 rising, 1 falling) and step, in
     * that order. Passing a bound steps back by twice the step and flips the direction. Example:
     * value 9, bounds 0..10, step 2, rising gives 11, which becomes 7 and falling. The byte
     * arithmetic wraps outside -128..127.
     */
    public static void autoSwing(byte[] info) {
        if (info[3] == 0) {
            info[0] += info[4];
            if (info[0] > info[2]) {
                info[0] -= info[4] * 2;
                info[3] = 1;
            }
        } else {
            info[0] -= info[4];
            if (info[0] < info[1]) {
                info[0] += info[4] * 2;
                info[3] = 0;
            }
        }
    }

    /**
     * Clamps at maxValue instead of wrapping. Example: cur 8, max 9, step 2 gives 9.
     */
    public static int autoInc(int curValue, int maxValue, int step) {
        return ((curValue + step) <= maxValue) ? curValue + step : maxValue;
    }

    /** count 对 max 取模小于 scale 时命中 */
    public static boolean hit(int scale, int max) {
        // Fires for scale of every max successive count values. Example: scale 3, max 10 is true
        // when count ends in 0, 1 or 2. A max of 0 throws ArithmeticException.
        return (count % max) < scale;
    }

    public static void initRandArray(int[] array, int from, int to) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // A null array is skipped; otherwise every element is overwritten with a fresh
                // EdenMath.randInt(from, to) result.
                array[i] = EdenMath.randInt(from, to);
            }
        }
    }

    /**
     * Set by exitGame; it only records the request and is read outside this class.
     */
    public static boolean ExitApp = false;

    public static void exitGame() {
        ExitApp = true;
    }

    /** 复制数组 */
    public static short[] coryArray(short[] m) {
        // Returns a new array of the same length holding the elements of m, or null for a null m.
        short[] backup = null;
        if (m == null) {
            backup = null;
        } else {
            backup = new short[m.length];
            for (int i = 0; i < m.length; i++) {
                backup[i] = m[i];
            }
        }
        return backup;
    }

    /** 复制数组 */
    public static short[] coryArray(short[] m, short[] backup) {
        // Fills the caller's backup in place, so backup must be at least m.length long. For a null
        // m, null is returned and the caller's array is left untouched.
        if (m == null) {
            backup = null;
        } else {
            for (int i = 0; i < m.length; i++) {
                backup[i] = m[i];
            }
        }
        return backup;
    }

    /** 复制数组 */
    public static int[] coryArray(int[] m) {
        int[] backup = null;
        if (m == null) {
            backup = null;
        } else {
            backup = new int[m.length];
            for (int i = 0; i < m.length; i++) {
                backup[i] = m[i];
            }
        }
        return backup;
    }

    /** 复制数组 */
    public static byte[] coryArray(byte[] m) {
        // Same as the other copies, but done with one System.arraycopy call.
        byte[] backupM = null;
        if (m == null) {
            backupM = null;
        } else {
            backupM = new byte[m.length];
            System.arraycopy(m, 0, backupM, 0, backupM.length);

        }

        return backupM;
    }

    /** 横向透视滚动初始化基于位置 */
    public static short[] initLoopArrayPos(int left, int width, int fullCount) {
        // Builds fullCount visible slots plus two hidden slots on each side. kidWidth is the slot
        // width, dis the first visible slot's offset and beginPos sits two slots to its left.
        // Example: left 0, width 100, fullCount 3 gives kidWidth 33, mod 1, dis 17 and positions
        // -49, -16, 17, 50, 83, 116, 149. A width smaller than fullCount makes kidWidth 0 and the
        // remainder throws.
        short pos[] = new short[fullCount + 4];
        int kidWidth = width / fullCount;
        int mod = width % kidWidth;
        int dis = (kidWidth + mod) >> 1;
        dis += left;
        int beginPos = dis - kidWidth * 2;
        for (int i = 0; i < pos.length; i++) {
            pos[i] = (short) (beginPos + kidWidth * i);
        }
        return pos;
    }

    /** 移动 */
    public static void gotoDes(short[] des, short[] cur) {
        // Eases every cur[i] toward des[i] with divisor 3, and cur must be at least as long as
        // des. The cast to short truncates, so 0 toward 10 goes 4, 7, 9, 10.
        for (int i = 0; i < des.length; i++) {
            cur[i] = (short) getMotoPos(cur[i], des[i], 3);
        }

    }

    /** 移动 */
    public static void gotoDes(short[] des, short[] cur, float stepSpace) {
        // Same as the fixed-divisor version; a larger stepSpace makes each step smaller.
        for (int i = 0; i < des.length; i++) {
            cur[i] = (short) getMotoPos(cur[i], des[i], stepSpace);
        }

    }

    /** 横向透视滚动初始化基于下标 */
    public static short[] initLoopArrayIndex(int total, int fullCount, int mode) {
        // Slot i holds (i - 2 - mode) mod total. The total*10 term keeps the dividend non-negative
        // while mode is below about 10*total. Example: total 5, fullCount 3, mode 0 gives 3, 4, 0,
        // 1, 2, 3, 4, so the first visible slot (index 2) shows item 0.
        short index[] = new short[fullCount + 4];
        for (int i = 0; i < index.length; i++) {
            index[i] = (short) ((-2 - mode + total * 10 + i) % total);
        }
        return index;
    }

    /** 左透视 */
    public static void leftLoop(short[] curArrayIndex, short[] curArrayPos,
                                short[] DsetArrayPos, int totalCount) {
        // Shifts indices and live positions one slot left, dropping slot 0. The new last slot
        // takes the next item after the old last one and starts at its resting position from
        // DsetArrayPos, so easing then slides every slot toward its new place. Example (total 5):
        // 3,4,0,1,2,3,4 becomes 4,0,1,2,3,4,0.
        for (int i = 0; i < curArrayIndex.length - 1; i++) {
            curArrayIndex[i] = curArrayIndex[i + 1];
            curArrayPos[i] = curArrayPos[i + 1];
        }
        curArrayIndex[curArrayIndex.length - 1] = (short) ((curArrayIndex[curArrayIndex.length - 2] + 1 + totalCount)
                % totalCount);
        curArrayPos[curArrayIndex.length - 1] = DsetArrayPos[curArrayIndex.length - 1];
    }

    /** 右透视 */
    public static void rightLoop(short[] curArrayIndex, short[] curArrayPos,
                                 short[] DsetArrayPos, int totalCount) {
        // Walks from the end so each element moves before it is overwritten. Slot 0 gets the item
        // before slot 1, and adding totalCount keeps the result non-negative: 0 becomes 4 when
        // total is 5.
        for (int i = curArrayIndex.length - 2; i >= 0; i--) {
            curArrayIndex[i + 1] = curArrayIndex[i];
            curArrayPos[i + 1] = curArrayPos[i];
        }
        curArrayIndex[0] = (short) ((curArrayIndex[1] - 1 + totalCount) % totalCount);
        curArrayPos[0] = DsetArrayPos[0];
    }

    /** 灰度化 */
    public static final int getGrayScale(int in_color) {
        // Keeps alpha and puts the truncated mean of red, green and blue in all three colour
        // channels. Example: 0xFF102030 has channels 16, 32, 48, mean 32, giving 0xFF202020.
        int alpha = (in_color >> 24) & 0xff;
        int red = (in_color >> 16) & 0xff;
        int green = (in_color >> 8) & 0xff;
        int blue = in_color & 0xff;
        int average = (red + green + blue) / 3;
        return ((alpha << 24) | (average << 16) | (average << 8) | average);
    }

    /** 扩大8位型数组 */
    public static final byte[] ensureCapacity(byte[] currentArray,
                                              int neededCapacity) {
        // Unlike the other overloads, a too-short byte array grows to needed*5/4 and not to
        // double. Example: length 4, needed 8 gives a new array of 10 with the old bytes copied.
        // The same array is returned when it is big enough, so callers must keep the returned
        // reference.
        byte[] backArray;
        if (null == currentArray) {
            backArray = new byte[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new byte[neededCapacity * 5 / 4];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大8位二型数组 */
    public static byte[][] ensureCapacity(byte[][] currentArray,
                                          int neededCapacity) {
        // Only the outer array is reallocated; the old inner arrays are carried over by reference
        // and the new slots are null. Example: length 3, needed 5 gives 10 slots, the first 3
        // shared.
        byte[][] backArray;
        if (null == currentArray) {
            backArray = new byte[neededCapacity << 1][];
        } else if (currentArray.length < neededCapacity) {
            backArray = new byte[neededCapacity << 1][];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大8位三型数组 */
    public static byte[][][] ensureCapacity(byte[][][] currentArray,
                                            int neededCapacity) {
        byte[][][] backArray;
        if (null == currentArray) {
            backArray = new byte[neededCapacity << 1][][];
        } else if (currentArray.length < neededCapacity) {
            backArray = new byte[neededCapacity << 1][][];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大1 6位型数组 */
    public static char[] ensureCapacity(char[] currentArray, int neededCapacity) {
        // Null input or a too-short array gives double the needed length. For very large needs the
        // shift overflows to a negative size and allocation throws.
        char[] backArray;
        if (null == currentArray) {
            backArray = new char[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new char[neededCapacity << 1];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大16位字符二维数组 */
    public static char[][] ensureCapacity(char[][] currentArray,
                                          int neededCapacity) {
        char[][] backArray;
        if (null == currentArray) {
            backArray = new char[neededCapacity << 1][];
        } else if (currentArray.length < neededCapacity) {

            backArray = new char[neededCapacity << 1][];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);

        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大16位数组 */
    public static short[] ensureCapacity(short[] currentArray,
                                         int neededCapacity) {
        short[] backArray;
        if (null == currentArray) {
            backArray = new short[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new short[neededCapacity << 1];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大16位二维数组 */
    public static short[][] ensureCapacity(short[][] currentArray,
                                           int neededCapacity) {
        short[][] backArray;
        if (null == currentArray) {
            backArray = new short[neededCapacity << 1][];
        } else if (currentArray.length < neededCapacity) {
            backArray = new short[neededCapacity << 1][];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大32位数组 */
    public static int[] ensureCapacity(int[] currentArray, int neededCapacity) {
        int[] backArray;
        if (null == currentArray) {
            backArray = new int[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new int[neededCapacity << 1];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大32位二维数组 */
    public static int[][] ensureCapacity(int[][] currentArray,
                                         int neededCapacity) {
        int[][] backArray;
        if (null == currentArray) {
            backArray = new int[neededCapacity << 1][];
        } else if (currentArray.length < neededCapacity) {
            backArray = new int[neededCapacity << 1][];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大32位三维数组 */
    public static int[][][] ensureCapacity(int[][][] currentArray,
                                           int neededCapacity) {
        int[][][] backArray;
        if (null == currentArray) {
            backArray = new int[neededCapacity << 1][][];
        } else if (currentArray.length < neededCapacity) {
            backArray = new int[neededCapacity << 1][][];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;

    }

    /** 扩大Graphics数组 */
    public static Graphics[] ensureCapacity(Graphics[] currentArray,
                                            int neededCapacity) {
        Graphics[] backArray;
        if (currentArray == null) {
            backArray = new Graphics[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new Graphics[neededCapacity << 1];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大对象数组 */
    public static Object[] ensureCapacity(Object[] currentArray,
                                          int neededCapacity) {
        Object[] backArray;
        if (currentArray == null) {
            backArray = new Object[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new Object[neededCapacity << 1];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /** 扩大Image数组 */
    public static Image[] ensureCapacity(Image[] currentArray,
                                         int neededCapacity) {
        Image[] backArray;
        if (currentArray == null) {
            backArray = new Image[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new Image[neededCapacity << 1];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;

    }

    /** 扩大String数组 */
    public static String[] ensureCapacity(String[] currentArray,
                                          int neededCapacity) {
        // split(String, String) grows its result through this overload, which is why it trims the
        // array at the end.
        String[] backArray;
        if (currentArray == null) {
            backArray = new String[neededCapacity << 1];
        } else if (currentArray.length < neededCapacity) {
            backArray = new String[neededCapacity << 1];
            System.arraycopy(currentArray, 0, backArray, 0,
                    currentArray.length);
        } else {
            backArray = currentArray;
        }
        return backArray;
    }

    /**
     * Separator matching is literal text, not a regular expression. A null argument returns null.
     * No match gives a one-element array holding the original. The separator must be non-empty: an
     * empty one is found at index 0 on each pass without shortening the string. Example: "a,b"
     * with "," gives a and b.
     */
    public static String[] split(String original, String regex) {
        String[] result = null;
        int index = 0;
        if (original == null || regex == null) {
            return null;
        }
        // get first occurrence of pattern
        index = original.indexOf(regex);
        // This local count shadows the static field, so splitting never moves the counter used by
        // hit.
        int count = 0;
        while (index != -1) {
            count++;

            String temp = original.substring(0, index);
            // Drops the whole separator past the match. Empty pieces are kept: "a,,b" gives a, "",
            // b.
            original = original.substring(index + regex.length());
            result = ensureCapacity(result, count);
            result[count - 1] = temp;
            index = original.indexOf(regex);
        }
        // The text after the last separator, possibly empty, is always appended as the final
        // piece.
        count++;
        result = ensureCapacity(result, count);
        result[count - 1] = original;
        // ensureCapacity over-allocates, so the pieces are copied into an array of the exact
        // count.
        String callback[] = new String[count];
        System.arraycopy(result, 0, callback, 0, count);
        return callback;

    }

    /**
     * True while a shake is running; shake does nothing when it is false.
     */
    static boolean m_bShakeMap = false;
    /** 地图抖动所用时间 */
    static int m_shakeTimer = 0;

    /** 地图抖动偏移， */
    static int m_shakeOffset = 4;

    /**
     * 开始抖动画面
     *
     * @param shakeTime
     * @param shakeOffset
     */
    public static void startShaker(int shakeTime, int shakeOffset) {
        // The offset is reset here because shake leaves it negated after each call.
        m_shakeTimer = shakeTime;
        m_shakeOffset = shakeOffset;
        m_bShakeMap = true;
    }

    /** 按抖动偏移平移画面，每次调用偏移方向取反 */
    public static void shake(Graphics g) {
        // Each active call shifts by the offset on both axes, flips its sign and counts down. The
        // shake ends once the timer drops below zero, so shakeTime 2 gives three shifted calls:
        // +o, -o, +o.
        if (m_bShakeMap) {
            g.translate(m_shakeOffset, m_shakeOffset);
            m_shakeOffset = -m_shakeOffset;
            if (--m_shakeTimer < 0) {
                m_bShakeMap = false;
            }
        }
    }

    // ///////////////////////////计时器函数/////////////////////////////////////////////////
    public static boolean isUp = true;
    /**
     * Before a stop, the clock's start value; after stopTime, the frozen value that is shown and
     * resumed from.
     */
    public static long defaultTime = 0L;
    public static long destTime = 0L;
    public static long startTime_R = 0L;

    public static boolean isStop = false;

    /** 配置初始值及结束值，设置方向 */
    public static void initTime(long _initTime, long _destTime) {
        // A start below the target counts up; an equal or higher start counts down. Must run
        // before getTime, since it sets the start instant and clears any stop.
        defaultTime = _initTime;
        destTime = _destTime;
        if (defaultTime < destTime) {
            isUp = true;
        } else {
            isUp = false;
        }
        startTime_R = System.currentTimeMillis();
        isStop = false;
    }

    /** 开始 */
    public static void startTime() {
        // Only acts after stopTime. It rebases the start instant to now, so time spent stopped is
        // not counted.
        if (isStop) {
            startTime_R = System.currentTimeMillis();
            isStop = false;
        }
    }

    /** 停止 */
    public static void stopTime() {
        // Freezes the elapsed value into defaultTime without clamping it to destTime; getTime
        // reports it as is while stopped.
        long cur = System.currentTimeMillis() - startTime_R;
        if (isUp) {
            cur += defaultTime;
        } else {
            cur = defaultTime - cur;
        }
        defaultTime = cur;
        isStop = true;
    }

    /** 得到 */
    public static String getTime() {
        String timeString = "";
        if (isStop) {
            timeString = getClockTime((int) defaultTime);
        } else {
            // Elapsed time is added when counting up and subtracted when counting down, then
            // clamped at destTime. Example: initTime(30000, 0) read 10 s later gives 20000, shown
            // as "00 : 20 : 00".
            long cur = System.currentTimeMillis() - startTime_R;
            if (isUp) {
                cur += defaultTime;
                if (cur > destTime) {
                    cur = destTime;
                }
            } else {
                cur = defaultTime - cur;
                if (cur < destTime) {
                    cur = destTime;
                }
            }
            timeString = getClockTime((int) cur);
        }
        return timeString;
    }

    /** 得到毫秒级的时间 */
    public static String getClockTime(int curTime) {
        // Formats minutes, seconds and hundredths, each padded to at least two digits and joined
        // by " : ". Example: 83450 ms gives "01 : 23 : 45". Minutes above 99 print all their
        // digits.
        String timeString = "";
        int temp = (int) (curTime / 1000 / 60);
        if (temp < 10) {
            timeString = "0" + temp;
        } else {
            timeString = "" + temp;
        }

        temp = (int) (curTime / 1000 % 60);
        if (temp < 10) {
            timeString += " : 0" + temp;
        } else {
            timeString += " : " + temp;

        }
        temp = (int) (curTime % 1000 / 10);
        if (temp < 10) {
            timeString += " : 0" + temp;
        } else {
            timeString += " : " + temp;
        }
        return timeString;
    }

    /** 字符串分割函数1 */
    public static String[] split(String str, char delimiter) {
        // check for null input string
        if (str == null) {
            // Pieces are trimmed and empty ones dropped. Example: " a , ,b " on ',' gives a and b.
            // Without the delimiter, the untrimmed input comes back alone. If every piece is
            // empty, the result is null, not an empty array.
            return (null);
        }

        int lastFoundIndex = 0;
        int foundAtIndex = 0;

        // collect the non-empty trimmed substrings
        Vector container = new Vector();

        foundAtIndex = str.indexOf(delimiter);
        if (foundAtIndex >= 0) {
            while (foundAtIndex >= 0) {
                String substr = str.substring(lastFoundIndex, foundAtIndex)
                        .trim();
                if (substr.length() > 0) {
                    container.addElement(substr);
                }
                lastFoundIndex = foundAtIndex + 1;
                foundAtIndex = str.indexOf(delimiter, lastFoundIndex);
            }

            // Skipped when the delimiter is the last character, since nothing follows it.
            if (lastFoundIndex <= (str.length() - 1)) {
                String substr = str.substring(lastFoundIndex).trim();
                if (substr.length() > 0) {
                    container.addElement(substr);
                }
            }
        } else {
            return (new String[]{str});
        }

        String retString[] = null;
        if (container.size() > 0) {
            retString = new String[container.size()];
            container.copyInto(retString);
        }
        return (retString);
    }

    /** 字符串分割函数2 */
    public static String[] splitStrings(String str) {
        // Each unescaped double quote toggles quoting. Text is collected only when a quote closes,
        // with \" turned into ", or from the tail after the last quote. Text before an opening
        // quote is discarded. Example: x "a b" y "c" gives a b and c.
        Vector container = new Vector();

        boolean inString = false;

        char lastc = 0;

        String nword = "";
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // A quote preceded by a backslash neither opens nor closes, and stays in the word
            // together with the backslash.
            if (c == '"' && lastc != '\\') {
                if (inString) {
                    inString = false;
                } else {
                    inString = true;
                }

                if (!inString) {
                    nword = replace(nword, "\\\"", "\"");
                    container.addElement(nword);
                }
                nword = "";
            } else {
                nword += c;
            }

            lastc = c;
        }

        if (nword.length() != 0) {
            container.addElement(nword);
        }

        String retString[] = new String[container.size()];
        container.copyInto(retString);
        return (retString);
    }

    /** 字符串代替函数 */
    public static String replace(String str1, String str2, String str3) {
        // Rescans from the start after each swap. str2 must be non-empty and str3 must not contain
        // it, or the loop never ends. Example: "a-b-c" with "-" and "+" gives "a+b+c".
        int i = str1.indexOf(str2);
        while (i >= 0) {
            str1 = str1.substring(0, i) + str3
                    + str1.substring(i + str2.length(), str1.length());
            i = str1.indexOf(str2);
        }
        return str1;
    }

    /** 得到int型值 */
    public static int parseInt(String v, int defaultValue) {
        // An x or X after the first character selects hex from the rest, so "0x1F" gives 31.
        // Anything that fails to parse, including null, "x1F" and "12x", falls back to
        // defaultValue.
        int value = defaultValue;
        try {
            int pos = v.toLowerCase().indexOf('x');
            if (pos > 0) {
                value = Integer.parseInt(v.substring(pos + 1), 16);
            } else {
                value = Integer.parseInt(v);
            }
        } catch (Exception ex) {
        }
        return value;
    }

    // //////////////////访问FPS函数

    /** our Tickcount history */
    private final static int TICK_NUM_BITS = 4;

    /**
     * 16 recent frame times are kept; TICK_MASK turns the ever-growing tick into a slot 0..15,
     * even after tick overflows to a negative value.
     */
    private final static int TICK_NUM = (1 << TICK_NUM_BITS);
    private final static int TICK_MASK = TICK_NUM - 1;

    private static int times[] = new int[TICK_NUM];
    private static int totalTime = 0;
    private static int tick = 0;
    /** Frame interval in ms */
    public static int FPS_Time = 70;
    /**
     * The interval that storeTimeTaken steers FPS_Time toward, one millisecond per call.
     */
    public static int FPS_Time_Target = 70;

    /**
     * The argument is treated as frames per second: setFPS(15) gives 1000/15 = 66 ms, floored at
     * 20. Zero throws. The whole history is filled so the average starts there.
     */
    public static void setFPS(int ms) {
        FPS_Time = 1000 / ms;
        if (FPS_Time < mini_interval) {
            FPS_Time = mini_interval;
        }
        for (int index = 0; index < times.length; index++) {
            times[index] = FPS_Time;
        }
    }

    public static void storeTimeTaken(int timeTaken) {
        // The newest time overwrites the oldest slot, and the sum is then rebuilt from all 16
        // slots.
        int index = (tick++ & TICK_MASK);
        totalTime = 0;
        times[index] = timeTaken;
        for (int i = 0; i < times.length; i++) {
            totalTime += times[i];
        }

        // The target is the mean (sum >> 4) plus 5, clamped to 20..150. Example: fifteen 66s and
        // one 90 give 1080 >> 4 = 67, so the target is 72 and FPS_Time moves 66 to 67.
        FPS_Time_Target = (totalTime >> TICK_NUM_BITS) + 5;
        if (FPS_Time_Target < mini_interval) {
            FPS_Time_Target = mini_interval;
        } else if (FPS_Time_Target > max_interval) {
            FPS_Time_Target = max_interval;
        }
        if (FPS_Time_Target > FPS_Time) {
            FPS_Time++;
        } else if (FPS_Time_Target < FPS_Time) {
            FPS_Time--;
        }
    }

    /** Get the last calculated elapsed tick value (no need to re-calculate) */
    public final static int GetEliminateTime() {
        // Returns the smoothed interval as stored, without recalculating it.
        return FPS_Time;
    }

    public static int TimeTaken = 0;

    /** 字节到字符 */
    public static char[] unicodeToCharArray(byte[] src, int offset, int len) {
        // Reads len bytes as big-endian pairs; an odd final byte is ignored. Example: 0x00, 0x41
        // gives 'A'.
        char result[] = new char[len / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (char) ((((src[i * 2 + offset]) & 0xff) << 8) + (src[i
                    * 2 + offset + 1] & 0xff));
        }
        return result;
    }

    /** 字符转字节 */
    public static byte[] unicodeToByteArray(char[] src, int offset, int len) {
        // Here len counts chars, not bytes; each char is written high byte first, giving 2*len
        // bytes.
        byte result[] = new byte[len * 2];
        int cout = 0;
        for (int i = offset; i < offset + len; i++) {
            result[cout++] = (byte) ((src[i] >> 8) & 0xff);
            result[cout++] = (byte) (src[i] & 0xff);
        }
        return result;
    }

    /** utf转码 到 unicode char 数组 */
    public static char[] utfToUnicodeChar(byte[] src, int offset, int len) {
        // The result is sized for len chars, because each char uses at least one byte, and is then
        // trimmed to the count actually decoded.
        char result[] = new char[len];
        int cout = 0;
        int i = offset;
        while (i < offset + len) {
            byte tmp = (src[i++]);
            // 单个字节.
            if ((tmp & 0x7f) == tmp) {
                result[cout++] = (char) tmp;
            }
            // 3
            else if ((tmp & 0xe0) == 0xe0) {
                result[cout++] = (char) (((tmp) & 0x0f) << 12 | ((src[i++]) & 0x3f) << 6 | ((src[i++]) & 0x3f));

            }
            // 2
            else if ((tmp & 0xC0) == 0xC0) {
                // Example: 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
                result[cout++] = (char) (((tmp) & 0x1f) << 6 | ((src[i++]) & 0x3f));
            }
        }
        char realResult[] = new char[cout];
        System.arraycopy(result, 0, realResult, 0, cout);
        return realResult;
    }

    /** 把unicode char 数组转码到 utf字节数组 */
    public static byte[] unicodeCharToUtf(char[] src, int start, int len) {
        // Allocates the three-bytes-per-char worst case and trims to the bytes written. Example:
        // 0xE9 gives 0xC3 0xA9, the inverse of utfToUnicodeChar.
        byte result[] = new byte[len * 3];
        int cout = 0;
        int i = start;
        while (i < start + len) { // how many byte use?
            int ch = src[i];
            if (ch < 0x7F) { // use 1 byte
                result[cout++] = (byte) (ch & 0xFF);
            } else if (ch < 0x7FF) { // use 2 byte
                result[cout++] = (byte) (((ch >> 6) & 0x1F) | 0xC0);
                result[cout++] = (byte) ((ch & 0x3F) | 0x80);
            } else if (ch < 0xffff) { // use 3 byte
                result[cout++] = (byte) (((ch >> 12) & 0x0F) | 0xE0);
                result[cout++] = (byte) (((ch >> 6) & 0x3F) | 0x80);
                result[cout++] = (byte) ((ch & 0x3F) | 0x80);
            }
            i++;
        }
        byte realResult[] = new byte[cout];
        System.arraycopy(result, 0, realResult, 0, cout);
        return realResult;
    }

    public static void main(String[] args) {
        String cc = "fef是我48932789346314v43#$%（））——&*%……%##%算法sd";
        try {
            // Java's "unicode" charset writes a byte-order mark followed by big-endian UTF-16.
            // unicodeToCharArray decodes the pairs, so the printed string starts with the U+FEFF
            // character.
            byte utf[] = cc.getBytes("unicode");
            String str = new String(unicodeToCharArray(utf, 0, utf.length));
            System.out.println(str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
