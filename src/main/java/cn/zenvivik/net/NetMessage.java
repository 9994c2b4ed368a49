/*
 * Holds a fixed table of responses and a static dispatcher that branches on the result type packed
 * into a response's command ID.
 */
package cn.zenvivik.net;

import java.util.Hashtable;

public class NetMessage implements NetCmd {
    
    public final static int DefaultSize=1024;
    public Hashtable netKevObj=new Hashtable();
    Response[] allResponse=new Response[DefaultSize];
    public static void handle(Response response){
        short cmd=response.getCmdID();
        // The low two bits choose the branch and the rest, shifted down, form index: cmd 9 gives
        // ret_type 1 and index 2.
        byte ret_type=(byte) (cmd & 0x0003); 
        short index=(short)(cmd>>2);
        switch(ret_type){
            case 0:{ //上传文件
                break;
            }
            case 1:{  //下载文件
                
                break;
            }
            case 2:{   //校验文件
                break;
            }
        }
        
    }
    
     
        
}
