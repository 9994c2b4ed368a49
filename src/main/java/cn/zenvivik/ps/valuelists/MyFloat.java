/*
 * Mutable float holder so float keys can be kept as Object values in value lists.
 */
package cn.zenvivik.ps.valuelists;

/**
 * 浮点包装类
 */
public class MyFloat {

	public float value;
	
	public MyFloat(float value) {
		super();
		this.value = value;
	}

	public MyFloat() {
	}
	
	public MyFloat(MyFloat v) {
		this.value = v.value;
	}
	
	public void set(float f) {
		this.value = f;
	}
}
