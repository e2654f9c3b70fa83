package com.evveza.im.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.evveza.im.Listener;
import com.evveza.im.ipc.AuthCallbackWrapper;
import com.evveza.im.ipc.MarsRequest;
import com.evveza.im.statistic.StatisticCallback;

/**
 * The long-link service as the SDK's ServiceProxy uses it once bound.
 */
public interface RemoteMarsService extends IInterface {

    String DESCRIPTOR = "com.evveza.im.service.RemoteMarsService";

    /**
     * Queues the request; the result is its task id.
     */
    int sendRequest(MarsRequest request, Bundle bundle) throws RemoteException;

    void cancelAll() throws RemoteException;

    void removeTask(int requestId) throws RemoteException;

    void addListener(Listener listener) throws RemoteException;

    void removeListener(Listener listener) throws RemoteException;

    void setAuthCallback(AuthCallbackWrapper authCallback) throws RemoteException;

    /**
     * Connects the long link, which logs in with the auth callback's token.
     */
    void startAuth() throws RemoteException;

    void addStatisticListener(StatisticCallback listener) throws RemoteException;

    void setAppId(String appId) throws RemoteException;

    void setTag(String tag) throws RemoteException;

    void setAppForeground(boolean foreground) throws RemoteException;

    void setBackground(boolean background) throws RemoteException;

    void flushLog(boolean sync) throws RemoteException;

    /**
     * The service in the app's process: a bound client gets this object back from its binder.
     */
    abstract class RemoteMarsServiceStub extends Binder implements RemoteMarsService {

        public RemoteMarsServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteMarsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteMarsService) {
                return (RemoteMarsService) local;
            }
            throw new IllegalStateException("the long-link service runs in another process");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
