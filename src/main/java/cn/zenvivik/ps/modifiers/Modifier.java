/*
 * Sets out the methods every particle modifier must implement and rebuilds modifiers from a
 * stream: load reads one type byte, creates the matching subclass, and lets its readObject read
 * the remaining fields in the order writeObject wrote them.
 */
package cn.zenvivik.ps.modifiers;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**
 * An abstract ParticleModifier is the base of a modifier which will be applied
 * to the particle.
 */
public abstract class Modifier{

    /**
     * These codes are returned by getType and matched by load, so each must be unique and fit in
     * one byte.
     */
    public static final int GenericForce =0;
    public static final int AirFriction =1;

    public abstract void setResolution(int resolution);
    public abstract void modify(Particle part, float elapsedSeconds);
    public abstract void compile();
    public abstract int getType();
    public abstract void writeObject(Writer dos);
    public abstract void readObject(Reader dis);

    public static Modifier load(Reader dis){
        Modifier modifier = null;

        int type = dis.readByte();

        // An unknown code matches no case, so load returns null and reads no further fields.
        switch(type){
            case Modifier.GenericForce:
                  GenericForce genericForce = new GenericForce();
                  genericForce.readObject(dis);
                  modifier = genericForce;
                break;
            case Modifier.AirFriction:
                AirFriction af = new AirFriction();
                af.readObject(dis);
                modifier = af;
                break;
        }

        return modifier;
    }
}
