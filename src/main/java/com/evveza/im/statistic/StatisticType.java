package com.evveza.im.statistic;

/**
 * Kinds of the statistics the long-link service reports.
 */
public enum StatisticType {
    connectStatus(1),
    netFlow(2),
    netTask(3),
    signal(4);

    private final int value;

    StatisticType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
