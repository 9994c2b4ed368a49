/*
 * Condition event with no payload whose branch result is Sys.isSystemPause(). writeInfo and
 * readInfo are empty because the event holds no state, and getCopy returns a fresh instance.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.Sys;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SystemPause extends BaseIfElse {

	@Override
	public void writeInfo(Writer dos) throws IOException {
		
	}

	@Override
	public void readInfo(Reader dis) throws IOException {
		
	}
	@Override
	public BaseIfElse getCopy() {
		SystemPause event=new SystemPause();
		return event;
	}
	@Override
	public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
		return Sys.isSystemPause();
	}

	@Override
	public int getEventType() {
		return 93;
	}
}
