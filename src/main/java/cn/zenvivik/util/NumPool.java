/*
 * Tracks the items one owner has taken from a NumItemPool by storing their ids, and walks them
 * through startIterator, hasNext and getNext.
 */
package cn.zenvivik.util;

/**
 * 管理从NumItemPool中取出的元素
 */
public class NumPool {

  public short index = 0;

  public int iterIndex = 0;

  public NumItemPool parent;

  public int max;

  public short[] allObj;

  public NumPool(int max, NumItemPool parent) {
    this.parent = parent;
    this.max = max;
    this.allObj = new short[max];
  }

  /**
   * 增加一个新元素
   * 
   * @return 新增元素，池已满时返回null
   */
  public NumItem add() {
    NumItem t = parent.newItem();
    if (t == null) {
      t = null;
    } else {
      if (index >= max) {
        // The id array grows ten slots at a time. add changes nothing and returns null when the
        // parent pool has nothing left.
        max += 10;

        short[] newAllObj = new short[max];
        System.arraycopy(allObj, 0, newAllObj, 0, allObj.length);
        allObj = newAllObj;
      }
      allObj[index++] = t.getID();
    }
    return t;
  }

  /**
   * 删除迭代中刚取出的元素，用最后一个元素填补其位置
   * 
   * @param p
   */
  public void delete(NumItem p) {
    parent.recycle(p);
    // Call only right after getNext. The last id fills the slot just read and iterIndex steps
    // back, so with ids [5,7,9] and 7 just read the list becomes [5,9], and 9 is read next.
    allObj[--iterIndex] = allObj[--index];
  }

  public short size() {
    return index;
  }

  public void startIterator() {
    this.iterIndex = 0;
  }

  public boolean hasNext() {
    return iterIndex < index;
  }

  public NumItem getNext() {
    return parent.objectPool[allObj[iterIndex++]];
  }

  public void clear() {
    iterIndex = 0;
    while (iterIndex < index) {
      parent.recycle(parent.objectPool[allObj[iterIndex]]);
      iterIndex++;
    }
    index = 0;
  }
}
