package com.evveza.im.business;

/**
 * Receives the events of an observed IM service.
 */
public interface Observer<T> {

    void onEvent(T event);
}
