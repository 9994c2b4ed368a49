/*
 * Sets a particle's alpha to the alpha list value at its age times its initial alpha; for example,
 * 0.5 at that age with an initial 0.8 gives 0.4.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class AlphaOperator extends ParticleOperator {
    public AlphaOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        float initAlpha = part.initAlpha;
        part.alpha = ((ValueListf) valueList).getValueAt(part.age) * initAlpha;
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.alpha;
    }
}
