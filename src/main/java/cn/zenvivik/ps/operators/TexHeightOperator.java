/*
 * Sets a particle's texture height to the behaviour's texHeight list sampled at the particle's
 * age, once selectValueList has chosen that list.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class TexHeightOperator extends ParticleOperator {
    public TexHeightOperator(ParticleBehaviour b) {
        super(b);
    }

    /**
     * Texture height is taken straight from the list.
     */
    public void update(Particle part) {
        part.texHeight = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb) {
        valueList = pb.texHeight;
    }
}
