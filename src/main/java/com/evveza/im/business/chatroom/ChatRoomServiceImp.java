/*
 * Implements the chat room client calls: entering and leaving rooms, fetching and updating room
 * info, member queries and moderation, microphone seat actions, and sending and pulling messages.
 * Most methods build a protobuf request inside an anonymous ProtoCallTask, enqueue it on the
 * ServiceProxy singleton under its own command id, and read the reply in onResponse. A reply
 * becomes a link error, a server error from the reply's ret block, or converted entity objects,
 * and is handed to an optional CallBack. Sending and history are delegated to MsgService, and
 * history results are filtered and rebuilt as chat room messages. The only shared state is the
 * RoomStatusListener, which the enter and exit methods notify as a room moves through ENTERING,
 * ENTER_FAILED, IN_ROOM and UNDEFINED.
 */
package com.evveza.im.business.chatroom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.MessageLite;
import com.evveza.im.business.BaseServiceImpl;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.ServiceProvider;
import com.evveza.im.business.chatroom.constant.ChatRoomMemberType;
import com.evveza.im.business.chatroom.constant.ChatRoomStatus;
import com.evveza.im.business.chatroom.constant.ChatroomUpdateTag;
import com.evveza.im.business.chatroom.constant.FetchSortType;
import com.evveza.im.business.chatroom.constant.MicroMICStatus;
import com.evveza.im.business.chatroom.constant.MicroPositionStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberOption;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberWrapper;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomUpdateInfo;
import com.evveza.im.business.chatroom.entity.EnterChatRoomData;
import com.evveza.im.business.chatroom.entity.EnterChatRoomResultData;
import com.evveza.im.business.chatroom.entity.ExitChatRoomResult;
import com.evveza.im.business.chatroom.entity.MicroInfo;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomInfoImpl;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomMemberImpl;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomMessageImp;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomNotificationImpl;
import com.evveza.im.business.chatroom.entity_imp.MicroInfoImpl;
import com.evveza.im.business.message.MessageBuilder;
import com.evveza.im.business.message.MsgService;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.QueryDirection;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgSetting;
import com.evveza.im.business.message.entity.NotificationAttachment;
import com.evveza.im.business.message.entity_imp.SessionImp;
import com.evveza.im.constants.ErrorResults;
import com.evveza.im.task.ProtoCallTask;
import com.evveza.im.service.ServiceProxy;
import com.evveza.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import wjhd.baseservice.proto.ErrorCodeOuterClass;
import wjhd.baseservice.proto.chatroom.ChatroomOuterClass;
import wjhd.baseservice.proto.chatroom_kick.ChatroomKick;
import wjhd.baseservice.proto.chatroom_member.ChatroomMember;
import wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass;
import wjhd.baseservice.proto.chatroom_notification.ChatroomNotification;
import wjhd.baseservice.proto.notification.BaseServiceNotification;

/**
 * The anonymous tasks read the statusListener field when their response arrives, not when they are
 * enqueued. A listener set after a call has been made still receives that call's status change,
 * and a listener cleared in between receives nothing.
 */
public class ChatRoomServiceImp extends BaseServiceImpl implements ChatRoomService {
    private static final String TAG = "ChatRoomServiceImp";

    /**
     * Status changes go to this callback keyed by room id. Enter and exit use it to report
     * progress without touching the CallBack, so it fires whether or not the caller passed a
     * CallBack.
     */
    interface RoomStatusListener {
        void onRoomStatusChanged(long roomId, ChatRoomStatus status);
    }

    /**
     * A single listener slot, so a second setStatusListener call replaces the first. It may stay
     * null: each use in this class is guarded by a null check, and status reports are then simply
     * dropped.
     */
    private RoomStatusListener statusListener;

