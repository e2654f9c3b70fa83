/*
 * Receives pushed chat messages and sends or queries messages through task calls queued on
 * ServiceProxy. ServiceProxy delivers broadcasts registered under id 1070 to onReceive, which only
 * queues them. A background thread started in the constructor takes each broadcast, parses it and
 * converts it with convertMessage. It then passes the message to a snapshot of the registered
 * handles and sends a receipt when the message asks for one. sendMessage checks the message,
 * builds the wire message, rejects it above the size limit and queues a send task. History pulls
 * queue a query task and convert its results with the same convertMessage.
 */
package com.evveza.im.business.message;

import androidx.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.evveza.im.business.BaseServiceImpl;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.auth.constant.ClientType;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.QueryDirection;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgAttachmentParser;
import com.evveza.im.business.message.entity.MsgSetting;
import com.evveza.im.business.message.entity.NotificationAttachment;
import com.evveza.im.business.message.entity_imp.IMMsgImp;
import com.evveza.im.business.message.entity_imp.SessionImp;
import com.evveza.im.constants.ErrorCode;
import com.evveza.im.constants.ErrorResults;
import com.evveza.im.push.Broadcast;
import com.evveza.im.push.PushListener;
import com.evveza.im.task.ProtoCallTask;
import com.evveza.im.service.ServiceProxy;
import com.evveza.mars.xlog.Log;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import wjhd.baseservice.proto.ErrorCodeOuterClass;
import wjhd.baseservice.proto.message.MessageOuterClass;

public class MsgServiceImpl extends BaseServiceImpl implements MsgService, PushListener {
    private static final String TAG = "MsgServiceImp";
    /**
     * 64 << 10 is 65536 bytes; sendMessage compares the serialized request length against it.
     */
    private static final long MAX_MESSAGE_SIZE = 64 << 10;//单条消息最大大小
    /**
     * Read by convertMessage only for custom-type messages; while it is null, custom messages
     * arrive without an attachment.
     */
    private MsgAttachmentParser attachmentParser;
    /**
     * Filled by onReceive and drained by receiveTask; created without a capacity bound, so offer
     * does not reject broadcasts in practice.
     */
    private LinkedBlockingQueue<Broadcast> receiveQueue = new LinkedBlockingQueue<>();
    /**
     * Guarded by locking the set itself, both in registerMessageHandle and when receiveTask copies
     * it.
     */
    private HashSet<OnMessageHandle> messageHandles = new HashSet<>();

