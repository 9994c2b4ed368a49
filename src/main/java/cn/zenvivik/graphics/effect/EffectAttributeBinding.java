/*
 * Maps three known vertex attribute names to the fixed byte codes 0, 1 and 2.
 */
package cn.zenvivik.graphics.effect;

public class EffectAttributeBinding
{
    public static final String vertexPosition = "vertexPosition";

    public static final String vertexColor = "vertexColor";

    public static final String texPosition = "texPosition";

    public static final byte vertexPositionCode = 0;

    public static final byte vertexColorCode = 1;

    public static final byte texPositionCode = 2;

    /**
     * Matching is exact and case-sensitive, and any other name returns -1. A null name throws,
     * because equals is called on it.
     */
    public static byte valueOf(String str)
    {
        if (str.equals(vertexPosition))
        {
            return vertexPositionCode;
        } else if (str.equals(vertexColor))
        {
            return vertexColorCode;
        } else if (str.equals(texPosition))
        {
            return texPositionCode;
        }
        return -1;
    }

}
