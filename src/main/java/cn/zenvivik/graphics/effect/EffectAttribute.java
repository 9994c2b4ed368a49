/*
 * Base for a named vertex attribute whose binding code is looked up from its name at construction.
 */
package cn.zenvivik.graphics.effect;

public abstract class EffectAttribute
{
    public int size;

    public String name;

    public byte attriIndex;

    public EffectAttribute(String _name)
    {
        name = _name;
        attriIndex = EffectAttributeBinding.valueOf(_name);
    }
}
