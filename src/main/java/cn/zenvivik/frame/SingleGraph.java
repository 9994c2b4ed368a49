/*
 * Graph with one fixed action: never over, index 0, changeAction ignored.
 */
package cn.zenvivik.frame;

public abstract class SingleGraph extends Graph {
	@Override
	public boolean isActionOver() {
		return false;
	}

	@Override
	public int getActionIndex() {
		return 0;
	}

	@Override
	public void changeAction(int index, boolean force) {
	}

}
