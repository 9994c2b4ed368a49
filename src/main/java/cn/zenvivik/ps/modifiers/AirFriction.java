package cn.zenvivik.ps.modifiers;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**
 * Slows down the particle's speed,
 * since the particles have air resistance too.
 */
public class AirFriction extends Modifier {

    /**
     * No setup is needed; defaults for strength and sizeImportance are set on the fields, and
     * readObject overwrites both.
     */
    public AirFriction(){
    }

    /**
     * Scratch value reused by modify, so a single instance must not be shared across threads.
     */
    float sizeScaler;
    /**
     * The strength of the Air friction.
     */
    public float strength = 1.2f;
    /**
     * How important the size of a particle is in calculating friction.
     */
    public float sizeImportance = 1.0f;

    public void modify(Particle part,float elapsedSeconds){
        // A resting particle is skipped, so friction never starts it moving.
        if (part.speed != 0){
            sizeScaler = part.size * sizeImportance;
            // Fraction of speed removed this step, e.g. strength 1.2, elapsed 0.1 s, size 2,
            // importance 1 gives 1.2 * 0.1 * 3 = 0.36, a 36% drop.
            sizeScaler = strength * elapsedSeconds * (sizeScaler + 1);
            // Without this clamp a long frame would take more than the whole speed and flip its
            // sign.
            if (sizeScaler > 1 ){//it should never be greater then 1
                sizeScaler = 1;
                // Zero speed makes the subtraction below leave it at zero.
                part.speed = 0;
            }
            part.speed -= part.speed * sizeScaler;
        }
    }

    public void compile() {
    }

    public void setResolution(int resolution) {
    }

    public int getType() {
        return Modifier.AirFriction;
    }

    /**
     * Field order here must match readObject.
     */
    public void writeObject(Writer dos) {
        dos.writeFloat(strength);
        dos.writeFloat(sizeImportance);
    }

    public void readObject(Reader dis) {
        strength = dis.readFloat();
        sizeImportance = dis.readFloat();
    }
}
