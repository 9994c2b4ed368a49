/*
 * Command IDs, used as type shorts by NetEvent.load and as the leading short of each event's
 * getEvent bytes.
 */
package cn.zenvivik.net;

public interface NetCmd {    
    public final static short File_upload          =0;
    public final static short File_download        =1;    
        
    public final static short File_Get_Crc         =2;
    
    public final static short ServerTime           =10;    
}
