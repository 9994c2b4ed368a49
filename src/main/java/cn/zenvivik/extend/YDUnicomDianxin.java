/*
 * Abstract type with no fields, methods or factory; it only declares the type.
 */
package cn.zenvivik.extend;

public abstract class YDUnicomDianxin {
}
