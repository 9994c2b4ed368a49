/*
 * Replaces a particle's texWidth with the texWidth list value at its age; no initial value is
 * combined, so the list alone decides it.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class TexWidthOperator extends ParticleOperator {
    public TexWidthOperator(ParticleBehaviour b) {
        super(b);
    }

    public void update(Particle part) {
        part.texWidth = ((ValueListf) valueList).getValueAt(part.age);
    }

    public void selectValueList(ParticleBehaviour pb) {
        valueList = pb.texWidth;
    }
}
