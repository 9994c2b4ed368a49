/*
 * Declares a contract for objects that expose four float values through numbered getters.
 */
package cn.zenvivik.math;

public interface FourVar{
    public float getVar1();
    public float getVar2();
    public float getVar3();
    public float getVar4();

}
