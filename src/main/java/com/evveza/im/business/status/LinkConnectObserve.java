package com.evveza.im.business.status;

import com.evveza.im.business.status.constant.ConnectStatus;

/**
 * Told each time the long-link state changes.
 */
public interface LinkConnectObserve {

    void onConnectStatus(ConnectStatus status);
}