    /**
     * Package-private, so only code in this package can install the listener. Passing null turns
     * status reporting off, because every notify site checks for null first.
     */
    void setStatusListener(RoomStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Shared worker for updateMicPosition and updateMicVoice. Each caller passes UNDEFINED for the
     * status it does not change, so one request type serves both. micStatus is dereferenced with
     * getValue just like positionStatus, so neither may be null. On success the callback gets the
     * room's whole list of mic entries from the reply, not just the edited position.
     */
    private void editMicPositionInfo(long roomId, int position, @NonNull MicroPositionStatus positionStatus, MicroMICStatus micStatus, Map<String, String> ext, CallBack<List<MicroInfo>, ErrorResult> callBack) {
        // Every request in this class follows this shape: newResponseBuilder tells the task how to
        // parse the reply, buildRequest makes the outgoing message, and onResponse handles the
        // outcome. This one is tagged with command id 1024, and no two methods here share an id.
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMicroOuterClass.EditMicroPositionInfoReq, ChatroomMicroOuterClass.EditMicroPositionInfoRes>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMicroOuterClass.EditMicroPositionInfoRes.newBuilder();
            }

            @Override
            protected ChatroomMicroOuterClass.EditMicroPositionInfoReq buildRequest() {
                // The four required fields are always set. With micStatus UNDEFINED, as
                // updateMicPosition passes, the mic field still goes out, carrying UNDEFINED's
                // value.
                ChatroomMicroOuterClass.EditMicroPositionInfoReq.Builder builder = ChatroomMicroOuterClass.EditMicroPositionInfoReq.newBuilder()
                        .setRoomId(roomId)
                        .setPosition(position)
                        .setPositionStatusValue(positionStatus.getValue())
                        .setPositionMicroStatusValue(micStatus.getValue());
                // putAllExt is only called for a non-null map, so a null ext leaves the ext field
                // empty. Both callers in this class pass null.
                if (ext != null) {
                    builder.putAllExt(ext);
                }
                return builder.build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMicroOuterClass.EditMicroPositionInfoRes resp) {
                // The checks run in a fixed order. A nonzero errType means the request never got a
                // usable reply, so resp is not read and a link error is built from the two codes.
                // Only after that is the server's ret code examined.
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }
                // A reply that arrived but carries any code other than SUCCESS becomes an
                // ErrorResult built from the ret block, and no entities are converted.
                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                // The conversion is done only when someone will receive it. Each ChatroomMicro
                // becomes a MicroInfoImpl in reply order, and an empty reply list gives an empty
                // list, not null.
                if (callBack != null) {
                    List<ChatroomMicroOuterClass.ChatroomMicro> roomMicrosList = resp.getRoomMicrosList();
                    List<MicroInfo> list = new ArrayList<>();
                    for (ChatroomMicroOuterClass.ChatroomMicro roomMicro : roomMicrosList) {
                        list.add(new MicroInfoImpl(roomMicro));
                    }
                    callBack.onSuccess(list);
                }
            }
        }.setCommandId(1024));
    }

    /**
     * Asks the server to take the current user off the given mic position, under command id 1021.
     * The success value is always null because the reply carries nothing but its ret block.
     */
    @Override
    public void downMic(long roomId, int position, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMicroOuterClass.DownChatroomMicroReq, ChatroomMicroOuterClass.DownChatroomMicroResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMicroOuterClass.DownChatroomMicroResp.newBuilder();
            }

            @Override
            protected ChatroomMicroOuterClass.DownChatroomMicroReq buildRequest() {
                return ChatroomMicroOuterClass.DownChatroomMicroReq.newBuilder()
                        .setRoomId(roomId)
                        .setPosition(position)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMicroOuterClass.DownChatroomMicroResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }
                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1021));
    }

    /**
     * Same as enterChatRoomEx with timeout -1. That value is passed unchanged to setTimeout on the
     * task.
     */
    @Override
    public void enterChatRoom(@NonNull EnterChatRoomData enterChatRoomData, @Nullable CallBack<EnterChatRoomResultData, ErrorResult> callBack) {
        enterChatRoomEx(enterChatRoomData, callBack, -1);
    }

    /**
     * Status sequence for one call: ENTERING is reported at once, then exactly one of ENTER_FAILED
     * or IN_ROOM when the reply arrives. On each outcome the CallBack is called before the
     * listener.
     */
    @Override
    public void enterChatRoomEx(@NonNull EnterChatRoomData enterData, @Nullable CallBack<EnterChatRoomResultData, ErrorResult> callBack, int timeout) {
        // Fired synchronously on the caller's thread, before the task is even queued, so the
        // listener sees ENTERING even if the request later fails at the link level.
        if (statusListener != null) {
            statusListener.onRoomStatusChanged(enterData.getRoomId(), ChatRoomStatus.ENTERING);
        }
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomOuterClass.EnterChatroomReq, ChatroomOuterClass.EnterChatroomResp>() {
            // Keeps the same EnterChatRoomData object that buildRequest reads as enterData.
            // onResponse uses this copy to name the requested room in ENTER_FAILED reports.
            final EnterChatRoomData roomData = enterData;

            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomOuterClass.EnterChatroomResp.newBuilder();
            }

            @Override
            protected ChatroomOuterClass.EnterChatroomReq buildRequest() {
                // Only the room id and the token from the enter data go into the request. Any
                // other content of EnterChatRoomData is not sent.
                return ChatroomOuterClass.EnterChatroomReq.newBuilder().setRoomId(enterData.getRoomId()).setToken(enterData.getToken()).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomOuterClass.EnterChatroomResp resp) {
                // A link failure reports ENTER_FAILED against the requested room id, because there
                // is no server room info to read it from.
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }

                    if (statusListener != null) {
                        statusListener.onRoomStatusChanged(roomData.getRoomId(), ChatRoomStatus.ENTER_FAILED);
                    }
                    return;
                }

                // A server refusal also ends in ENTER_FAILED for the requested id, so a listener
                // always gets a closing status after ENTERING.
                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    if (statusListener != null) {
                        statusListener.onRoomStatusChanged(roomData.getRoomId(), ChatRoomStatus.ENTER_FAILED);
                    }
                    return;
                }

                // IN_ROOM is reported with the room id from the server's room info, not the one
                // that was requested, whether or not a callback was given.
                ChatRoomInfo info = new ChatRoomInfoImpl(resp.getChatroom());
                if (callBack != null) {
                    // The reply carries the caller's own membership record next to the room. Both
                    // are wrapped together so the caller gets its role in the room with the room
                    // info.
                    ChatRoomMemberImpl me = new ChatRoomMemberImpl(resp.getMe());
                    EnterChatRoomResultData data = new EnterChatRoomResultData(me, info);
                    callBack.onSuccess(data);
                }

                if (statusListener != null) {
                    statusListener.onRoomStatusChanged(info.getRoomId(), ChatRoomStatus.IN_ROOM);
                }

            }
        }.setCommandId(1001).setTimeout(timeout));
    }


    /**
     * Leaves one room under command id 1002. Unlike entering, nothing is reported to the listener
     * before the reply or on failure, so a failed exit leaves the room's last reported status as
     * it was.
     */
    @Override
    public void exitChatRoom(long roomId, @Nullable CallBack<String, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomOuterClass.ExitChatroomReq, ChatroomOuterClass.ExitChatroomResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomOuterClass.ExitChatroomResp.newBuilder();
            }

            @Override
            protected ChatroomOuterClass.ExitChatroomReq buildRequest() {
                return ChatroomOuterClass.ExitChatroomReq.newBuilder().setRoomId(roomId).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomOuterClass.ExitChatroomResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                // On success the callback receives the server's message text from the ret block,
                // not a room object.
                if (callBack != null) {
                    callBack.onSuccess(resp.getRet().getErrorMsg());
                }

                // UNDEFINED is reported only after a successful exit, and after the CallBack has
                // run.
                if (statusListener != null) {
                    statusListener.onRoomStatusChanged(roomId, ChatRoomStatus.UNDEFINED);
                }
            }
        }.setCommandId(1002));
    }

    /**
     * Leaves several rooms in one request, under command id 1005. Both the success and the failure
     * callbacks are typed ExitChatRoomResult, so a partial failure can carry the list of rooms
     * that could not be left.
     */
    @Override
    public void exitChatRoom(List<Long> roomIds, CallBack<ExitChatRoomResult, ExitChatRoomResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomOuterClass.BatchExitChatroomReq, ChatroomOuterClass.BatchExitChatroomResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomOuterClass.BatchExitChatroomResp.newBuilder();
            }

            @Override
            protected ChatroomOuterClass.BatchExitChatroomReq buildRequest() {
                return ChatroomOuterClass.BatchExitChatroomReq.newBuilder()
                        .addAllRoomId(roomIds)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomOuterClass.BatchExitChatroomResp resp) {
                // One result object is created per reply and filled only on the failure paths. The
                // success path does not use it and passes null instead.
                ExitChatRoomResult data = new ExitChatRoomResult();
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        data.setResult(ErrorResults.linkError(errType, errCode));
                        callBack.onFail(data);
                    }
                    return;
                }

                // A non-SUCCESS reply may still be a partial success. The callback gets the error
                // plus the room ids the server listed, while the listener loop below still
                // releases the rooms that were not listed.
                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        data.setResult(ErrorResults.fromResponse(resp.getRet()));
                        data.setFailRoomIds(resp.getErrorRoomIdList());
                        callBack.onFail(data);
                    }
                    if (statusListener != null) {
                        // Rooms not reported as failed have been left
                        List<Long> errors = resp.getErrorRoomIdList();
                        for (long roomId : roomIds) {
                            // The flag starts true and is cleared only when the room appears in
                            // the server's error list. Example: requested [1, 2, 3] with errors
                            // [2] reports UNDEFINED for 1 and 3 only. With an empty error list,
                            // every requested room is reported.
                            boolean hasError = true;
                            for (long errorId : errors) {
                                if (roomId == errorId) {
                                    hasError = false;
                                    break;
                                }
                            }
                            if (hasError) {
                                statusListener.onRoomStatusChanged(roomId, ChatRoomStatus.UNDEFINED);
                            }
                        }
                    }
                    return;
                }

                // Full success has no per-room detail to return, so the callback gets null rather
                // than an empty ExitChatRoomResult.
                if (callBack != null) {
                    callBack.onSuccess(null);
                }

                // After a full success every requested room goes back to UNDEFINED, whether or
                // not a callback was given.
                if (statusListener != null) {
                    for (long roomId : roomIds) {
                        statusListener.onRoomStatusChanged(roomId, ChatRoomStatus.UNDEFINED);
                    }
                }
            }
        }.setCommandId(1005));
    }

    /**
     * Reads the current room info under command id 1010 and wraps the reply's chatroom message in
     * a ChatRoomInfoImpl. It does not touch the status listener, even though the room it names may
     * be one the user is in.
     */
    @Override
    public void fetchRoomInfo(long roomId, @Nullable CallBack<ChatRoomInfo, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomOuterClass.FetchChatroomInfoReq, ChatroomOuterClass.FetchChatroomInfoResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomOuterClass.FetchChatroomInfoResp.newBuilder();
            }

            @Override
            protected ChatroomOuterClass.FetchChatroomInfoReq buildRequest() {
                return ChatroomOuterClass.FetchChatroomInfoReq.newBuilder().setRoomId(roomId).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomOuterClass.FetchChatroomInfoResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(new ChatRoomInfoImpl(resp.getChatroom()));
                }
            }
        }.setCommandId(1010));
    }

    /**
     * Looks up members of one room by user id under command id 1031. Results come back in the
     * server's order for the chosen sort type, and ids with no member are handled entirely by the
     * server.
     */
    @Override
    public void fetchRoomMembersByIds(long roomId, @NonNull List<Long> ids, @NonNull FetchSortType sortType, @Nullable CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMember.GetChatroomMemberByIdsReq, ChatroomMember.GetChatroomMemberByIdsResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMember.GetChatroomMemberByIdsResp.newBuilder();
            }

            @Override
            protected ChatroomMember.GetChatroomMemberByIdsReq buildRequest() {
                // A sort value of 0 is mapped to the ascending enum constant. Any other value goes
                // through forNumber and so must match a number defined by the proto sort enum. The
                // same mapping is repeated in the keyword, role and type queries.
                return ChatroomMember.GetChatroomMemberByIdsReq.newBuilder()
                        .setRoomId(roomId)
                        .addAllUserIds(ids)
                        .setSortType(sortType.getValue() == 0 ?
                                ChatroomMember.ChatroomMemberFetchSortType.CHATROOM_MEMBER_FETCH_SORT_ASC :
                                ChatroomMember.ChatroomMemberFetchSortType.forNumber(sortType.getValue())).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMember.GetChatroomMemberByIdsResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                // Each entry is split into the member record and its remote ext map, which are
                // carried side by side in a ChatRoomMemberWrapper in reply order.
                if (callBack != null) {
                    List<ChatRoomMemberWrapper> list = new ArrayList<>();
                    List<ChatroomMember.ChatroomMemberInfo> memberInfoList = resp.getMembersList();
                    for (int i = 0; i < memberInfoList.size(); i++) {
                        ChatroomMember.ChatroomMemberInfo memberInfo = memberInfoList.get(i);
                        list.add(new ChatRoomMemberWrapper(new ChatRoomMemberImpl(memberInfo.getMember()), memberInfo.getRemoteExtMap()));
                    }
                    callBack.onSuccess(list);
                }
            }
        }.setCommandId(1031));
    }

    /**
     * Searches one room's members by keyword, with the server capping the result at limit, under
     * command id 1032. The sort and the reply handling match fetchRoomMembersByIds.
     */
    @Override
    public void fetchRoomMembersByKeyword(long roomId, @NonNull String keyword, int limit, @NonNull FetchSortType order, @Nullable CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMember.GetChatroomMemberByKeywordReq, ChatroomMember.GetChatroomMemberByKeywordResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMember.GetChatroomMemberByKeywordResp.newBuilder();
            }

            @Override
            protected ChatroomMember.GetChatroomMemberByKeywordReq buildRequest() {
                return ChatroomMember.GetChatroomMemberByKeywordReq.newBuilder()
                        .setRoomId(roomId)
                        .setKeyword(keyword)
                        .setLimit(limit)
                        .setSortType(order.getValue() == 0 ?
                                ChatroomMember.ChatroomMemberFetchSortType.CHATROOM_MEMBER_FETCH_SORT_ASC :
                                ChatroomMember.ChatroomMemberFetchSortType.forNumber(order.getValue())).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMember.GetChatroomMemberByKeywordResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    List<ChatRoomMemberWrapper> list = new ArrayList<>();
                    List<ChatroomMember.ChatroomMemberInfo> memberInfoList = resp.getMembersList();
                    for (int i = 0; i < memberInfoList.size(); i++) {
                        ChatroomMember.ChatroomMemberInfo memberInfo = memberInfoList.get(i);
                        list.add(new ChatRoomMemberWrapper(new ChatRoomMemberImpl(memberInfo.getMember()), memberInfo.getRemoteExtMap()));
                    }
                    callBack.onSuccess(list);
                }
            }
        }.setCommandId(1032));
    }

    /**
     * Pages through members holding one role, under command id 1033. time is sent as the
     * enter-time cursor and limit as the page size. Only a single role is added, though the
     * request accepts several.
     */
    @Override
    public void fetchRoomMembersByRole(long roomId, int role, long time, int limit, boolean isOnline, boolean excludeRobot, @NonNull FetchSortType order, @Nullable CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMember.GetChatroomMemberByRoleReq, ChatroomMember.GetChatroomMemberByRoleResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMember.GetChatroomMemberByRoleResp.newBuilder();
            }

            @Override
            protected ChatroomMember.GetChatroomMemberByRoleReq buildRequest() {
                // The booleans are inverted or renamed on the way to the request: isOnline true
                // sends include-offline false, and isOnline false sends include-offline true.
                // excludeRobot is written unchanged into the found-robot field.
                return ChatroomMember.GetChatroomMemberByRoleReq.newBuilder()
                        .setRoomId(roomId)
                        .addRole(role)
                        .setSortType(order.getValue() == 0 ?
                                ChatroomMember.ChatroomMemberFetchSortType.CHATROOM_MEMBER_FETCH_SORT_ASC :
                                ChatroomMember.ChatroomMemberFetchSortType.forNumber(order.getValue()))
                        .setEnterTime(time)
                        .setLimit(limit)
                        .setIsIncludeOffline(!isOnline)
                        .setFoundRobot(excludeRobot)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMember.GetChatroomMemberByRoleResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    List<ChatRoomMemberWrapper> list = new ArrayList<>();
                    List<ChatroomMember.ChatroomMemberInfo> memberInfoList = resp.getMembersList();
                    for (int i = 0; i < memberInfoList.size(); i++) {
                        ChatroomMember.ChatroomMemberInfo memberInfo = memberInfoList.get(i);
                        list.add(new ChatRoomMemberWrapper(new ChatRoomMemberImpl(memberInfo.getMember()), memberInfo.getRemoteExtMap()));
                    }
                    callBack.onSuccess(list);
                }
            }
        }.setCommandId(1033));
    }

    /**
     * Same paging as fetchRoomMembersByRole, but filtered by member type and under command id
     * 1030. It has no online flag, so include-offline is never set on this request.
     */
    @Override
    public void fetchRoomMembersByType(long roomId, @NonNull ChatRoomMemberType role, long time, int limit, boolean excludeRobot, @NonNull FetchSortType order, @Nullable CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMember.GetChatroomMemberByTypeReq, ChatroomMember.GetChatroomMemberByTypeResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMember.GetChatroomMemberByTypeResp.newBuilder();
            }

            @Override
            protected ChatroomMember.GetChatroomMemberByTypeReq buildRequest() {
                // The member type's value is converted with forNumber, so each ChatRoomMemberType
                // value has to have a matching number in the proto fetch-type enum.
                return ChatroomMember.GetChatroomMemberByTypeReq.newBuilder()
                        .setRoomId(roomId)
                        .addType(ChatroomMember.ChatroomMemberFetchMemberType.forNumber(role.getValue()))
                        .setSortType(order.getValue() == 0 ?
                                ChatroomMember.ChatroomMemberFetchSortType.CHATROOM_MEMBER_FETCH_SORT_ASC :
                                ChatroomMember.ChatroomMemberFetchSortType.forNumber(order.getValue()))
                        .setEnterTime(time)
                        .setLimit(limit)
                        .setFoundRobot(excludeRobot)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMember.GetChatroomMemberByTypeResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    List<ChatRoomMemberWrapper> list = new ArrayList<>();
                    List<ChatroomMember.ChatroomMemberInfo> memberInfoList = resp.getMembersList();
                    for (int i = 0; i < memberInfoList.size(); i++) {
                        ChatroomMember.ChatroomMemberInfo memberInfo = memberInfoList.get(i);
                        list.add(new ChatRoomMemberWrapper(new ChatRoomMemberImpl(memberInfo.getMember()), memberInfo.getRemoteExtMap()));
                    }
                    callBack.onSuccess(list);
                }
            }
        }.setCommandId(1030));
    }

    /**
     * Asks the server to put another user on a given mic position, under command id 1022. Success
     * only means the server accepted the request, and the callback receives null.
     */
    @Override
    public void inviteUpMic(long roomId, long userId, int position, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMicroOuterClass.InviteChatroomMicroReq, ChatroomMicroOuterClass.InviteChatroomMicroResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMicroOuterClass.InviteChatroomMicroResp.newBuilder();
            }

            @Override
            protected ChatroomMicroOuterClass.InviteChatroomMicroReq buildRequest() {
                return ChatroomMicroOuterClass.InviteChatroomMicroReq.newBuilder()
                        .setRoomId(roomId)
                        .setPosition(position)
                        .setUserId(userId)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMicroOuterClass.InviteChatroomMicroResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1022));
    }

    /**
     * Removes a user from a mic position under command id 1023. The user id and the position are
     * both sent, and on success the callback receives null.
     */
    @Override
    public void kickChatRoomMic(long roomId, long userId, int position, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMicroOuterClass.KickChatroomMicroReq, ChatroomMicroOuterClass.KickChatroomMicroResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMicroOuterClass.KickChatroomMicroResp.newBuilder();
            }

            @Override
            protected ChatroomMicroOuterClass.KickChatroomMicroReq buildRequest() {
                return ChatroomMicroOuterClass.KickChatroomMicroReq.newBuilder()
                        .setRoomId(roomId)
                        .setUserId(userId)
                        .setPosition(position)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMicroOuterClass.KickChatroomMicroResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1023));
    }

    /**
     * Kicks a member from the room for duration, under command id 1041. The option supplies the
     * room and user, and its two optional maps go into separate request fields.
     */
    @Override
    public void kickMember(@NonNull ChatRoomMemberOption option, long duration, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomKick.ChatroomMemberKickReq, ChatroomKick.ChatRoomMemberKickResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomKick.ChatRoomMemberKickResp.newBuilder();
            }

            @Override
            protected ChatroomKick.ChatroomMemberKickReq buildRequest() {
                // getExt goes into the remote ext field and getNotifyExt into the notify ext
                // field. Each is added only when it is non-null, so a null map just leaves that
                // field empty.
                ChatroomKick.ChatroomMemberKickReq.Builder builder = ChatroomKick.ChatroomMemberKickReq.newBuilder()
                        .setRoomId(option.getRoomId())
                        .setUserId(option.getUserId())
                        .setDuration(duration);
                if (option.getExt() != null) {
                    builder.putAllRemoteExt(option.getExt());
                }
                if (option.getNotifyExt() != null) {
                    builder.putAllNotifyExt(option.getNotifyExt());
                }
                return builder.build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomKick.ChatRoomMemberKickResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1041));
    }

    /**
     * Sets or clears the black-list mark on a member under command id 1042. The enable flag from
     * the option chooses between adding and removing, so one method serves both.
     */
    @Override
    public void markChatRoomBlack(@NonNull ChatRoomMemberOption option, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMember.SettingChatroomInBlackReq, ChatroomMember.SettingChatroomInBlackResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMember.SettingChatroomInBlackResp.newBuilder();
            }

            @Override
            protected ChatroomMember.SettingChatroomInBlackReq buildRequest() {
                // The member fields are built as a separate ChatroomMemberUpdatedField and then
                // wrapped with setData. markChatRoomMuted builds the same block.
                ChatroomMember.ChatroomMemberUpdatedField.Builder builder = ChatroomMember.ChatroomMemberUpdatedField.newBuilder()
                        .setRoomId(option.getRoomId())
                        .setUserId(option.getUserId())
                        .setEnable(option.isEnable());
                if (option.getExt() != null) {
                    builder.putAllRemoteExt(option.getExt());
                }
                if (option.getNotifyExt() != null) {
                    builder.putAllNotifyExt(option.getNotifyExt());
                }
                return ChatroomMember.SettingChatroomInBlackReq.newBuilder().setData(builder.build()).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMember.SettingChatroomInBlackResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1042));
    }

    /**
     * Sets or clears muting for a member under command id 1043. It builds the same member block as
     * markChatRoomBlack and adds duration on the outer request.
     */
    @Override
    public void markChatRoomMuted(@NonNull ChatRoomMemberOption option, long duration, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMember.SettingMuteMessageReq, ChatroomMember.SettingMuteMessageResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMember.SettingMuteMessageResp.newBuilder();
            }

            @Override
            protected ChatroomMember.SettingMuteMessageReq buildRequest() {
                ChatroomMember.ChatroomMemberUpdatedField.Builder builder = ChatroomMember.ChatroomMemberUpdatedField.newBuilder()
                        .setRoomId(option.getRoomId())
                        .setUserId(option.getUserId())
                        .setEnable(option.isEnable());
                if (option.getExt() != null) {
                    builder.putAllRemoteExt(option.getExt());
                }
                if (option.getNotifyExt() != null) {
                    builder.putAllNotifyExt(option.getNotifyExt());
                }
                // duration sits on the outer request, beside the member block, not inside it.
                return ChatroomMember.SettingMuteMessageReq.newBuilder()
                        .setData(builder.build())
                        .setDuration(duration)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMember.SettingMuteMessageResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1043));
    }

    /**
     * Defaults the direction to QUERY_OLD, which goes through pullMessageHistoryEx on to
     * pullMessageHistoryExType.
     */
    @Override
    public void pullMessageHistory(long roomId, long time, int limit, CallBack<List<ChatRoomMessage>, ErrorResult> callBack) {
        pullMessageHistoryEx(roomId, time, limit, QueryDirection.QUERY_OLD, callBack);
    }

    /**
     * Adds an empty type list and forwards everything else unchanged to pullMessageHistoryExType.
     */
    @Override
    public void pullMessageHistoryEx(long roomId, long time, int limit, QueryDirection direction, CallBack<List<ChatRoomMessage>, ErrorResult> callBack) {
        pullMessageHistoryExType(roomId, time, limit, direction, Collections.<MsgTypeEnum>emptyList(), callBack);
    }

    /**
     * Reads history through MsgService, not through a chat room request. callBack is called
     * directly on both paths without a null check, so callers of this method and its two wrappers
     * must pass one.
     */
    @Override
    public void pullMessageHistoryExType(long roomId, long startTime, int limit, QueryDirection direction, List<MsgTypeEnum> msgTypes, CallBack<List<ChatRoomMessage>, ErrorResult> callBack) {
        // MsgService takes a message, not a room id and time, so an empty chat room message
        // stamped with startTime is built to serve as the query anchor.
        IMMessage anchor = MessageBuilder.createEmptyMessage(roomId, SessionType.CHATROOM, startTime);
        ServiceProvider.getService(MsgService.class).pullMessageHistoryExType(anchor, 0L, limit, direction, msgTypes, new CallBack<List<IMMessage>, ErrorResult>() {
            // MsgService's ErrorResult is passed through unchanged.
            @Override
            public void onFail(ErrorResult errorResult) {
                callBack.onFail(errorResult);
            }

            @Override
            public void onSuccess(List<IMMessage> result) {
                // The result list can come out shorter than what MsgService returned, because of
                // the filters below. It keeps MsgService's order.
                List<ChatRoomMessage> messages = new ArrayList<>();
                // Only chat room messages are accepted here. A message with another session type
                // is skipped.
                for (IMMessage data : result) {
                    if (!SessionType.CHATROOM.equals(data.getSessionType())) {
                        continue;
                    }
                    ChatRoomMessageImp message = new ChatRoomMessageImp();
                    message.setMsgId(data.getMsgID());
                    message.setMsgType(data.getMsgType());
                    message.setFrom(data.getFrom());
                    message.setSession(new SessionImp(data.getSessionId(), data.getSessionType()));
                    message.setText(data.getText());
                    // Notifications are not kept as a raw attachment. They are unwrapped into a
                    // ChatRoomNotificationImpl, which assumes the attachment is a
                    // NotificationAttachment. A notification whose content type is not CHATROOM
                    // is also skipped.
                    if (message.getMsgType() == MsgTypeEnum.notification) {
                        NotificationAttachment attachment = (NotificationAttachment) data.getAttachment();
                        BaseServiceNotification.NotificationContent content = attachment.getNotificationContent();
                        if (!BaseServiceNotification.NotificationType.CHATROOM.equals(content.getType())) {
                            continue;
                        }
                        ChatroomNotification.ChatroomNotificationContent notificationContent = content.getChatroomNotificationContent();
                        ChatRoomNotificationImpl notification = new ChatRoomNotificationImpl(notificationContent);
                        message.setChatRoomNotification(notification);
                    } else {
                        message.setAttachment(data.getAttachment());
                    }
                    // A new MsgSetting is made holding only the history and route flags.
                    // data.getMsgSetting() is read without a null check, so every IMMessage
                    // reaching this point must carry one.
                    MsgSetting setting = new MsgSetting();
                    setting.setEnableHistory(data.getMsgSetting().isEnableHistory());
                    setting.setEnableRoute(data.getMsgSetting().isEnableRoute());
                    message.setMsgSetting(setting);
                    message.setRemoteExt(data.getRemoteExt());
                    message.setTimeStamp(data.getTimestamp());
                    message.setClientType(data.getSenderClientType());
                    message.setCustomInfo(data.getCustomInfo());
                    messages.add(message);
                }
                // Called once with the filtered list, which is empty when every message was
                // skipped or none came back.
                callBack.onSuccess(messages);
            }
        });
    }

    /**
     * Reads the room's current mic entries under command id 1025, converting them exactly as
     * editMicPositionInfo does.
     */
    @Override
    public void queueMic(long roomId, CallBack<List<MicroInfo>, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMicroOuterClass.QueryChatroomMicroReq, ChatroomMicroOuterClass.QueryChatroomMicroResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMicroOuterClass.QueryChatroomMicroResp.newBuilder();
            }

            @Override
            protected ChatroomMicroOuterClass.QueryChatroomMicroReq buildRequest() {
                return ChatroomMicroOuterClass.QueryChatroomMicroReq.newBuilder().setRoomId(roomId).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMicroOuterClass.QueryChatroomMicroResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    List<ChatroomMicroOuterClass.ChatroomMicro> roomMicrosList = resp.getRoomMicrosList();
                    List<MicroInfo> list = new ArrayList<>();
                    for (ChatroomMicroOuterClass.ChatroomMicro roomMicro : roomMicrosList) {
                        list.add(new MicroInfoImpl(roomMicro));
                    }
                    callBack.onSuccess(list);
                }
            }
        }.setCommandId(1025));
    }

    /**
     * Hands the message straight to MsgService. A ChatRoomMessage is passed where MsgService
     * expects its own message type, and no chat room request or status change happens here.
     */
    @Override
    public void sendMessage(@NonNull ChatRoomMessage message, CallBack<Void, ErrorResult> callBack) {
        ServiceProvider.getService(MsgService.class).sendMessage(message, callBack);
    }

    /**
     * Puts the current user on a mic position under command id 1020. It mirrors downMic, and the
     * success value is null.
     */
    @Override
    public void upMic(long roomId, int position, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMicroOuterClass.UpChatroomMicroReq, ChatroomMicroOuterClass.UpChatroomMicroResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMicroOuterClass.UpChatroomMicroResp.newBuilder();
            }

            @Override
            protected ChatroomMicroOuterClass.UpChatroomMicroReq buildRequest() {
                return ChatroomMicroOuterClass.UpChatroomMicroReq.newBuilder()
                        .setRoomId(roomId)
                        .setPosition(position)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMicroOuterClass.UpChatroomMicroResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1020));
    }

    /**
     * Changes only the seat status. MicroMICStatus.UNDEFINED and a null ext are passed for the
     * parts this call does not change.
     */
    @Override
    public void updateMicPosition(long roomId, int position, @NonNull MicroPositionStatus positionStatus, CallBack<List<MicroInfo>, ErrorResult> callBack) {
        editMicPositionInfo(roomId, position, positionStatus, MicroMICStatus.UNDEFINED, null, callBack);
    }

    /**
     * Sends a new mic token for the room under command id 1026. The token is set directly on the
     * request, so it must not be null.
     */
    @Override
    public void updateMicToken(long roomId, String token, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomMicroOuterClass.UpdateChatroomMicroTokenReq, ChatroomMicroOuterClass.UpdateChatroomMicroTokenResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomMicroOuterClass.UpdateChatroomMicroTokenResp.newBuilder();
            }

            @Override
            protected ChatroomMicroOuterClass.UpdateChatroomMicroTokenReq buildRequest() {
                return ChatroomMicroOuterClass.UpdateChatroomMicroTokenReq.newBuilder()
                        .setRoomId(roomId)
                        .setToken(token)
                        .build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomMicroOuterClass.UpdateChatroomMicroTokenResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1026));
    }

    /**
     * Changes only the mic voice status, passing MicroPositionStatus.UNDEFINED for the seat status
     * and a null ext.
     */
    @Override
    public void updateMicVoice(long roomId, int position, @NonNull MicroMICStatus micStatus, CallBack<List<MicroInfo>, ErrorResult> callBack) {
        editMicPositionInfo(roomId, position, MicroPositionStatus.UNDEFINED, micStatus, null, callBack);
    }

    /**
     * Sends changed room fields under command id 1011. Only the entries present in the update map
     * are sent, and isNeedNotify is always written.
     */
    @Override
    public void updateRoomInfo(@NonNull ChatRoomUpdateInfo roomInfo, CallBack<Void, ErrorResult> callBack) {
        ServiceProxy.getInstance().enqueueTask(new ProtoCallTask<ChatroomOuterClass.ChatroomUpdateReq, ChatroomOuterClass.ChatroomUpdateResp>() {
            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return ChatroomOuterClass.ChatroomUpdateResp.newBuilder();
            }

            @Override
            protected ChatroomOuterClass.ChatroomUpdateReq buildRequest() {
                // Each map entry becomes one field whose type is the tag's number converted with
                // forNumber and whose content is the string value. Example: two entries give two
                // fields, in the map's iteration order. getUpdateInfo must not be null, and an
                // empty map sends a request with no fields.
                List<ChatroomOuterClass.ChatroomInfoField> fieldList = new ArrayList<>();
                for (Map.Entry<ChatroomUpdateTag, String> entry : roomInfo.getUpdateInfo().entrySet()) {
                    fieldList.add(ChatroomOuterClass.ChatroomInfoField.newBuilder()
                            .setType(ChatroomOuterClass.ChatroomUpdateTag.forNumber(entry.getKey().getValue()))
                            .setContent(entry.getValue()).build());
                }
                // The notify ext map is added only when non-null, and the fields list is attached
                // last.
                ChatroomOuterClass.ChatroomUpdateReq.Builder builder = ChatroomOuterClass.ChatroomUpdateReq.newBuilder().setRoomId(roomInfo.getRoomId()).setNeedNotify(roomInfo.isNeedNotify());
                if (roomInfo.getNotifyExt() != null) {
                    builder.putAllNotifyExt(roomInfo.getNotifyExt());
                }
                return builder.addAllUpdatedInfo(fieldList).build();
            }

            @Override
            protected void onResponse(int errType, int errCode, ChatroomOuterClass.ChatroomUpdateResp resp) {
                if (errType != 0) {
                    Log.e(TAG, "errType:%d, errCode:%d", errType, errCode);
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.linkError(errType, errCode));
                    }
                    return;
                }

                if (!ErrorCodeOuterClass.ErrorCode.SUCCESS.equals(resp.getRet().getErrorCode())) {
                    if (callBack != null) {
                        callBack.onFail(ErrorResults.fromResponse(resp.getRet()));
                    }
                    return;
                }

                // The reply carries only its ret block, so success returns null and nothing local
                // is updated.
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        }.setCommandId(1011));
    }

}
