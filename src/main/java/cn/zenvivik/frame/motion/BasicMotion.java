/*
 * Base for motion records that read and write their own float data through Reader and Writer.
 */
package cn.zenvivik.frame.motion;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public abstract class BasicMotion {
	public abstract void readObject(Reader stream) throws IOException;
	public abstract void writeObject(Writer stream) throws IOException;

}
