/*
 * Sets a particle's width to the width list value at its age times its initial width, so a list
 * value of 1 keeps the starting width.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class WidthOperator extends ParticleOperator {
    public WidthOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        float initWidth = part.initWidth;
        part.width = ((ValueListf) valueList).getValueAt(part.age) * initWidth;
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.width;
    }
}
