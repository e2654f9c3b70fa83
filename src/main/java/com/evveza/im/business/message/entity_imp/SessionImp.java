/*
 * Pairs a session id with its type, both fixed at construction; IMMsgImp keeps one of these and
 * reads its id and type through it.
 */
package com.evveza.im.business.message.entity_imp;

import com.evveza.im.business.message.constant.SessionType;

/**
 * The session a message belongs to: its id and kind.
 */
public class SessionImp {

    private final long sessionId;

    private final SessionType sessionType;

    public SessionImp(long sessionId, SessionType sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public long getSessionId() {
        return sessionId;
    }

    public SessionType getSessionType() {
        return sessionType;
    }
}
