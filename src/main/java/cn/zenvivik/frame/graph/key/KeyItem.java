/*
 * Selectable entry of a KeyGroup, drawn through the true and false states it inherits from
 * BoolGraph.
 */
package cn.zenvivik.frame.graph.key;

import cn.zenvivik.frame.graph.BoolGraph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class KeyItem extends BoolGraph {

    public KeyItem() {
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        // No type tag is written, since KeyGroup.readObject creates KeyItem directly.
        write(dos);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
    }
}
