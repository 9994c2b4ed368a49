/*
 * Copies the particleSpinV list value at the particle's age straight into spinV; no initial value
 * is combined, so the list alone decides it.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class PSpinVOperator extends ParticleOperator {
    public PSpinVOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        part.spinV = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.particleSpinV;
    }
}
