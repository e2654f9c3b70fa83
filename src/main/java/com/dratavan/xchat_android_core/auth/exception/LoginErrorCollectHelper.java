/*
 * Reports login failures to the statistics manager through a single shared instance. statistics
 * sorts each error by type: banned-account, phone-code and fail-reason exceptions are skipped. Any
 * other error is sent as a login-failed event whose map holds the caller's origin string and the
 * error message.
 */
package com.dratavan.xchat_android_core.auth.exception;

import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 收集登录失败信息
 */
public class LoginErrorCollectHelper {

    /**
     * Lazy holder idiom: INSTANCE is created when SingletonHolder is first loaded, on the first
     * getInstance call, and JVM class initialization ensures that happens only once.
     */
    private static class SingletonHolder {
        private static final LoginErrorCollectHelper INSTANCE = new LoginErrorCollectHelper();

        static LoginErrorCollectHelper getInstance() {
            return LoginErrorCollectHelper.SingletonHolder.INSTANCE;
        }
    }

    public static LoginErrorCollectHelper getInstance() {
        return LoginErrorCollectHelper.SingletonHolder.getInstance();
    }

    private LoginErrorCollectHelper() {
    }

    public void statistics(String from, Throwable e) {
        if (e instanceof BanAccountException) {
            //账号已被禁用，不统计
        } else if (e instanceof ShowPhoneCodeException) {
            //不统计
        } else if (e instanceof FailReasonException) {
            //已有失败原因，不统计
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("from", from);
            map.put("error", e.getMessage());
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_FAILED, "登录失败", map);
        }
    }
}
