/*
 * Tracks this client's login state and drives it through UNLOGIN, LOGINING and LOGINED. login
 * builds a LoginRequest and hands it to ServiceProxy; the request's callback moves the state on
 * and completes the caller's stored callback. logout sends a network request and resets the state
 * whatever the reply is. Connection failures reported to onConnectStatus end a login that is still
 * running. Every change is published through AuthServiceObserveImpl.notifyStatus, so that service
 * must exist in ServiceProvider before this constructor runs.
 */
package com.evveza.im.business.auth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evveza.im.business.BaseServiceImpl;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.ServiceProvider;
import com.evveza.im.business.auth.constant.AuthStatusCode;
import com.evveza.im.business.auth.login.LoginRequest;
import com.evveza.im.business.chatroom.ChatRoomServiceObserverImpl;
import com.evveza.im.business.chatroom.ChatRoomServiceObserver;
import com.evveza.im.business.status.ConnectObserveService;
import com.evveza.im.business.status.LinkConnectObserve;
import com.evveza.im.business.status.constant.ConnectStatus;
import com.evveza.im.constants.ErrorCode;
import com.evveza.im.service.ServiceProxy;
import com.evveza.im.task.NetworkRequest;
import com.evveza.mars.xlog.Log;

public class AuthServiceImpl extends BaseServiceImpl implements AuthService, LinkConnectObserve {
    private static final String TAG = "AuthServiceImp";
    //登陆请求(登陆中才不为空)
    private volatile LoginRequest loginRequest;

    //保存回调(登陆中才不为空)
    private volatile CallBack<String, ErrorResult> loginCallback;

    /**
     * Only login, the login callbacks, logout and the reset change this. A new login is accepted
     * only while the status is UNLOGIN.
     */
    private volatile AuthStatusCode status = AuthStatusCode.UNLOGIN;

    private AuthServiceObserveImpl authObserver;

    public AuthServiceImpl() {
        // The second argument true registers this object, so onConnectStatus receives link changes
        // from then on.
        ServiceProvider.getService(ConnectObserveService.class).observeConnectStatus(this, true);
        // The cast requires the registered AuthServiceObserve to be AuthServiceObserveImpl,
        // because notifyStatus is package-private there.
        authObserver = (AuthServiceObserveImpl) ServiceProvider.getService(AuthServiceObserve.class);
    }

    /**
     * This does not notify observers, so every caller follows it with notifyStatus.
     * AuthServiceObserveImpl also calls it when a kick broadcast arrives.
     */
    void resetLoginState() {
        ServiceProxy.getInstance().cleanAuthCall();
        status = AuthStatusCode.UNLOGIN;
    }

    boolean isLogined() {
        return AuthStatusCode.LOGINED.equals(status);
    }

    @Override
    public void login(@NonNull String authToken, CallBack<String, ErrorResult> callback) {
        if (TextUtils.isEmpty(authToken)) {
            Log.e(TAG, "authToken is necessary!");
            callback.onFail(new ErrorResult(ErrorCode.AUTH_TOKEN_EMPTY));
            return;
        }
        // A second login while LOGINING or LOGINED fails at once and leaves the running request
        // and its callback untouched.
        if (!AuthStatusCode.UNLOGIN.equals(status)) {
            callback.onFail(new ErrorResult(ErrorCode.LOGIC_ERROR.getCode(), "已经登陆过了"));
            return;
        }
        // The status is set before the request is handed over, so a duplicate call made during the
        // round trip is rejected by the check above.
        status = AuthStatusCode.LOGINING;
        authObserver.notifyStatus(status);
        // The caller's callback is kept in a field so logout or a failure can complete it. Each
        // path clears it after use, so it fires at most once.
        this.loginCallback = callback;

        //构造登陆请求,交给ServiceProxy处理
        loginRequest = new LoginRequest(authToken, new CallBack<String, ErrorResult>() {
            @Override
            public void onFail(ErrorResult errorResult) {
                //登陆失败
                loginRequest = null;
                // The reset runs before the notify, so observers receive UNLOGIN.
                resetLoginState();
                authObserver.notifyStatus(status);
                Log.e(TAG, "errCode:%d, msg:%s", errorResult.getErrorCode(), errorResult.getErrorMsg());
                if (loginCallback != null) {
                    loginCallback.onFail(errorResult);
                    loginCallback = null;
                }
            }

            @Override
            public void onSuccess(String param) {
                //登陆成功
                loginRequest = null;
                status = AuthStatusCode.LOGINED;
                authObserver.notifyStatus(status);
                if (loginCallback != null) {
                    loginCallback.onSuccess(param);
                    loginCallback = null;
                }
            }
        });
        // Handing the request to ServiceProxy starts the login. The result comes back through
        // LoginRequest.onAuthResult into the callback above.
        ServiceProxy.getInstance().setAuthCall(loginRequest);
    }

    @Override
    public void logout(CallBack<String, ErrorResult> callback) {
        // Logging out while already logged out succeeds locally with no network call. The repeated
        // notify produces no event, because notifyStatus skips unchanged values.
        if (status == AuthStatusCode.UNLOGIN) {
            Log.w(TAG, "call logout when AuthStatusCode.UNLOGIN!");
            authObserver.notifyStatus(status);
            if (callback != null) {
                callback.onSuccess("success");
            }
            return;
        }
        //logout时清理聊天室信息
        ChatRoomServiceObserverImpl chatRoomService = (ChatRoomServiceObserverImpl) ServiceProvider.getService(ChatRoomServiceObserver.class);
        if (chatRoomService != null) {
            chatRoomService.clearRooms();
        }
        // Sends command 801 with flags 0 and an empty body. The state is reset only when the
        // response arrives.
        ServiceProxy.getInstance().enqueueTask(new NetworkRequest() {
            @Override
            protected void onResponse(int errorType, int errorCode, byte[] responseData) {
                // The error is only logged. Any reply, failed or not, ends in the logged-out
                // state.
                if (errorType != 0 && responseData == null) {
                    //异常错误码
                    Log.e(TAG, "logout mars error errorType:%d,errorCode:%d", errorType, errorCode);
                }
                resetLoginState();
                authObserver.notifyStatus(status);
                // A login still in progress ends with the logout, so its caller gets a failure.
                loginRequest = null;
                if (loginCallback != null) {
                    loginCallback.onFail(new ErrorResult(ErrorCode.LOGIC_ERROR));
                    loginCallback = null;
                }
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }

            @Override
            protected byte[] buildRequestBody() {
                return new byte[0];
            }

        }.setCmdId(801).setFlags(0));
    }

    @Override
    public void onConnectStatus(ConnectStatus status) {
        switch (status) {
            case SERVER_DOWN:
            case SERVER_FAILED:
            case GATEWAY_FAILED:
            case NETWORK_UNKNOWN:
            case NETWORK_UNAVAILABLE:
                // Only a login still in progress is ended here. A LOGINED session is left alone,
                // and AuthServiceObserveImpl reports LOSE_CONNECTION for it instead.
                if (this.status.equals(AuthStatusCode.LOGINING)) {
                    resetLoginState();
                    authObserver.notifyStatus(this.status);
                    //登陆中连接异常,马上返回登陆异常
                    if (loginRequest != null) {
                        ErrorCode errorCode = ErrorCode.LINK_ERROR;
                        // This runs the failure path of the login callback, which resets again and
                        // completes the caller with LINK_ERROR. That second notify of UNLOGIN is
                        // skipped as unchanged.
                        loginRequest.callback.onFail(new ErrorResult(errorCode.getCode(), errorCode.getDesc()));
                        loginRequest = null;
                    }
                }
                break;
        }
    }
}
