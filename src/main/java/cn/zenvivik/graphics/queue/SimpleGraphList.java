/*
 * Append-only growable array of graphs with no sorting. The backing array is public, so callers
 * may read it directly up to size().
 */
package cn.zenvivik.graphics.queue;

import cn.zenvivik.frame.Graph;

public class SimpleGraphList {
    private static final int DEFAULT_SIZE = 32;

    private int size = 0;
    public Graph geometries[] = new Graph[DEFAULT_SIZE];

    public int size() {
        return size;
    }

    public Graph get(int index) {
        return geometries[index];
    }

    public void add(Graph g) {
        if (size == geometries.length) {
            Graph[] temp = new Graph[size * 2];
            System.arraycopy(geometries, 0, temp, 0, size);
            geometries = temp;
        }
        geometries[size++] = g;
    }

    /**
     * Only resets the count, so old references stay in the array until they are overwritten.
     */
    public void clear() {
        size = 0;
    }
}
