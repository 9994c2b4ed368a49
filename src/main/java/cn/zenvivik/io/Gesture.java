/*
 * Declares an empty abstract base type with no fields or methods.
 */
package cn.zenvivik.io;

public abstract class Gesture {

}
