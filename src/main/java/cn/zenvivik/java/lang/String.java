/*
 * Implements a string as a view of count chars starting at offset in a char array that several
 * instances may share. Bytes are converted to and from chars in three encodings, chosen by integer
 * constants or by the second letter of a charset name. Every constructor ends in
 * updateNativeObject, either directly or through setEncoding, so the native side sees the final
 * value, offset and count. Substring, concat, replace and the case changes return an existing
 * instance when nothing changes; otherwise they build a new one, sharing the array when it is
 * freshly made or large enough. Searches and comparisons add offset to logical indices before
 * reading value.
 */
package cn.zenvivik.java.lang;

import cn.zenvivik.util.Tools;

public final class String extends BaseObject {
    public Object nativeObject;
    /**
     * Array index of the first visible char; together with count it bounds the view, so value may
     * hold chars outside [offset, offset + count) that belong to other instances sharing the
     * array.
     */
    public int offset;
    public int count;
    /**
     * May be shared with other instances through String(String), the share constructor and
     * substring, so its contents must not be written after construction.
     */
    public char[] value;
    /**
     * Zero means not yet computed, so a string whose hash really is zero is rehashed on every
     * call.
     */
    private int cachedHashCode;
    /**
     * Encoding selectors for setEncoding and getBytes(int); getBytes(int) returns null for any
     * other value.
     */
    public final static int _UNICODE = 0, _UTF_8 = 1, _ASCII = 2;

    public String() {
        this.value = new char[0];
        this.offset = 0;
        this.count = 0;
        updateNativeObject(this);
    }

    /**
     * Copies the fields rather than the array, so both instances share the same chars and reuse
     * the cached hash.
     */
    public String(String value) {
        this.value = value.value;
        this.offset = value.offset;
        this.count = value.count;
        this.cachedHashCode = value.cachedHashCode;
        updateNativeObject(this);
    }

    public String(char[] value) {
        this(value, 0, value.length);
    }

    /**
     * With share true the caller hands over the array, which must then stay unmodified. With false
     * only the count chars from offset are copied, so the new offset is 0.
     */
    public String(char value[], int offset, int count, boolean share) {
        if (share) {
            this.value = value;
            this.offset = offset;
        } else {
            this.value = new char[count];
            System.arraycopy(value, offset, this.value, 0, count);
            this.offset = 0;
        }
        this.count = count;
        updateNativeObject(this);
    }

    public String(char value[], int offset, int count) {
        this(value, offset, count, false);
    }

    public String(byte[] bytes, int offset, int length, String charsetName) {
        // The second letter of the charset name selects the encoding
        char x = charsetName.toLowerCase().charAt(1);
        // For example, "UTF-8" lowercases to "utf-8", whose second char 't' selects UTF-8, and
        // "US-ASCII" gives 's' for ASCII.
        if (x == 'n') {
            this.setEncoding(bytes, offset, length, _UNICODE);
        } else if (x == 't') {
            this.setEncoding(bytes, offset, length, _UTF_8);
        } else if (x == 's') {
            this.setEncoding(bytes, offset, length, _ASCII);
        } else {
            // Any other name falls back to UTF-8, as in the constructor without a charset name.
            this.setEncoding(bytes, offset, length, _UTF_8);
        }
    }

    /**
     * Replaces the contents with the decoded chars, resets offset to 0 and count to the decoded
     * length, then notifies the native side. The ASCII branch masks each byte to 0..255, so byte
     * -1 becomes char 255.
     */
    public void setEncoding(byte[] bytes, int offset, int length, int encoding) {
        switch (encoding) {
            case _UNICODE:
                this.value = Tools.unicodeToCharArray(bytes, offset, length);
                break;
            case _UTF_8:
                this.value = Tools.utfToUnicodeChar(bytes, offset, length);
                break;
            case _ASCII:
                this.value = new char[length];
                for (int i = 0; i < length; i++) {
                    this.value[i] = (char) (bytes[i + offset] & 0xFF);
                }
                break;
        }

        this.offset = 0;
        this.count = this.value.length;

        updateNativeObject(this);
    }

    public String(byte bytes[], String charsetName) {
        this(bytes, 0, bytes.length, charsetName);
    }

    /**
     * Without a charset name, the bytes are decoded as UTF-8.
     */
    public String(byte bytes[], int offset, int length) {
        setEncoding(bytes, offset, length, _UTF_8);
    }

