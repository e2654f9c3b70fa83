package com.evveza.im.push;

/**
 * A push the server sent on the long link: its command id and protobuf body.
 */
public class Broadcast {

    public final int cmdId;

    public final byte[] data;

    public Broadcast(int cmdId, byte[] data) {
        this.cmdId = cmdId;
        this.data = data;
    }
}
