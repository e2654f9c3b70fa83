package sytarex;

/** A login action held back until the user accepts the service agreement, then run. */
public interface ProtocolCallback {

    void proceed();
}
