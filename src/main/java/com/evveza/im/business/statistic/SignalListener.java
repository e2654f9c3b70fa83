package com.evveza.im.business.statistic;

import com.evveza.mars.sdt.SignalDetectResult;

/**
 * Receives the results of the network signal detection.
 */
public interface SignalListener {

    void onSignal(SignalDetectResult result);
}