    /**
     * Never returns; each loop iteration handles one broadcast, and errors are caught so the loop
     * keeps going.
     */
    private final Runnable receiveTask = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    // Blocks until onReceive queues a broadcast.
                    Broadcast broadcast = receiveQueue.take();
                    if (broadcast == null) {
                        continue;
                    }
                    // Malformed bytes make mergeFrom throw; the generic handler below logs the
                    // error, and the loop moves on to the next broadcast.
                    MessageOuterClass.Message message = MessageOuterClass.Message.newBuilder().mergeFrom(broadcast.data).build();
                    IMMsgImp imMessage = convertMessage(message);
                    List<OnMessageHandle> handles;
                    synchronized (messageHandles) {
                        // The copy is made under the lock so that handles run without holding it,
                        // and registration changes during delivery do not affect this iteration.
                        handles = new java.util.ArrayList<>(messageHandles);
                    }
                    for (OnMessageHandle handle : handles) {
                        handle.handle(imMessage);
                    }
                    // The receipt is sent only after every handle has returned; an exception from
                    // a handle skips it.
                    if (message.getSetting().getReceiptForReceive()) {
                        sendReceipt(message.getMessageId());
                    }
                } catch (InterruptedException e) {
                    // On interrupt the thread waits 500 ms and keeps looping instead of exiting;
                    // an interrupt during that wait is ignored.
                    e.printStackTrace();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException interruptedException) {
                    }
                } catch (Exception e) {
                    Log.e(TAG, "receive Message error:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Shared by the push path and history results. Only custom messages (raw messageObject bytes
     * passed to the parser) and notification messages get an attachment. Other types carry only
     * text and the common fields.
     */
    private IMMsgImp convertMessage(MessageOuterClass.Message message) {
        IMMsgImp imMessage = new IMMsgImp();
        imMessage.setMsgId(message.getMessageId());
        imMessage.setMsgType(MsgTypeEnum.forNumber(message.getMessageTypeValue()));
        imMessage.setFrom(message.getFrom());
        imMessage.setSession(new SessionImp(message.getSession().getSessionId(), SessionType.forNumber(message.getSession().getSessionTypeValue())));
        imMessage.setText(message.getText());
        switch (imMessage.getMsgType()) {
            case custom:
                if (attachmentParser != null) {
                    imMessage.setAttachment(attachmentParser.parse(message.getMessageObject().toByteArray()));
                }
                break;
            case notification:
                imMessage.setAttachment(new NotificationAttachment(message.getNotification()));
                break;
        }
        MsgSetting setting = new MsgSetting();
        setting.setEnableHistory(message.getSetting().getHistoryEnabled());
        setting.setEnableRoute(message.getSetting().getRouteEnabled());
        imMessage.setMsgSetting(setting);
        imMessage.setRemoteExt(message.getRemoteExtMap());
        imMessage.setTimeStamp(message.getTimestamp());
        imMessage.setClientType(ClientType.forNumber(message.getSenderClientTypeValue()));
        imMessage.setCustomInfo(message.getCustomInfoMap());
        return imMessage;
    }


    /**
     * Holds the push-receiver thread that the constructor starts.
     */
    private Thread receiveThread;

    public MsgServiceImpl() {
        // Subscribes this instance to broadcasts with id 1070, which arrive in onReceive.
        ServiceProxy.getInstance().addListener(1070, this);
        // The field is still null in a fresh instance, so each constructed instance starts its own
        // receiver thread.
        if (receiveThread == null) {
            receiveThread = new Thread(receiveTask, "WJSDK_thread_push-receiver");
            receiveThread.start();
        }
    }

    /**
     * Acknowledges a pushed message with command 1051, requires auth and sets a retry count of 2.
     * A failure is only logged and never reported to a caller.
     */
    private void sendReceipt(String messageId) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<MessageOuterClass.MessageReceiptForReceiveReq, MessageLite>() {
            @Override
            protected void onResponse(int errType, int errCode, MessageLite response) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                }
            }

            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return MessageOuterClass.MessageReceiptForReceiveResp.newBuilder();
            }

            @Override
            protected MessageOuterClass.MessageReceiptForReceiveReq buildRequest() {
                return MessageOuterClass.MessageReceiptForReceiveReq.newBuilder()
                        .setMessageId(messageId)
                        .build();
            }
        }.setCommandId(1051)
                .setAuthRequired(true)
                .setRetryCount(2));
    }

    @Override
    public void onReceive(Broadcast broadcast) {
        receiveQueue.offer(broadcast);
    }

    @Override
    protected void finalize() throws Throwable {
        ServiceProxy.getInstance().addListener(1070, null);
        super.finalize();
    }

    @Override
    public void pullMessageHistoryExType(@NonNull IMMessage anchor, long time, int limit, QueryDirection direction, List<MsgTypeEnum> types, CallBack<List<IMMessage>, ErrorResult> callback) {
        // Passes an empty sender list, so addAllFromIds adds no sender ids to the request.
        pullMessageHistoryExTypeAndFrom(anchor, time, limit, direction, types, java.util.Collections.emptyList(), callback);
    }

    @Override
    public void pullMessageHistoryExTypeAndFrom(@NonNull IMMessage anchor, long time, int limit, QueryDirection direction, List<MsgTypeEnum> types, List<Long> from, CallBack<List<IMMessage>, ErrorResult> callback) {
        // The query is sent with command 2010.
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<MessageOuterClass.MessageQueryOptionReq, MessageOuterClass.MessageQueryResp>() {

            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return MessageOuterClass.MessageQueryResp.newBuilder();
            }

            @Override
            protected MessageOuterClass.MessageQueryOptionReq buildRequest() {


                MessageOuterClass.MessageQueryOptionReq.Builder builder = MessageOuterClass.MessageQueryOptionReq.newBuilder();
                // The anchor's timestamp becomes the start time and the time argument becomes the
                // end time.
                builder.setSession(MessageOuterClass.Session.newBuilder()
                        .setSessionId(anchor.getSessionId())
                        .setSessionType(MessageOuterClass.SessionType.forNumber(anchor.getSessionType().getValue()))
                        .build())
                        .setStartTime(anchor.getTimestamp())
                        .setLimit(limit)
                        .setEndTime(time)
                        .setOrder(direction.equals(QueryDirection.QUERY_OLD) ?
                                MessageOuterClass.MessageQueryOrder.MESSAGE_SEARCH_ORDER_DESC
                                : MessageOuterClass.MessageQueryOrder.MESSAGE_SEARCH_ORDER_ASC);
                List<MessageOuterClass.MessageType> converted = new java.util.ArrayList<>();
                // Each type is mapped to the wire enum by its numeric value, so the list must not
                // contain nulls.
                for (MsgTypeEnum msgType : types) {
                    converted.add(MessageOuterClass.MessageType.forNumber(msgType.getValue()));
                }
                builder.addAllMessageTypes(converted);
                builder.addAllFromIds(from);
                return builder.build();
            }

            @Override
            protected void onResponse(int errType, int errCode, MessageOuterClass.MessageQueryResp response) {
                // A nonzero errType means the call itself failed, and the response is not read.
                // Success needs both errType 0 and a SUCCESS code in the response's ret.
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callback != null) {
                        callback.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }
                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(response.getRet().getErrorCode())) {
                    if (callback != null) {
                        callback.onFail(ErrorResults.fromResponse(response.getRet()));
                    }
                    return;
                }
                // Results are converted only when there is a callback to receive them.
                if (callback != null) {
                    List<MessageOuterClass.Message> converted = response.getResultsList();
                    List<IMMessage> history = new java.util.ArrayList<>();
                    for (MessageOuterClass.Message message : converted) {
                        history.add(convertMessage(message));
                    }
                    callback.onSuccess(history);
                }
            }
        }.setCommandId(2010));
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    @Override
    public void registerMessageHandle(@NonNull OnMessageHandle handle, boolean register) {
        synchronized (messageHandles) {
            if (register) {
                messageHandles.add(handle);
            } else {
                messageHandles.remove(handle);
            }
        }
    }

    @Override
    public void sendMessage(@NonNull IMMessage message, CallBack<Void, ErrorResult> callback) {
        // Rejected messages throw instead of reaching the callback. This covers notification
        // types, system sessions and messages missing type, id, setting or client type.
        if (MsgTypeEnum.notification.equals(message.getMsgType())) {
            throw new IllegalArgumentException("client can not send notification message!");
        }
        if (SessionType.SYSTEM.equals(message.getSessionType())) {
            throw new IllegalArgumentException("client can not send system message!");
        }
        if (message.getMsgType() == null ||
                message.getMsgID() == null ||
                message.getMsgSetting() == null ||
                message.getSenderClientType() == null) {
            throw new IllegalArgumentException("use MessageBuilder to build new message!");
        }

        MessageOuterClass.Message.Builder reqBuilder = MessageOuterClass.Message.newBuilder();
        reqBuilder.setMessageId(message.getMsgID());
        reqBuilder.setMessageType(MessageOuterClass.MessageType.forNumber(message.getMsgType().getValue()));
        reqBuilder.setSession(MessageOuterClass.Session.newBuilder()
                .setSessionId(message.getSessionId())
                .setSessionTypeValue(message.getSessionType().getValue())
                .build());
        // Null text is sent as an empty string, because protobuf setters throw on null.
        reqBuilder.setText(message.getText() == null ? "" : message.getText());

        // Only custom messages carry a serialized attachment; every other type sends text alone.
        switch (message.getMsgType()) {
            case custom:
                if (message.getAttachment() != null) {
                    reqBuilder.setMessageObject(ByteString.copyFrom(message.getAttachment().toSerialization()));
                }
                break;
            default:
        }
        //消息相关设置
        reqBuilder.setSetting(MessageOuterClass.MessageSetting.newBuilder()
                .setHistoryEnabled(message.getMsgSetting().isEnableHistory())
                .setRouteEnabled(message.getMsgSetting().isEnableRoute())
                .build());

        // The remote extension map is optional and is added only when present.
        if (message.getRemoteExt() != null) {
            reqBuilder.putAllRemoteExt(message.getRemoteExt());
        }

        reqBuilder.setSenderClientTypeValue(message.getSenderClientType().getValue());
        reqBuilder.setHitClientAntispam(message.isSensitive());

        MessageOuterClass.Message request = reqBuilder.build();
        // The whole serialized message is measured, not just the text or attachment. For example,
        // 70000 bytes exceeds 65536, so the callback gets MESSAGE_TOO_LARGE and no task is queued.
        if (request.toByteArray().length > MAX_MESSAGE_SIZE) {
            if (callback != null) {
                callback.onFail(new ErrorResult(ErrorCode.MESSAGE_TOO_LARGE));
            }
            return;
        }
        // Chatroom sessions use command 1050; every other session type uses the value of
        // SessionType.UNDEFINED.
        int cmd = SessionType.UNDEFINED.getValue();
        if (SessionType.CHATROOM.equals(message.getSessionType())) {
            cmd = 1050;
        }
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<MessageOuterClass.SendMessageReq, MessageOuterClass.SendMessageResp>() {

            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return MessageOuterClass.SendMessageResp.newBuilder();
            }

            @Override
            protected MessageOuterClass.SendMessageReq buildRequest() {
                // Wraps the message built and size-checked above, so the request matches what was
                // measured.
                return MessageOuterClass.SendMessageReq.newBuilder().setMessage(request).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, MessageOuterClass.SendMessageResp response) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callback != null) {
                        callback.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }
                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(response.getRet().getErrorCode())) {
                    if (callback != null) {
                        callback.onFail(ErrorResults.fromResponse(response.getRet()));
                    }
                    return;
                }
                if (callback != null) {
                    // The result type is Void, so success carries null.
                    callback.onSuccess(null);
                }
            }
        }.setCommandId(cmd));
    }
}
