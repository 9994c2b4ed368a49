/*
 * Copies the particleAngleH list value at the particle's age straight into angleH, without adding
 * an initial angle the way AngleOperator does.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class PAngleHOperator extends ParticleOperator {
    public PAngleHOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        part.angleH = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.particleAngleH;
    }
}