    public String(byte bytes[]) {
        this(bytes, 0, bytes.length);
    }

    public native static void updateNativeObject(String string);

    public int length() {
        return this.count;
    }

    public char charAt(int index) {
        // Logical index 0 maps to value[offset].
        return this.value[this.offset + index];
    }

    public void getChars(int srcBegin, int srcEnd, char dst[], int dstBegin) {
        System.arraycopy(this.value, this.offset + srcBegin, dst, dstBegin, srcEnd - srcBegin);
    }

    /**
     * Uses the same second-letter rule as the byte constructor, with null meaning UTF-8. A name
     * matching none of the three letters returns null instead of falling back.
     */
    public byte[] getBytes(String charsetName) {
        byte[] bytes = null;

        if (charsetName == null) {
            bytes = getBytes(_UTF_8);
        } else {
            char x = charsetName.toLowerCase().charAt(1);
            if (x == 'n') {
                bytes = getBytes(_UNICODE);
            } else if (x == 't') {
                bytes = getBytes(_UTF_8);
            } else if (x == 's') {
                bytes = getBytes(_ASCII);
            }
        }

        return bytes;
    }

    public byte[] getBytes(int type) {
        byte[] value;

        switch (type) {
            case _UNICODE:
                value = Tools.unicodeToByteArray(this.value, this.offset, this.count);
                break;
            case _UTF_8:
                value = Tools.unicodeCharToUtf(this.value, this.offset, this.count);
                break;
            case _ASCII:
                // Keeps only the low 8 bits of each char, so char 0x141 becomes byte 0x41.
                value = new byte[this.count];
                for (int i = 0; i < this.count; i++) {
                    value[i] = (byte) (this.value[this.offset + i]);
                }
                break;
            default:
                value = null;
        }

        return value;
    }

    public byte[] getBytes() {
        return Tools.unicodeCharToUtf(this.value, this.offset, this.count);
    }

