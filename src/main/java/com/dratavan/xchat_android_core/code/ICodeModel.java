/*
 * Contract for asking the server to send a verification code to a phone.
 */
package com.dratavan.xchat_android_core.code;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

public interface ICodeModel extends IModel {
    /**
     * 发送验证码
     */
    Single<String> sendCode(String phoneNum, int codeType);
}
