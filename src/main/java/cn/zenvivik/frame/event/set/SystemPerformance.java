/*
 * Copies Sys.isHighPerformance into the global switch numbered varid, prints it and advances the
 * block. The switch index is saved as a 16-bit value.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.Sys;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SystemPerformance extends Event {
	public int varid;
	public int getEventType()
	{
		return 129;
	}
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		// Only 16 bits are written, and readShort sign-extends them, so an index comes back
		// unchanged only within 0 to 32767.
		dos.writeShort(varid);
	}
	public void readObject(Reader dis) throws IOException {
		// Starts after the event-type byte, which the caller has already read.
		varid=dis.readShort();
	}
	public void doEvent( 
			Database engine,/*应用程序引擎*/
			EventActor owner,/*事件触发源*/
			EventGroup block/*事件块*/)
			{
				// Reads the flag at run time, so the switch shows the current setting rather than
				// one saved with the command.
				engine.gSwitch[varid] = Sys.isHighPerformance;
				// Prints to standard output each time the event runs.
				System.out.println("Systemperformance switch:"+varid+" "+Sys.isHighPerformance);
			 
				block.next();
			}
	public cn.zenvivik.frame.event.Event copy()
	{
		SystemPerformance sp=new SystemPerformance();
		sp.varid=varid;
		return sp;
	}
}
