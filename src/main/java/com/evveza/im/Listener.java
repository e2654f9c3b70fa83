package com.evveza.im;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the pushes of the long-link service; true when one was taken.
 */
public interface Listener extends IInterface {

    String DESCRIPTOR = "com.evveza.im.Listener";

    boolean onPush(int cmdId, byte[] data) throws RemoteException;

    abstract class PushCallbackStub extends Binder implements Listener {

        public PushCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
