package com.evveza.im.business.statistic;

/**
 * Receives the traffic the long link reports, as the fields of its report.
 */
public interface NetFlowListener {

    void onNetFlow(String[] flow);
}
