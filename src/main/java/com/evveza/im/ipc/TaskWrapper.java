package com.evveza.im.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.evveza.im.constants.ApiPaths;

/**
 * Base of the requests the SDK queues for the long-link service. Its extras carry "cmd_id",
 * "cgi_path", "user_context" and, once sent, "task_id". The service runs in the app's process,
 * so the request is handed over as this local binder.
 */
public abstract class TaskWrapper extends Binder implements MarsRequest {

    private final Bundle extras = new Bundle();

    protected TaskWrapper() {
        attachInterface(this, DESCRIPTOR);
        extras.putBundle("user_context", new Bundle());
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Sets the command and the cgi path the server knows it by.
     */
    protected void putCommand(int cmdId) {
        extras.putInt("cmd_id", cmdId);
        extras.putString("cgi_path", ApiPaths.getInstance().getPaths().get(cmdId));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{cmd_id=" + extras.getInt("cmd_id")
                + ", cgi_path=" + extras.getString("cgi_path") + "}";
    }
}
