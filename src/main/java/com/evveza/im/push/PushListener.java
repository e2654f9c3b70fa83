package com.evveza.im.push;

/**
 * Receives the pushes of the command id it is registered for.
 */
public interface PushListener {

    void onReceive(Broadcast broadcast);
}
