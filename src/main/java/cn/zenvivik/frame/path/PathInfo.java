/*
 * Declares an empty class with no fields or methods.
 */
package cn.zenvivik.frame.path;

public class PathInfo {
}
