/*
 * Sets a particle's height to the height list value at its age times its initial height, so a list
 * value of 1 keeps the starting height.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class HeightOperator extends ParticleOperator {
    public HeightOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        float initheight = part.initheight;
        part.height = ((ValueListf) valueList).getValueAt(part.age) * initheight;
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.height;
    }
}
