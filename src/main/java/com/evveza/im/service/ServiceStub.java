/*
 * Implements the long-link service on Mars: sendRequest turns a request's bundle into a task and
 * keeps the request under its task id, and Mars then calls req2Buf to pack the body, buf2Resp to
 * unpack the answer and onTaskEnd to report and drop it. The identify step sends a login built
 * from the auth callback's token, and its response sets the authed flag Mars reads through
 * makesureAuthed. Pushes go to listeners until one claims them, and link reports go to statistic
 * listeners as UTF-8 text.
 */
package com.evveza.im.service;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.evveza.im.Listener;
import com.evveza.im.ipc.AuthCallbackWrapper;
import com.evveza.im.ipc.MarsRequest;
import com.evveza.im.statistic.StatisticCallback;
import com.evveza.im.statistic.StatisticType;
import com.evveza.im.util.DeviceId;
import com.evveza.mars.app.AppLogic;
import com.evveza.mars.sdt.SdtLogic;
import com.evveza.mars.stn.StnLogic;
import com.evveza.mars.xlog.Log;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import wjhd.baseservice.proto.BaseService;
import wjhd.baseservice.proto.ErrorCodeOuterClass;

/**
 * The long-link service behind ServiceNative: turns the SDK's requests into Mars tasks, logs the
 * link in with the account token (command 800, as the link's identify step), hands pushes to the
 * push listeners and reports the link's statistics.
 */
