package com.evveza.im.task;

import android.os.Bundle;

import com.evveza.im.ipc.TaskWrapper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * A long-link call with a protobuf request and answer: buildRequest makes the body,
 * newResponseBuilder parses the answer, onResponse gets the outcome (errType 0 when the call got
 * through, with the answer).
 */
public abstract class ProtoCallTask<Req extends MessageLite, Resp extends MessageLite> extends TaskWrapper {

    private Resp response;

    protected abstract Req buildRequest();

    protected abstract MessageLite.Builder newResponseBuilder();

    protected abstract void onResponse(int errType, int errCode, Resp response);

    public ProtoCallTask<Req, Resp> setCommandId(int cmdId) {
        putCommand(cmdId);
        return this;
    }

    /**
     * Total time the call may take, in milliseconds; 0 or less keeps the default.
     */
    public ProtoCallTask<Req, Resp> setTimeout(int timeout) {
        getExtras().putInt("timeout", timeout);
        return this;
    }

    public ProtoCallTask<Req, Resp> setAuthRequired(boolean authRequired) {
        getExtras().putBoolean("need_authed", authRequired);
        return this;
    }

    public ProtoCallTask<Req, Resp> setRetryCount(int retryCount) {
        getExtras().putInt("retry_count", retryCount);
        return this;
    }

    /**
     * 0 sends the call on the long link, 1 on a short link.
     */
    public ProtoCallTask<Req, Resp> setCallType(int callType) {
        getExtras().putInt("call_type", callType);
        return this;
    }

    @Override
    public byte[] serialize() {
        return buildRequest().toByteArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int deserialize(byte[] data) {
        try {
            response = (Resp) newResponseBuilder().mergeFrom(data).build();
            return 0;
        } catch (InvalidProtocolBufferException e) {
            return -1;
        }
    }

    @Override
    public void notifyResult(int taskId, Bundle userContext, int errType, int errCode) {
        onResponse(errType, errCode, response);
    }
}
