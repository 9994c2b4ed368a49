/*
 * Growable list of primitive ints. addElement appends and swaps in a larger copy of the array when
 * it is full, and the getters read it back. Only the first size slots hold added values, while
 * capacity tracks the array length.
 */
package cn.zenvivik.util;

public class IntVector {
  private int[] data;

  private int capacity;

  private int increment;

  private int size;

  /**
   * 插入新的元素。如果元素的个数超过限定值，那么动态分配内存。
   * 
   * @param element
   */
  public void addElement(int element) {
    if (size >= capacity) {
      // Grow by the fixed increment, or double when it is zero: capacity 4 becomes 8 with
      // increment 0, or 7 with increment 3.
      capacity += (increment == 0) ? capacity : increment;
      int[] newData = new int[capacity];
      System.arraycopy(data, 0, newData, 0, size);
      data = newData;
    }
    data[size++] = element;

  }

  /**
   * 读取第i号元素
   * 
   * @param index
   *          元素编号
   * @return 返回第i号元素
   */
  public int getElement(int index) {
    return data[index];
  }

  /**
   * 得到元素的个数
   * 
   * @return 返回元素的个数
   */
  public int getSize() {
    return size;
  }

  /**
   * 得到内部数组的引用。
   * 
   * @return 返回内部数组的引用
   */
  public int[] getData() {
    // Returns the live backing array, not a copy. Its length can exceed getSize(), and it is
    // replaced on the next growth.
    return data;
  }

  /**
   * 初始化数组含容量和增长率，默认长度为0.
   * 
   * @param initialCapacity
   *          初始长度
   * @param capacityIncrement
   *          增长率
   */
  public IntVector(int initialCapacity, int capacityIncrement) {
    data = new int[initialCapacity];
    this.capacity = initialCapacity;
    this.increment = capacityIncrement;
    size = 0;
  }

  /**
   * 初始化数组的容量，默认长度为0.
   * 
   * @param initialCapacity
   *          初始化数组的容量
   */
  public IntVector(int initialCapacity) {
    data = new int[initialCapacity];
    this.capacity = initialCapacity;
    this.increment = 0;
    size = 0;
  }

  /**
   * 创建一个默认数组
   * 
   */
  public IntVector() {
    data = new int[1];
    this.capacity = 1;
    this.increment = 0;
    size = 0;
  }

}
