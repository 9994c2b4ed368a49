/*
 * Base object with a name and a bit set of flags, both of which it writes to a stream and reads
 * back in the same order.
 */
package cn.zenvivik.frame;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Entity {
    /**
     * Each flag is one bit of entityFlags; bits 10 to 12 are used as well as 0 to 7.
     */
    public static final int FlipX_Flag = 1 << 0;
    public static final int FlipY_Flag = 1 << 1;
    public static final int InVisible_Flag = 1 << 2;
    public static final int PlayOnce_Flag = 1 << 3;
    public static final int IngnoActiveZone_Flag = 1 << 4;
    public static final int AlwaysActived_Flag = 1 << 5;
    public static final int BornOnce_Flag = 1 << 6;
    public static final int Dead_Flag = 1 << 7;
    
    public static final int MatrixModify_Flag = 1 << 10;

    public static final int FaceToCamera_Flag = 1 << 12;
    public static final int Transparent_Flag = 1 << 11;

    private String name;
    private int entityFlags = 0;
    public int defaultFlags = 0;

    public Entity() {

    }

    public Entity(String name) {
        setName(name);
    }

    public void setFlag(int flag, boolean value) {
        // Sets or clears only the given bits: flags 0 become 2 after setFlag(FlipY_Flag, true).
        if (value)
            entityFlags |= flag;
        else
            entityFlags &= ~flag;
    }

    public boolean getFlag(int flag) {
        return (entityFlags & flag) != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void writeObject(Writer dos) throws IOException {
        // Writes the name, then the flags; readObject must read in that same order. defaultFlags
        // is not written.
        dos.writeUTF(name);
        dos.writeInt(entityFlags);
    }

    public void readObject(Reader dis) throws IOException {
        name = dis.readUTF();
        entityFlags = dis.readInt();
    }

    public void copyTo(Entity e) {
        // Copies only the flags, not the name or defaultFlags.
        e.entityFlags = this.entityFlags;
    }

    @Override
    public String toString() {
        return getName();
    }
}
