/*
 * Base for operators that bind one value list of a ParticleBehaviour when built and then set one
 * particle property from it on each update.
 */
package cn.zenvivik.ps.operators;

import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.ParticleBehaviour;
import cn.zenvivik.ps.valuelists.GeneralRandomValueList;

public abstract class ParticleOperator {
    protected ParticleBehaviour behaviour;
    public GeneralRandomValueList valueList;
    public ParticleOperator(ParticleBehaviour b){
        behaviour = b;
        // Calling it here means valueList is set before any subclass constructor body runs.
        selectValueList(b);
    }
    public abstract void update(Particle part);
    public abstract void selectValueList(ParticleBehaviour pb);
    public static float tempAge = 0;
    float age;
}
