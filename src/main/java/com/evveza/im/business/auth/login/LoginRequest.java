/*
 * Adapts the login listener result to a CallBack. It supplies the auth token through getAuthToken
 * and turns error code 0 into onSuccess("") and any other code into onFail with that code and
 * message.
 */
package com.evveza.im.business.auth.login;

import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.ipc.AuthCallbackWrapper;

public class LoginRequest extends AuthCallbackWrapper.LoginListener {


    private String authToken;

    /**
     * This field is public because AuthServiceImpl calls it directly to fail a login when the link
     * drops.
     */
    public CallBack<String, ErrorResult> callback;

    public LoginRequest(String authToken, CallBack<String, ErrorResult> callback) {
        this.authToken = authToken;
        this.callback = callback;
    }

    @Override
    public void onAuthResult(int errorCode, String errorMessage) {
        if (errorCode == 0) {
            if (callback != null)
                this.callback.onSuccess("");
        } else {
            if (callback != null) {
                this.callback.onFail(new ErrorResult(errorCode, errorMessage));
            }
        }
    }

    @Override
    public String getAuthToken() {
        return authToken;
    }
}
