package com.evveza.im.business.auth.constant;

/**
 * Login state of the IM connection.
 */
public enum AuthStatusCode {
    INVALID,
    UNLOGIN,
    LOGINING,
    LOGINED,
    LOSE_CONNECTION,
    KICK_BY_OTHER_CLIENT,
    KICK_BY_SERVER;

    /** The state's number, in the order above; the login log prints it. */
    public int getValue() {
        return ordinal();
    }
}
