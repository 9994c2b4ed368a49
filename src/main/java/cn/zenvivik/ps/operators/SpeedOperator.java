/*
 * Sets a particle's speed to its initial speed plus the speed list value at its age, overwriting
 * any speed change made before this update runs.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class SpeedOperator extends ParticleOperator {
    public SpeedOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        float initSpeed = part.initSpeed;
        part.speed = (((ValueListf) valueList).getValueAt(part.age) + initSpeed);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.speed;
    }
}