public class ServiceStub extends RemoteMarsService.RemoteMarsServiceStub
        implements StnLogic.ICallBack, AppLogic.ICallBack, SdtLogic.ICallBack {

    private static final String TAG = "ServiceStub";
    private static final int CMD_LOGIN = 800;

    private final Context context;
    private final IServiceProfile profile;
    /**
     * Requests waiting on Mars, keyed by task id; an entry lives from sendRequest until onTaskEnd,
     * removeTask or cancelAll.
     */
    private final Map<Integer, MarsRequest> tasks = new ConcurrentHashMap<>();
    /**
     * Copy-on-write sets let onPush and report remove a failing listener while iterating over
     * them.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Set<StatisticCallback> statisticListeners = new CopyOnWriteArraySet<>();

    private volatile AuthCallbackWrapper authCallback;
    /**
     * True only after an identify response with SUCCESS; cleared when the auth callback is
     * removed, the identify fails, or the long link reports any state but CONNECTED.
     */
    private volatile boolean authed;
    /**
     * Kept non-null because it goes into the login request, and setAppId maps null to the empty
     * string before storing.
     */
    private volatile String appId = "";
    private volatile String tag;
    private volatile boolean foreground;

    public ServiceStub(Context context, IServiceProfile profile) {
        this.context = context;
        this.profile = profile;
    }

    @Override
    public int sendRequest(MarsRequest request, Bundle bundle) {
        StnLogic.Task task = new StnLogic.Task();
        task.cmdID = bundle.getInt("cmd_id");
        task.cgi = bundle.getString("cgi_path");
        // Task settings come from the bundle, not the request; call_type 1 picks the short link
        // and any other value the long link.
        task.channelSelect = bundle.getInt("call_type", 0) == 1 ? StnLogic.SHORT : StnLogic.LONG;
        task.needAuthed = bundle.getBoolean("need_authed", false);
        // Absent keys give retry count -1 and timeout 0; Math.max turns a negative timeout such as
        // -5 into 0.
        task.retryCount = bundle.getInt("retry_count", -1);
        task.totalTimeout = Math.max(bundle.getInt("timeout", 0), 0);
        task.userContext = bundle.getBundle("user_context");
        // Stored before startTask so that req2Buf, which Mars may call once the task starts, can
        // find the request by id.
        tasks.put(task.taskID, request);
        StnLogic.startTask(task);
        return task.taskID;
    }

    @Override
    public void cancelAll() {
        StnLogic.clearTask();
        tasks.clear();
    }

    @Override
    public void removeTask(int requestId) {
        StnLogic.stopTask(requestId);
        tasks.remove(requestId);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setAuthCallback(AuthCallbackWrapper authCallback) {
        this.authCallback = authCallback;
        // Removing the callback also drops the authed state, so the link counts as not logged in
        // until a new identify succeeds.
        if (authCallback == null) {
            authed = false;
        }
    }

    @Override
    public void startAuth() {
        // Only asks Mars to connect; the login itself runs when Mars calls
        // getLongLinkIdentifyCheckBuffer for the link.
        StnLogic.makesureLongLinkConnected();
    }

    @Override
    public void addStatisticListener(StatisticCallback listener) {
        statisticListeners.add(listener);
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setAppForeground(boolean foreground) {
        this.foreground = foreground;
    }

    @Override
    public void setBackground(boolean background) {
        this.foreground = !background;
    }

    @Override
    public void flushLog(boolean sync) {
        Log.appenderFlush(sync);
    }

    // ---- Mars callbacks ----

    @Override
    public boolean makesureAuthed() {
        return authed;
    }

    @Override
    public void onPush(int cmdid, byte[] data) {
        for (Listener listener : listeners) {
            try {
                // The first listener returning true consumes the push and later ones never see it;
                // one throwing RemoteException is dropped and the loop goes on.
                if (listener.onPush(cmdid, data)) {
                    return;
                }
            } catch (RemoteException e) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode,
                           int channelSelect, String host) {
        MarsRequest request = tasks.get(taskID);
        if (request == null) {
            // Returning false fails packing for an unknown id, such as a task already removed by
            // removeTask or cancelAll.
            return false;
        }
        try {
            byte[] body = request.serialize();
            if (body != null) {
                reqBuffer.write(body);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "task %d cannot be packed: %s", taskID, e.getMessage());
            // Packing errors reach Mars as an encode/decode error through the one-element errCode
            // array.
            errCode[0] = StnLogic.ectEnDecode;
            return false;
        }
    }

    @Override
    public int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect) {
        MarsRequest request = tasks.get(taskID);
        // An unknown task and a non-zero result from deserialize both count as a decode error.
        if (request == null || request.deserialize(respBuffer) != 0) {
            errCode[0] = StnLogic.ectEnDecode;
            return StnLogic.RESP_FAIL_HANDLE_DEFAULT;
        }
        return StnLogic.RESP_FAIL_HANDLE_NORMAL;
    }

    @Override
    public int onTaskEnd(int taskID, Object userContext, int errType, int errCode) {
        // Removing here ends the request's life in the map; the user context is passed on only
        // when it is a Bundle, otherwise null.
        MarsRequest request = tasks.remove(taskID);
        if (request != null) {
            request.notifyResult(taskID, userContext instanceof Bundle ? (Bundle) userContext : null, errType, errCode);
        }
        return 0;
    }

    @Override
    public void trafficData(int send, int recv) {
        report(StatisticType.netFlow, send + "," + recv);
    }

    @Override
    public void reportConnectInfo(int status, int longlinkstatus) {
        // Any long-link state other than CONNECTED clears authed, so the link must log in again
        // before makesureAuthed returns true.
        if (longlinkstatus != StnLogic.CONNECTED) {
            authed = false;
        }
        report(StatisticType.connectStatus, status + "," + longlinkstatus);
    }

    @Override
    public int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf,
                                              ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID) {
        AuthCallbackWrapper callback = authCallback;
        if (callback == null) {
            // Without a callback there is no token, so no identify check is made.
            return StnLogic.ECHECK_NEVER;
        }
        BaseService.LoginReq request = BaseService.LoginReq.newBuilder()
                .setToken(callback.getAuthToken() == null ? "" : callback.getAuthToken())
                .setAppId(appId)
                .setDeviceId(new DeviceId(context).getDeviceUuid().toString())
                .build();
        try {
            identifyReqBuf.write(request.toByteArray());
        } catch (IOException e) {
            return StnLogic.ECHECK_NEVER;
        }
        reqRespCmdID[0] = CMD_LOGIN;
        return StnLogic.ECHECK_NOW;
    }

    @Override
    public boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer) {
        AuthCallbackWrapper callback = authCallback;
        try {
            BaseService.LoginResp response = BaseService.LoginResp.parseFrom(buffer);
            // Only the SUCCESS error code counts as logged in; the callback still hears every
            // other code and its message.
            authed = ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(response.getRet().getErrorCode());
            if (callback != null) {
                callback.onAuthResult(response.getRet().getErrorCodeValue(), response.getRet().getErrorMsg());
            }
        } catch (InvalidProtocolBufferException e) {
            // An unparsable response counts as a failed login and is reported with the
            // encode/decode error code.
            authed = false;
            if (callback != null) {
                callback.onAuthResult(StnLogic.ectEnDecode, e.getMessage());
            }
        }
        return authed;
    }

    @Override
    public void reportTaskProfile(String taskString) {
        report(StatisticType.netTask, taskString);
    }

    @Override
    public void reportSignalDetectResults(String resultsJson) {
        report(StatisticType.signal, resultsJson);
    }

    private void report(StatisticType type, String details) {
        // Reports travel as UTF-8 bytes; a null detail becomes an empty array, and a listener
        // throwing RemoteException is removed.
        byte[] bytes = details == null ? new byte[0] : details.getBytes(StandardCharsets.UTF_8);
        for (StatisticCallback listener : statisticListeners) {
            try {
                listener.onStatistic(type.getValue(), bytes);
            } catch (RemoteException e) {
                statisticListeners.remove(listener);
            }
        }
    }
}
