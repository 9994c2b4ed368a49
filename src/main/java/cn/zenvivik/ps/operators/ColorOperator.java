/*
 * Writes the color list value at the particle's age into its existing color object, then
 * multiplies that by the particle's initial color.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListc;

public class ColorOperator extends ParticleOperator {
    public ColorOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        part.color.set(((ValueListc) valueList).getValueAt(part.age)).multLocal(part.initColor);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.color;
    }
}
