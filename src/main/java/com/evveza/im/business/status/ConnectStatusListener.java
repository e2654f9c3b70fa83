package com.evveza.im.business.status;

/**
 * Receives the raw connect report of the long-link service: the overall and the long-link status.
 */
public interface ConnectStatusListener {

    void onConnectStatusChanged(int status, int longLinkStatus);
}
