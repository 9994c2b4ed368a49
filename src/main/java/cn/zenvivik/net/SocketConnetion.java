/*
 * Abstract connection whose concrete class comes from the Driver factory. connect(ip, port)
 * records the target and calls the subclass connect only when not connected or when the target
 * changed; otherwise it returns the earlier result.
 */
package cn.zenvivik.net;

import cn.zenvivik.Driver;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class SocketConnetion {

    public static SocketConnetion openConection() {
        return Driver.getGloble().createSocketConnection();
    }

    ///ip为网址或IP地址
    public String ip;
    public int port;
    boolean isConnect = false;

    public boolean connect(String ip,int port){
        if(!isConnect||!ip.equals(this.ip)||(this.port!=port)){
            this.ip=ip;
            this.port=port;
            isConnect=connect();
        }
        return isConnect;
    }

    protected abstract boolean connect();

    public abstract InputStream getInputStream();

    public abstract OutputStream getOutputStream();

    public abstract void close();

}
