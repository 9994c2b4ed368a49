/*
 * Rebuilds a particle's direction from its initial horizontal angle plus the angleH list offset at
 * its age.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.math.FastMath;
import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.ValueListf;

public class AngleHOperator extends ParticleOperator {
    public AngleHOperator(ParticleBehaviour b){
        super(b);
    }

    public void update(Particle part){
        float vangleH = part.initAngleH + ((ValueListf) valueList).getValueAt(part.age);
        float cosH = FastMath.cos(vangleH);
        float sinH = FastMath.sin(vangleH);
        float dx = cosH;
        float dy = sinH;
        // z is always zero, so the direction stays in the x-y plane; an angle of zero gives (1, 0,
        // 0).
        part.direction.set(dx, dy, 0);
    }

    public void selectValueList(ParticleBehaviour pb){
        valueList = pb.angleH;
    }
}
