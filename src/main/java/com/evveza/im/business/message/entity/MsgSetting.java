/*
 * Holds three delivery options as plain mutable fields with getters and setters; no other logic
 * reads or changes them here.
 */
package com.evveza.im.business.message.entity;

import com.evveza.im.business.message.constant.MsgPriority;

/**
 * Delivery settings of a message. A new setting keeps the message in history and routes it.
 */
public class MsgSetting {

    private boolean enableHistory = true;

    private boolean enableRoute = true;

    /**
     * Starts at low, so a message whose setting is never changed goes with low priority.
     */
    private MsgPriority msgPriority = MsgPriority.low;

    public boolean isEnableHistory() {
        return enableHistory;
    }

    public void setEnableHistory(boolean enableHistory) {
        this.enableHistory = enableHistory;
    }

    public boolean isEnableRoute() {
        return enableRoute;
    }

    public void setEnableRoute(boolean enableRoute) {
        this.enableRoute = enableRoute;
    }

    public MsgPriority getMsgPriority() {
        return msgPriority;
    }

    public void setMsgPriority(MsgPriority msgPriority) {
        this.msgPriority = msgPriority;
    }
}
