/*
 * Provides the arraycopy used by this package's String, with overloads for several element types
 * including arrays of arrays, plus native clock readings and a gc that does nothing. Each
 * arraycopy copies element by element. When source and destination are the same array and the
 * source starts first, it copies from the last element down so that overlapping ranges are read
 * before being overwritten. No checks are made beyond those of array access itself, and the
 * private constructor keeps the class from being instantiated.
 */
package cn.zenvivik.java.lang;

public final class System {
    /**
     * Private, so the class is used only through its static methods.
     */
    private System() {

    }

    /**
     * Does nothing, so callers cannot rely on it to free memory.
     */
    public static void gc() {

    }

    /**
     * Copying value[0..3) to value[1..4) of the same array goes backward: index 3 is written from
     * 2, then 2 from 1, then 1 from 0, so each source element is read before it is overwritten. A
     * forward copy would spread value[0] into all three slots.
     */
    public static void arraycopy(char value[], int srcStart, char dst[], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            // Distinct arrays, or a source after the destination, are copied forward because no
            // write lands on a source index still to be read.
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(byte value[], int srcStart, byte dst[], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    /**
     * Array-of-array overloads copy only the references, so afterwards source and destination
     * share the inner arrays.
     */
    public static void arraycopy(byte value[][], int srcStart, byte dst[][], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    /**
     * The remaining overloads repeat the same overlap rule for their own element type.
     */
    public static void arraycopy(short value[], int srcStart, short dst[], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(int value[], int srcStart, int dst[], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public void _T_() {

    }

    /**
     * Object elements are copied as references, with no type check beyond the array store itself.
     */
    public static void arraycopy(Object value[], int srcStart, Object dst[], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(byte value[][][], int srcStart, byte dst[][][], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(short value[][], int srcStart, short dst[][], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(char value[][], int srcStart, char dst[][], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(int value[][], int srcStart, int dst[][], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(int value[][][], int srcStart, int dst[][][], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(long value[], int srcStart, long dst[], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    public static void arraycopy(float value[], int srcStart, float dst[], int dstBegin, int len) {
        if (value == dst && srcStart < dstBegin) {
            for (int i = len - 1; i >= 0; i--)
                dst[dstBegin + i] = value[srcStart + i];
        } else {
            for (int i = 0; i < len; i++)
                dst[dstBegin + i] = value[srcStart + i];
        }
    }

    /**
     * Both clock readings come from native code.
     */
    public native static long currentTimeMillis();

    public native static long nanoTime();
}
