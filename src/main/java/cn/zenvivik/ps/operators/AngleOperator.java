/*
 * Sets a particle's angle to its initial angle plus the angle list value at its age, so the list
 * holds offsets rather than absolute angles.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class AngleOperator extends ParticleOperator {
    public AngleOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        float initAngle = part.initAngle;
        part.angle = (((ValueListf) valueList).getValueAt(part.age) + initAngle);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.angle;
    }
}
