/*
 * Replaces a particle's uSpeed with the uSpeed list value at its age; no initial value is
 * combined, so the list alone decides it.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class USpeedOperator extends ParticleOperator {
    public USpeedOperator(ParticleBehaviour b) {
        super(b);
    }

    public void update(Particle part) {
        part.uSpeed = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb) {
        valueList = pb.uSpeed;
    }
}
