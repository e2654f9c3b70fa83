/*
 * Contract for running Runnables on the main thread, at once or after a delay, for cancelling
 * them, and for notifying client classes there by method name.
 */
package com.dratavan.xchat_android_core.utils;

public interface IHandlerCore {
    void performInMainThread(Runnable r);
    void performInMainThread(Runnable r, long delay);
    void notifyClientsInMainThread(final Class<Object> clientClass, final String fuctionName, final Object... args);
    void notifyClientsInMainThreadDelayed(final int delayMillis, final Class<Object> clientClass, final String fuctionName, final Object... args);
    void removeCallbacks(Runnable r);

}
