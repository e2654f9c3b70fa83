package com.evveza.im.business;

/**
 * Result of an IM SDK call: onSuccess with the result, or onFail with the error.
 */
public interface CallBack<T, E> {

    void onSuccess(T result);

    void onFail(E error);
}
