/*
 * Replaces a particle's elasticity with the elasticity list value at its age; unlike size or
 * alpha, no initial value is combined in.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class BounceOperator extends ParticleOperator {
    public BounceOperator(ParticleBehaviour b) {
        super(b);
    }

    public void update(Particle part) {
        part.elasticity = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb) {
        valueList = pb.elasticity;
    }
}
