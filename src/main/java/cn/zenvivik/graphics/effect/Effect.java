/*
 * Collects an effect's name, the uniform and attribute objects registered on it, and a list of
 * preprocessor define lines built from key/value pairs. Instances come from the static factory,
 * which asks the global driver to create a platform-specific subclass.
 */
package cn.zenvivik.graphics.effect;

import cn.zenvivik.Driver;

import java.util.Vector;

public abstract class Effect
{
    public Vector uniforms = new Vector();

    //attribute list
    public Vector attributes = new Vector();

    private Vector defines = new Vector();

    public String effectName;

    public Effect(String name)
    {
        this.effectName = name;
    }

    public void addUniform(EffectUniform uniform)
    {
        uniforms.add(uniform);
    }

    public void addAttribute(EffectAttribute attribute)
    {
        attributes.add(attribute);
    }

    /**
     * A false value adds no line at all, so false is expressed by the key being left undefined.
     */
    public void addBooleanDefine(String key, boolean value)
    {
        if (value)
            defines.addElement("#define " + key + " \n");
    }

    public void addFloatDefine(String key, float value)
    {
        // The float is printed through Java's float-to-string conversion, so 1.0f gives "#define K
        // 1.0 \n".
        defines.addElement("#define " + key + " " + value + " \n");
    }

    public void addIntDefine(String key, int value)
    {
        defines.addElement("#define " + key + " " + value + " \n");
    }

    public void clearDefineList()
    {
        defines.removeAllElements();
    }

    public static Effect createEffect(String name)
    {
        return Driver.getGloble().createNativeEffect(name);
    }
}
