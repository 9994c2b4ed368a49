/*
 * Fixed-size object pool. setMax builds every item up front through nativeNewItem and gives each
 * its array index as id. newItem hands out recycled ids first and then unused slots, and recycle
 * pushes an item's id back.
 */
package cn.zenvivik.util;

public abstract class NumItemPool {
  public NumItem[] objectPool;

  public short[] recyclePool;

  public short poolIndex = 0;

  public short recycleIndex = 0;

  public int max;

  public NumItemPool(int max) {
    this.max = max;
    setMax(this.max);
    reset();
  }

  public void setMax(int max) {
    this.max = max;
    objectPool = new NumItem[max];
    recyclePool = new short[max];
    for (short i = 0; i < this.max; i++) {
      objectPool[i] = nativeNewItem();
      objectPool[i].setId(i);
    }
  }

  public abstract NumItem nativeNewItem();

  public NumItem newItem() {
    // Returns null once all max items are handed out and none are recycled.
    return (recycleIndex > 0) ? objectPool[recyclePool[--recycleIndex]]
        : (poolIndex < max) ? objectPool[poolIndex++] : null;
  }

  public void recycle(NumItem pa) {
    recyclePool[recycleIndex++] = pa.getID();
  }

  public void reset() {
    poolIndex = 0;
    recycleIndex = 0;
  }
}
