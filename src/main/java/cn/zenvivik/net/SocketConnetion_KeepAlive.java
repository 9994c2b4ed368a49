/*
 * Holds one shared connection created by the Driver factory, with send and receive queues of 1024
 * slots each. set re-targets it and calls the subclass reset when not connected or when the
 * address changed, and send enqueues outgoing bytes.
 */
package cn.zenvivik.net;

import cn.zenvivik.Driver;

public abstract class SocketConnetion_KeepAlive {
    private static SocketConnetion_KeepAlive ins;
    public String ip;
    public int port;
    private Queue sendQueue = new Queue(10);
    private Queue receiveQueue = new Queue(10);
    boolean isConnect = false;

    public static SocketConnetion_KeepAlive getIns() {
        if (ins == null) {
            ins = Driver.getGloble().createSocketConnection_KeepAlive();
        }
        return ins;
    }

    ///ip为网址或IP地址
    public void set(String ip, int port) {
        if (!isConnect || !ip.equals(this.ip) || (this.port != port)) {
            this.ip = ip;
            this.port = port;
            reset();
        }
    }

    protected void send(byte[] data) {
        sendQueue.put(data);
    }
    
    public void sendRun(){
      
    }

    protected abstract void reset();

    public abstract void close();

}
