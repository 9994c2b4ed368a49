package cn.zenvivik.ps.modifiers;

import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.Particle;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**
 * A ParticleForce acts as an <code>(acceleration == sum of all forces)</code>
 */
public class GenericForce extends Modifier {
    /**
     * direction is the direction of the force.
     */
    public Vector3f direction = new Vector3f(0, 1, 0);
    /**
     * strength is the strength of the force.
     */
    public float strength = 9.8f;
    /**
     * massIMportance determine how important they mass is in the equation.
     */
    public float massImportance = 1.0f;

    /**
     * Static scratch vectors are shared by every instance, so modify calls must not run
     * concurrently.
     */
    public static Vector3f particleSpeedVector = new Vector3f();
    public static Vector3f temp = new Vector3f();

    public void modify(Particle part, float elapsedSeconds) {

        float massScaler = part.mass * massImportance;
        // Velocity change for this step, e.g. strength 9.8, elapsed 0.1 s, mass 1, importance 1
        // gives 9.8 * 0.1 * 2 = 1.96 along direction.
        massScaler = strength * elapsedSeconds * (1 + massScaler);
        //getting the impact of the force

        temp.set(direction);
        temp.scaleLocal(massScaler);

        //adding the acc to the particle direction
        particleSpeedVector.set(part.direction);
        // Rebuild the velocity vector from the stored unit direction and scalar speed so the force
        // can be added to it.
        particleSpeedVector.scaleLocal(part.speed);

        particleSpeedVector.addLocal(temp);

        //set speed and direction
        part.speed = particleSpeedVector.length();
        particleSpeedVector.normalizeLocal();
        part.direction.set(particleSpeedVector);
    }

    public void setResolution(int resolution) {
    }

    public void compile() {
    }

    public int getType() {
        return Modifier.GenericForce;
    }

    /**
     * Field order must match readObject. Modifier.load reads a type byte before these fields.
     */
    public void writeObject(Writer dos) {

        dos.writeFloat(direction.x);
        dos.writeFloat(direction.y);
        dos.writeFloat(direction.z);
        dos.writeFloat(strength);
        dos.writeFloat(massImportance);
    }

    public void readObject(Reader dis) {
        direction.x = dis.readFloat();
        direction.y = dis.readFloat();
        direction.z = dis.readFloat();
        strength = dis.readFloat();
        massImportance = dis.readFloat();
    }
}
