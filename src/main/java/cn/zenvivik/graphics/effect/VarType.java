/*
 * Tags a named value with one of nineteen parameter type codes (0 to 18) and offers range checks
 * over those codes.
 */
package cn.zenvivik.graphics.effect;

public class VarType
{
    public static final byte Boolean_ParamType=0;

    public static final byte Int_ParamType=1;

    public static final byte Float_ParamType=2;

    public static final byte Vector2_ParamType=3;

    public static final byte Vector3_ParamType=4;

    public static final byte Vector4_ParamType=5;

    public static final byte Matrix3_ParamType=6;

    public static final byte Matrix4_ParamType=7;

    public static final byte FloatArray_ParamType=8;

    public static final byte Vector2Array_ParamType=9;

    public static final byte Vector3Array_ParamType=10;

    public static final byte Vector4Array_ParamType=11;

    public static final byte Matrix3Array_ParamType=12;

    public static final byte Matrix4Array_ParamType=13;

    public static final byte TextureBuffer_ParamType=14;

    public static final byte Texture2D_ParamType=15;

    public static final byte Texture3D_ParamType=16;

    public static final byte TextureArray_ParamType=17;

    public static final byte TextureCubeMap_ParamType=18;

    public String name=null;

    public byte varType;

    public Object value;

    /**
     * Codes 14 to 18 (buffer, 2D, 3D, array and cube-map textures) count as textures. The test is
     * only a lower bound, so any larger byte also passes while negative ones fail.
     */
    public boolean isTextureType(byte paramType)
    {
        return paramType>=TextureBuffer_ParamType;
    }

    /**
     * True for codes 6 to 14: the two matrix types, every array type and the texture buffer. For
     * example, Vector4 (5) gives false and Matrix3 (6) gives true. Both checks read the argument,
     * not this instance's varType.
     */
    public boolean usesMultiData(byte paramType)
    {
        return paramType>=Matrix3_ParamType&&paramType<=TextureBuffer_ParamType;
    }

    public void setName(String _name)
    {
        name=_name;
    }

    /**
     * Type and value are stored as given, with no check that the object matches the code.
     */
    public void setValue(byte _type,Object _value)
    {
        this.varType=_type;
        this.value=_value;
    }
}
