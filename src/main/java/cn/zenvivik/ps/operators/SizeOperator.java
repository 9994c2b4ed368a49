/*
 * Sets a particle's size to the size list value at its age times its initial size; AirFriction
 * reads this size when it damps speed.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class SizeOperator extends ParticleOperator {
    public SizeOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        float initSize = part.initSize;
        part.size = ((ValueListf) valueList).getValueAt(part.age) * initSize;
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.size;
    }
}
