/*
 * Defines the Binder callback through which statistics arrive as a type code and bytes; the
 * abstract stub is the local side that subclasses complete.
 */
package com.evveza.im.statistic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the statistics of the long-link service, by {@link StatisticType}, as UTF-8 text.
 */
public interface StatisticCallback extends IInterface {

    String DESCRIPTOR = "com.evveza.im.statistic.StatisticCallback";

    void onStatistic(int type, byte[] details) throws RemoteException;

    abstract class StatisticCallbackStub extends Binder implements StatisticCallback {

        public StatisticCallbackStub() {
            // Binds this object to DESCRIPTOR, so queryLocalInterface with that descriptor returns
            // this object itself.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
