/*
 * Copies the particleAngleV list value at the particle's age straight into angleV, without adding
 * an initial angle the way AngleOperator does.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class PAngleVOperator extends ParticleOperator {
    public PAngleVOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        part.angleV = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.particleAngleV;
    }
}
