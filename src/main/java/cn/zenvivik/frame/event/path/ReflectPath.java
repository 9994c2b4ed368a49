/*
 * Path event with no fields of its own, event type 0, and a calSelfPos that leaves the graph's
 * position unchanged.
 */
package cn.zenvivik.frame.event.path;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ReflectPath extends BasePath {

	@Override
	public void writePath(Writer dos) throws IOException {
	}

	@Override
	public void readPath(Reader dis) throws IOException {
	}

	@Override
	public int getEventType() {
		return 0;
	}

	@Override
	public BasePath getCopy() {
		return null;
	}

	@Override
	public void calSelfPos(Graph g) {
	}

}
