/*
 * Base for a named uniform whose binding code is looked up from its name when constructed.
 */
package cn.zenvivik.graphics.effect;

public abstract class EffectUniform
{
    public String name;

    public byte uniIndex;

    public EffectUniform(String str)
    {
        name = str;
        uniIndex = EffectUniformBinding.valueOf(str);
    }
}
