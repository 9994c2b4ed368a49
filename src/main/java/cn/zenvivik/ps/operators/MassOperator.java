/*
 * Replaces a particle's mass with the mass list value at its age; GenericForce reads this mass
 * when it scales its push.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class MassOperator extends ParticleOperator {
    public MassOperator(ParticleBehaviour b) {
        super(b);
    }

    public void update(Particle part) {
        part.mass = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb) {
        valueList = pb.mass;
    }
}
