package sytarex;

/**
 * The login action that waits until the user has accepted the user agreement and privacy
 * policy.
 */
public interface ProtocolCallback {
    void proceed();
}
