/*
 * Contract for pooled items that carry a short id set by their pool.
 */
package cn.zenvivik.util;

public interface NumItem {
  short getID();

  void setId(short id);
}
