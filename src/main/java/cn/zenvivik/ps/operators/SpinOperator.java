/*
 * Sets a particle's spin to the behaviour's spin list sampled at the particle's age;
 * selectValueList picks that list, so it must run before update.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class SpinOperator extends ParticleOperator {
    public SpinOperator(ParticleBehaviour b){
        super(b);
    }

    /**
     * Absolute value from the list; Particle.update turns it into angle.
     */
    public void update(Particle part){
        part.spin = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.spin;
    }
}
