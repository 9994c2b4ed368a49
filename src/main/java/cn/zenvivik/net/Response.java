/*
 * Parses a reply header of a command short and a type byte, reading an error string only when the
 * type is negative, and leaves the reader on the payload.
 */
package cn.zenvivik.net;

import cn.zenvivik.util.Reader;

public class Response{
    public short cmd;
    public byte type;
    public String errInfo;
    public Reader r;
    public byte getType() {
        return type;
    }

    public String getErrInfo() {
        return errInfo;
    }    
    
    public Response(byte[] data){
        r=new Reader(data);
        cmd=r.readShort();
        type=r.readByte();
        if (type<0){
            errInfo=r.readString();
        }
    }

    public short getCmdID() {
        return cmd;
    }
    
     /**
      * Builds a reply locally without a reader, so gerReader returns null.
      */
     public Response(short cmd,byte errType,String errInfo) {
        this.cmd=cmd;
        this.type=errType;
        this.errInfo=errInfo;
    }
     public Reader gerReader(){
         return r;
     }
}
