/*
 * Empty class with no fields or methods.
 */
package cn.zenvivik;

public class GameCamera {}
