package com.evveza.im.business.message.constant;

/**
 * Direction of a history query from its anchor: older or newer messages.
 */
public enum QueryDirection {
    QUERY_OLD,
    QUERY_NEW
}
