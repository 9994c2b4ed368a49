/*
 * Implements the connection with a blocking java.net.Socket to the inherited ip and port. connect
 * always closes any current socket first. The stream getters read from whatever socket connect
 * left, so they need a successful connect before use.
 */
package cn.zenvivik.net;

import cn.zenvivik.GameAppBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Plain TCP socket to ip:port, as on the PC build.
 */
public class PCSocketConnetion extends SocketConnetion {

    private Socket socket;

    /**
     * The app argument is not used.
     */
    public PCSocketConnetion(GameAppBase app) {
    }

    @Override
    protected boolean connect() {
        // A change of target drops the old socket first.
        close();
        try {
            // Blocks until the connection is made or fails, for example when it is refused or the
            // host is unknown.
            socket = new Socket(ip, port);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            socket = null;
            return false;
        }
    }

    @Override
    public InputStream getInputStream() {
        try {
            return socket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public OutputStream getOutputStream() {
        try {
            return socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Safe to call again or before any connect; stopImpl of the tasks does so.
     */
    @Override
    public void close() {
        // Cleared even when there is no socket, so the flag is false after any close.
        isConnect = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
