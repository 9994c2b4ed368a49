/*
 * Contract for objects that read and write themselves through Reader and Writer, and produce
 * copies.
 */
package cn.zenvivik.frame;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public interface SerializeObject {

	public void readObject( Reader dis ) throws IOException;

	public void writeObject( Writer dos ) throws IOException;
	
    public SerializeObject copy();

}
