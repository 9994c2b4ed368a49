/*
 * Callback interface whose single method receives one int argument.
 */
package cn.zenvivik;

/*
 * 游戏中用到的全局Listener
 */

public interface GameListener {
	public void update(int arg);
}
