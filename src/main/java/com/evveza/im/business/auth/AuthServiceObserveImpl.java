/*
 * Holds the last published auth status and fans out each change to the registered status
 * observers. It listens for push command 802, parses it as a login-kicked broadcast, resets
 * AuthServiceImpl, clears chat rooms and publishes the kick reason followed by UNLOGIN. Connection
 * events are mapped to LOGINED, LOGINING or LOSE_CONNECTION, but only while AuthServiceImpl
 * reports a completed login. AuthServiceImpl is fetched from ServiceProvider and cast, so that
 * concrete class must be registered.
 */
package com.evveza.im.business.auth;

import androidx.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evveza.im.business.BaseServiceImpl;
import com.evveza.im.business.Observer;
import com.evveza.im.business.ServiceProvider;
import com.evveza.im.business.auth.constant.AuthStatusCode;
import com.evveza.im.business.auth.entity.OnlineClient;
import com.evveza.im.business.chatroom.ChatRoomServiceObserverImpl;
import com.evveza.im.business.chatroom.ChatRoomServiceObserver;
import com.evveza.im.business.status.ConnectObserveService;
import com.evveza.im.business.status.LinkConnectObserve;
import com.evveza.im.business.status.constant.ConnectStatus;
import com.evveza.im.push.Broadcast;
import com.evveza.im.push.PushListener;
import com.evveza.im.service.ServiceProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wjhd.baseservice.proto.BaseService;

public class AuthServiceObserveImpl extends BaseServiceImpl implements AuthServiceObserve, PushListener, LinkConnectObserve {
    /**
     * A copy-on-write list lets an observer register or unregister from inside onEvent while the
     * loop is iterating.
     */
    private List<Observer<AuthStatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private List<Observer<List<OnlineClient>>> clientObservers = new ArrayList<>();
    /**
     * The starting value is INVALID, so the first notify of any other status is delivered.
     */
    private AuthStatusCode status = AuthStatusCode.INVALID;


    public AuthServiceObserveImpl() {
        //注册认证广播
        ServiceProxy.getInstance().addListener(802, this);
        ServiceProvider.getService(ConnectObserveService.class).observeConnectStatus(this, true);
    }

    /**
     * Repeats are dropped. For example, LOGINING followed by LOGINING gives observers one event.
     */
    void notifyStatus(AuthStatusCode status) {
        if (this.status.equals(status)) {
            return;
        }
        this.status = status;
        for (Observer<AuthStatusCode> observer : statusObservers) {
            observer.onEvent(status);
        }
    }

    @Override
    public void onReceive(Broadcast bcst) {
        if (bcst.cmdId != 802) {
            //不是被踢广播
            return;
        }
        try {
            // If the payload does not parse, the exception is caught below and no state changes.
            BaseService.LoginKickedBcst kickedBcst = BaseService.LoginKickedBcst.newBuilder().mergeFrom(bcst.data).build();
            // A reason other than client or server leaves the status as INVALID.
            AuthStatusCode newStatus = AuthStatusCode.INVALID;
            if (kickedBcst.getReason().equals(BaseService.LoginKickReason.LOGIN_KICK_REASON_BY_CLIENT)) {
                newStatus = AuthStatusCode.KICK_BY_OTHER_CLIENT;
            } else if (kickedBcst.getReason().equals(BaseService.LoginKickReason.LOGIN_KICK_REASON_BY_SERVER)) {
                newStatus = AuthStatusCode.KICK_BY_SERVER;
            } else {
                kickedBcst.getReason().equals(BaseService.LoginKickReason.LOGIN_KICK_REASON_BY_UNDEFINED);
            }
            //被踢退出房间
            AuthServiceImpl authService = (AuthServiceImpl) ServiceProvider.getService(AuthService.class);
            // Only the login state and ServiceProxy's auth call are cleared here. A pending login
            // callback in AuthServiceImpl is not completed.
            authService.resetLoginState();
            ChatRoomServiceObserverImpl chatRoomService = (ChatRoomServiceObserverImpl) ServiceProvider.getService(ChatRoomServiceObserver.class);
            if (chatRoomService != null) {
                chatRoomService.clearRooms();
            }

            // Observers see two events in order, for example LOGINED, then KICK_BY_SERVER, then
            // UNLOGIN.
            notifyStatus(newStatus);
            notifyStatus(AuthStatusCode.UNLOGIN);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        // Passing null for 802 replaces this object as the listener for that command.
        ServiceProxy.getInstance().addListener(802, null);
        super.finalize();
    }

    @Override
    public void observeOnlineStatus(@NonNull Observer<AuthStatusCode> observe, boolean register) {
        if (register) {
            statusObservers.add(observe);
            AuthServiceImpl authService = (AuthServiceImpl) ServiceProvider.getService(AuthService.class);
            // A new observer gets the current state at once, reduced to LOGINED or UNLOGIN even
            // when the last published value was LOGINING or LOSE_CONNECTION. This call bypasses
            // the repeat check and leaves this.status unchanged.
            observe.onEvent(authService.isLogined() ? AuthStatusCode.LOGINED : AuthStatusCode.UNLOGIN);
        } else {
            statusObservers.remove(observe);
        }
    }

    @Override
    public void onConnectStatus(ConnectStatus status) {
        AuthServiceImpl authService = (AuthServiceImpl) ServiceProvider.getService(AuthService.class);
        // These published values do not change AuthServiceImpl's own status, which stays LOGINED,
        // so a later CONNECTED restores LOGINED for observers. Statuses without a case are
        // ignored.
        switch (status) {
            case CONNECTED:
                if (authService.isLogined()) {
                    //连接成功且已经登陆,恢复登陆状态
                    this.notifyStatus(AuthStatusCode.LOGINED);
                }
                break;
            case CONNECTTING:
                if (authService.isLogined()) {
                    this.notifyStatus(AuthStatusCode.LOGINING);
                }
                break;
            case SERVER_DOWN:
            case SERVER_FAILED:
            case GATEWAY_FAILED:
            case NETWORK_UNKNOWN:
            case NETWORK_UNAVAILABLE:
                if (authService.isLogined()) {
                    //已经成功登陆,进入暂时断开连接状态
                    this.notifyStatus(AuthStatusCode.LOSE_CONNECTION);
                }
                break;
        }
    }
}
