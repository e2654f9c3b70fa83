package com.evveza.im.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * What the long-link service needs to log the link in: the token, and where to report the result.
 */
public interface AuthCallbackWrapper extends IInterface {

    String DESCRIPTOR = "com.evveza.im.ipc.AuthCallbackWrapper";

    String getAuthToken();

    void onAuthResult(int errorCode, String errorMessage);

    /**
     * A login in the app's process.
     */
    abstract class LoginListener extends Binder implements AuthCallbackWrapper {

        public LoginListener() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
