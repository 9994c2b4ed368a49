/*
 * Growable list of graphs that is sorted in place with a camera-aware comparator. A second array
 * of equal length is scratch space for the merge sort: the live items are copied there and the
 * sorted result is written back into the main array.
 */
package cn.zenvivik.graphics.queue;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.util.SortUtil;

public class GraphList {

    private static final int DEFAULT_SIZE = 32;

    private int size = 0;
    private Graph geometries[] = new Graph[DEFAULT_SIZE];
    private Graph geometries2[] = new Graph[DEFAULT_SIZE];

    private GraphComparator comparator;

    public GraphList(GraphComparator comparator) {
        this.comparator = comparator;
    }

    public void setCamera(Camera cam) {
        comparator.setCamera(cam);
    }

    public int size() {
        return size;
    }

    public Graph get(int index) {
        return geometries[index];
    }

    public void add(Graph g) {
        // Doubling also replaces the scratch array so both stay the same length. Its old contents
        // need not be copied, because sort refills it.
        if (size == geometries.length) {
            Graph[] temp = new Graph[size * 2];
            System.arraycopy(geometries, 0, temp, 0, size);
            geometries = temp;
            geometries2 = new Graph[size * 2];
        }
        geometries[size++] = g;
    }

    public void clear() {
        // Nulls the used slots so removed graphs are no longer referenced by the array.
        for (int i = 0; i < size; i++) {
            geometries[i] = null;
        }
        size = 0;
    }

    public void sort() {
        // The camera must be set first, since both comparators dereference it. Lists of zero or
        // one item are left as they are.
        if (size > 1) {
            System.arraycopy(geometries, 0, geometries2, 0, size);
            SortUtil.msort(geometries2, geometries, 0, size - 1, comparator);
        }
    }
}
