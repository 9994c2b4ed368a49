/*
 * Maps four uniform names to byte codes 0 to 3. It also holds shared static values for those
 * uniforms: two matrices, a packed int color and a four-component texture offset.
 */
package cn.zenvivik.graphics.effect;

import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector4f;

public class EffectUniformBinding
{
    public static final byte WorldViewProjectionMatrix = 0;

    public static final byte ProjectionMatrix = 1;

    public static final byte Color = 2;

    public static final byte TexOffset = 3;
    
    public static Matrix4f worldViewProjMatrix=new Matrix4f();

    public static Matrix4f projectionMatrix=new Matrix4f();
    
    public static int color=0xffff0000;

    public static Vector4f texPos=new Vector4f(0f,0f,1f,1f);
    
    
    /**
     * Returns literal codes that equal the constants above, so the constants and these strings
     * must be kept in step. An unknown name yields -1.
     */
    public static byte valueOf(String name)
    {
        String str = name;
        if (str.equals("WorldViewProjectionMatrix"))
        {
            return 0;
        } else if (str.equals("ProjectionMatrix"))
        {
            return 1;
        }else if(str.equals("Color"))
        {
            return 2;
        }else if(str.equals("TexOffset"))
        {
            return 3;
        }
        return -1;
    }

}
