package com.dratavan.xchat_android_core.auth;

import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomInviteInfo;

import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

/**
 * Login, account and phone-verification operations. Most requests return a Single stream that emits a
 * String.
 */
public interface IAuthModel extends IModel {

    /**
     * Account login, IM login and chat room SDK login are queried separately, through three
     * different methods.
     */
    boolean isLogin();

    boolean isImLogin();

    boolean isChatRoomSdkLogin();

    /**
     * Returns nothing, so a caller cannot wait on this login's result through this method.
     */
    void nimSdkLogin();

    void bralaVanSdkLogin();

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     * @return
     */
    Single<String> login(String phone, String code, String loginType);

    /**
     * 登录请求
     *
     * @param phone
     * @param pwd
     * @return
     */
    Single<String> login(String phone, String pwd, String code, String loginType);

    /**
     * 获取当前登录用户的uid
     *
     * @return
     */
    long getCurrentUid();

    String getTicket();

    /**
     * 重置帐号及用户信息，退出登录时调用
     */
    void reset();

    /**
     * 请求短信验证码
     *
     * @param phone
     * @return
     */
    Single<String> requestSMSCode(String phone, int type);

    /**
     * 微信授权登录
     *
     * @param wxUnionId 授权码
     * @return
     */
    Single<String> wxLogin(String wxUnionId);

    /**
     * qq 授权登录
     *
     * @param qqOpen
     * @return
     */
    Single<String> qqLogin(String qqOpen);

    /**
     * 重置密码
     *
     * @param phone       手机
     * @param verifyCode  验证码
     * @param newPassword 新的密码
     * @return
     */
    Single<String> requestResetPsw(String phone, String verifyCode, String newPassword);

    /**
     * 设置登录密码
     *
     * @param password
     * @param verifyCode
     * @return
     */
    Single<String> setLoginPwd(String password, String verifyCode);

    /**
     * 注册
     *
     * @param phone
     * @param smsCode
     * @param pwd
     * @return
     */
    Single<String> register(String phone, String smsCode, String pwd, String nickname);

    /**
     * 登出
     *
     * @return
     */
    Single<String> logout();

    /**
     * 获取第三方登录的信息
     *
     * @return
     */
    ThirdUserInfo getThirdUserInfo();

    /**
     * 设置第三方登录信息
     *
     * @param userInfo
     */
    void setThirdUserInfo(ThirdUserInfo userInfo);

    /**
     * 发送忘记密码的验证码
     *
     * @param smsCode
     * @return
     */
    Single<ResponseBody> getVerificationCode(String smsCode);

    /**
     * 修改登录密码
     *
     * @param oldPassword
     * @param newPassword
     * @param verifyCode
     * @return
     */
    Single<String> modifyLoginPwd(String oldPassword, String newPassword, String verifyCode);

    /**
     * 获取房间邀请信息
     */
    Single<ServiceResult<RoomInviteInfo>> getRoomInvite(String  roomId,String uid);

    /**
     * Takes no credentials, so any it needs must already be held by the implementation.
     */
    Single<String> autoLogin();

    /**
     * 短信验证码登录
     */
    Single<String> smsCodeLogin(String smsCode, String userPhone, String type);

    /***
     * 短信验证码登录助手登录
     * @param userPhone
     * @param loginType
     * @return
     */
    Single<String> smsLoginCodeVoice(String userPhone, int loginType);

    /**
     * Unlike requestSMSCode, this takes no type argument.
     */
    Single<String> getSMSCode(String phone);

    /**
     * 判断有没有绑定手机号
     * @return
     */
    Single<String> isBindPhone();

    /**
     * 绑定手机号
     * @param phone
     * @param code
     * @return
     */
    Single<String> bindPhone(String phone, String code);
    /**
     * 一键登录
     */
    Single<String> oneClickLogin(String accessToken, String loginType);
    /**
     * 一键绑定手机
     */
    Single<String> oneClickBindPhone(String token);
}
