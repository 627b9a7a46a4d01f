// Stand-in for the vendor's SocketManager: the live server's socket. The server is not served; connecting succeeds at once and tells the listeners of "custom:connect:success".
package com.zalrerex.sdk.socket;

import io.socket.emitter.Emitter;

public class SocketManager extends Emitter {

    private static final SocketManager INSTANCE = new SocketManager();

    private volatile boolean connected;

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public boolean connected() {
        return connected;
    }

    public void connect(String token) {
        connected = true;
        emit("custom:connect:success");
    }

    public void disconnect() {
        connected = false;
    }
}
