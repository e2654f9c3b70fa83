package com.evveza.im.ipc;

import android.os.Bundle;
import android.os.IInterface;

/**
 * A request handed to the long-link service: its properties (command id, cgi path, user
 * context), its body, how to take its answer, and where to report its end.
 */
public interface MarsRequest extends IInterface {

    String DESCRIPTOR = "com.evveza.im.ipc.MarsRequest";

    Bundle getExtras();

    byte[] serialize();

    /**
     * Takes the answer; 0 when it was understood.
     */
    int deserialize(byte[] data);

    void notifyResult(int taskId, Bundle userContext, int errType, int errCode);
}