    /**
     * Overloads on BaseObject. Equal lengths over the same array at the same offset are equal at
     * once, without comparing chars.
     */
    public boolean equals(BaseObject object) {
        // Another BaseObject type or null is never equal.
        if (!(object instanceof String))
            return false;
        String String = (String) object;
        int n = this.count;
        if (n == String.count) {
            if (this.value == String.value && this.offset == String.offset)
                return true;
            else {
                int i = this.offset;
                int j = String.offset;
                while (n-- != 0) {
                    if (this.value[i++] != String.value[j++])
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    public boolean equalsIgnoreCase(String anotherString) {
        if (anotherString != null && this.count == anotherString.count) {
            int n = this.count;
            int i = this.offset;
            int j = anotherString.offset;
            while (n-- != 0) {
                char v1 = this.value[i++];
                char v2 = anotherString.value[j++];
                // Chars match if they are equal, equal after upper-casing, or equal after
                // lower-casing; checking both cases covers letters whose upper-case forms differ
                // but whose lower-case forms agree.
                if (v1 != v2 && Character.toUpperCase(v1) != Character.toUpperCase(v2) && Character.toLowerCase(v1) != Character.toLowerCase(v2))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the difference of the first differing chars, or of the lengths when one string is a
     * prefix of the other: "abd" vs "abc" gives 'd' - 'c' = 1, and "ab" vs "abc" gives 2 - 3 = -1.
     */
    public int compareTo(String anotherString) {
        int i = Math.min(this.count, anotherString.count);
        int j = this.offset;
        int k = anotherString.offset;
        while (i-- != 0) {
            int result = this.value[j++] - anotherString.value[k++];
            if (result != 0)
                return result;
        }
        return this.count - anotherString.count;
    }

    public boolean regionMatches(boolean ignoreCase, int toffset, String other, int ooffset, int len) {
        // A region that starts before either string or reaches past its end is a non-match rather
        // than an error. After this check, both offsets become array indices.
        if (toffset < 0 || ooffset < 0 || toffset + len > this.count || ooffset + len > other.count)
            return false;
        toffset += this.offset;
        ooffset += other.offset;
        while (--len >= 0) {
            char c1 = this.value[toffset++];
            char c2 = other.value[ooffset++];
            if (c1 != c2 && (
                    !ignoreCase ||
                            (Character.toLowerCase(c1) != Character.toLowerCase(c2) && Character.toUpperCase(c1) != Character.toUpperCase(c2))
            )) {
                return false;
            }
        }
        return true;
    }

    public boolean startsWith(String prefix, int toffset) {
        return regionMatches(false, toffset, prefix, 0, prefix.count);
    }

    public boolean startsWith(String prefix) {
        return prefix != null && this.regionMatches(false, 0, prefix, 0, prefix.count);
    }

    public boolean endsWith(String suffix) {
        // A suffix longer than this string gives a negative start, which regionMatches rejects.
        return suffix != null && this.regionMatches(false, this.count - suffix.count, suffix, 0, suffix.count);
    }

    /**
     * Polynomial hash h = 31 * h + c over the visible chars, cached after first use: "ab" gives 97
     * * 31 + 98 = 3105.
     */
    public int hashCode() {
        int h = this.cachedHashCode;
        if (h == 0) {
            int i = this.offset;
            for (int c = this.count + this.offset; i < c; i++)
                h = 31 * h + this.value[i];
            this.cachedHashCode = h;
        }
        return h;
    }

    public int indexOf(int ch) {
        return indexOf(ch, 0);
    }

    public int indexOf(int ch, int fromIndex) {
        // The cast test rejects values outside 0..0xFFFF, which no char can equal.
        if ((char) ch == ch) {
            if (fromIndex < 0)
                fromIndex = 0;
            // i is the array index kept in step with fromIndex; a start at or beyond count skips
            // the loop and returns -1.
            int i = fromIndex + this.offset;
            for (; fromIndex < this.count; fromIndex++)
                if (this.value[i++] == ch)
                    return fromIndex;
            return -1;
        }
        return -1;
    }

    public int lastIndexOf(int ch) {
        return lastIndexOf(ch, this.count - 1);
    }

    public int lastIndexOf(int ch, int fromIndex) {
        if ((char) ch == ch) {
            // A fromIndex past the end is clamped to the last char, while a negative one skips the
            // loop and yields -1.
            if (fromIndex >= this.count)
                fromIndex = this.count - 1;
            int i = fromIndex + this.offset;
            for (; fromIndex >= 0; fromIndex--)
                if (this.value[i--] == ch)
                    return fromIndex;
            return -1;
        }
        return -1;
    }

    public int indexOf(String str) {
        return indexOf(str, 0);
    }

    /**
     * Brute-force search trying each start from fromIndex to count - str.count. An empty str
     * matches at fromIndex when fromIndex <= count, and a str longer than this string never
     * matches.
     */
    public int indexOf(String str, int fromIndex) {
        if (fromIndex < 0)
            fromIndex = 0;
        for (int i = fromIndex, n = this.count - str.count; i <= n; i++) {
            boolean found = true;
            for (int j = 0; j < str.count; j++)
                if (str.value[str.offset + j] != this.value[this.offset + i + j])
                    found = false;
            if (found)
                return i;
        }
        return -1;
    }

    public String substring(int beginIndex) {
        return substring(beginIndex, this.count);
    }

    public String substring(int beginIndex, int endIndex) {
        // The full range returns this itself.
        if (beginIndex == 0 && endIndex == this.count)
            return this;
        // With a 100-char backing array, a 25-char substring shares it (100 >= 100), while a
        // 24-char one gets its own copy (96 < 100); this bounds how much unused array a small
        // substring keeps alive.
        int length = endIndex - beginIndex;
        // Share the backing array when the substring covers at least a quarter of it
        return new String(this.value, beginIndex + this.offset, length, (length << 2) >= this.value.length);
    }

    public String concat(String str) {
        // When either side is empty, the other instance is returned as is, with no copy.
        if (str == null || str.count == 0) {
            return this;
        }
        if (this.count == 0) {
            return str;
        }

        char[] newStr = new char[this.count + str.count];
        System.arraycopy(this.value, this.offset, newStr, 0, this.count);
        System.arraycopy(str.value, str.offset, newStr, this.count, str.count);

        // The array was just built here, so it is handed over with share true instead of being
        // copied again.
        return new String(newStr, 0, newStr.length, true);
    }

    /**
     * Scans for the first oldChar and returns this if there is none. Otherwise it copies the whole
     * backing array so offset stays valid, then replaces that occurrence and every later one
     * within the view.
     */
    public String replace(char oldChar, char newChar) {
        if (oldChar != newChar) {
            int i = this.count;
            int x = this.offset - 1;
            while (i-- != 0) {
                if (this.value[++x] == oldChar) {
                    break;
                }
            }
            // After a break, x is the array index of the first match and i counts the chars after
            // it; without a match, the loop leaves i at -1.
            if (i >= 0) {
                char[] newStr = new char[this.value.length];
                System.arraycopy(this.value, 0, newStr, 0, this.value.length);

                newStr[x] = newChar;
                while (i-- != 0) {
                    if (this.value[++x] == oldChar) {
                        newStr[x] = newChar;
                    }
                }
                return new String(newStr, this.offset, this.count, true);
            }
        }
        return this;
    }

    /**
     * Same two-pass scheme as replace: find the first char that lower-casing changes and return
     * this if there is none; otherwise copy the backing array and convert from that char to the
     * end of the view.
     */
    public String toLowerCase() {
        int i = this.count;
        int x = this.offset - 1;
        while (i-- != 0) {
            char ch = this.value[++x];
            if (ch != Character.toLowerCase(ch)) {
                break;
            }
        }
        if (i >= 0) {
            char[] newStr = new char[this.value.length];
            System.arraycopy(this.value, 0, newStr, 0, this.value.length);

            // Runs i + 1 times, covering the char at x and the i chars after it.
            do {
                char ch = this.value[x];
                newStr[x++] = Character.toLowerCase(ch);
            } while (i-- != 0);
            return new String(newStr, this.offset, this.count, true);
        }
        return this;
    }

    /**
     * Mirrors toLowerCase, using Character.toUpperCase.
     */
    public String toUpperCase() {
        int i = this.count;
        int x = this.offset - 1;
        while (i-- != 0) {
            char ch = this.value[++x];
            if (ch != Character.toUpperCase(ch)) {
                break;
            }
        }
        if (i >= 0) {
            char[] newStr = new char[this.value.length];
            System.arraycopy(this.value, 0, newStr, 0, this.value.length);

            do {
                char ch = this.value[x];
                newStr[x++] = Character.toUpperCase(ch);
            } while (i-- != 0);
            return new String(newStr, this.offset, this.count, true);
        }
        return this;
    }

    /**
     * Treats chars <= ' ' as whitespace. Returns this when neither end is whitespace (including
     * the empty string), a new empty string when every char is whitespace, and otherwise the span
     * between the first and last other chars: " ab " gives substring(1, 3).
     */
    public String trim() {
        int i = this.offset;
        int j = i + this.count;
        if (this.count != 0 && (this.value[i] <= ' ' || this.value[j - 1] <= ' '))
            while (i != j) {
                if (this.value[i++] > ' ') {
                    while (this.value[--j] <= ' ') ;
                    // i is one past the first non-space char and j is the last one, hence the -1
                    // and +1.
                    return substring(i - this.offset - 1, j - this.offset + 1);
                }
            }
        else {
            return this;
        }
        return new String();
    }

    @Override
    public String toEdenString() {
        return this;
    }

    public char[] toCharArray() {
        char result[] = new char[this.count];
        System.arraycopy(this.value, this.offset, result, 0, this.count);
        return result;
    }

    /**
     * Returns the platform java.lang.String rather than this class, as valueOf(boolean) also does.
     */
    public static java.lang.String valueOf(Object obj) {
        return (obj == null) ? "null" : obj.toString();
    }

    public static String valueOf(char data[]) {
        return valueOf(data, 0, data.length);
    }

    public static String valueOf(char data[], int offset, int count) {
        return new String(data, offset, count, false);
    }

    public static java.lang.String valueOf(boolean b) {
        return b ? "true" : "false";
    }

    /**
     * The one-element array is fresh, so it is shared rather than copied.
     */
    public static String valueOf(char c) {
        char data[] = {c};
        return new String(data, 0, 1, true);
    }

    /**
     * Delegates to Integer.toEdenString in radix 10.
     */
    public static String valueOf(int i) {
        return Integer.toEdenString(i, 10);
    }

    public static String valueOf(long l) {
        return Long.toEdenString(l);
    }

    public static String valueOf(float f) {
        return Float.toEdenString(f);
    }

    public static String valueOf(double d) {
        return Double.toEdenString(d);
    }

}
