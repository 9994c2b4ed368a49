// Stand-in for the outside egame billing SDK (cn.egame.terminal.paysdk): its result listener.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	void payFailed(Map<String, String> params, int errorInt);
}
