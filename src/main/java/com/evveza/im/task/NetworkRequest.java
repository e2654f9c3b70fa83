package com.evveza.im.task;

import android.os.Bundle;

import com.evveza.im.ipc.TaskWrapper;

/**
 * A long-link call with a raw body: buildRequestBody makes it, onResponse gets the outcome and
 * the raw answer.
 */
public abstract class NetworkRequest extends TaskWrapper {

    private byte[] responseData;

    protected abstract byte[] buildRequestBody();

    protected abstract void onResponse(int errorType, int errorCode, byte[] responseData);

    public NetworkRequest setCmdId(int cmdId) {
        putCommand(cmdId);
        return this;
    }

    /**
     * Task flags; 0 for a plain call.
     */
    public NetworkRequest setFlags(int flags) {
        getExtras().putInt("flags", flags);
        return this;
    }

    @Override
    public byte[] serialize() {
        return buildRequestBody();
    }

    @Override
    public int deserialize(byte[] data) {
        responseData = data;
        return 0;
    }

    @Override
    public void notifyResult(int taskId, Bundle userContext, int errType, int errCode) {
        onResponse(errType, errCode, responseData);
    }
}
