/*
 * Reacts to authentication events on the default EventBus, but only after register has been
 * called. Every handler runs on the main thread. A login event opens the main screen from the top
 * activity in ActivityStack and starts the user model's login stream. A logout event tears down
 * the user model, both IM managers and the user-info cache. A successful IM SDK login initializes
 * those managers again. The bind-phone and complete-info events route from the top activity into
 * their screens, and navigation is skipped when the stack has no top activity.
 */
package app.login

import android.annotation.SuppressLint
import android.content.Intent
import com.netease.nim.uikit.api.NimUIKit
import com.tencent.bugly.crashreport.CrashReport
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.MainActivity
import com.dratavan.erban.ui.login.activity.BinderPhoneActivity
import com.dratavan.xchat_android_core.Env
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.auth.event.LoginEvent
import com.dratavan.xchat_android_core.auth.event.LogoutEvent
import com.dratavan.xchat_android_core.im.BusinessUserInfoProvider
import com.dratavan.xchat_android_core.manager.IMMessageManager
import com.dratavan.xchat_android_core.manager.IMSystemMsgManager
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.event.NeedBindPhoneEvent
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.activity.ActivityStack
import logging.AppLogger
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录事件处理类
 */
object LoginEventHandler {
    /**
     * Lets Java callers write LoginEventHandler.register() directly. Call it only once, because
     * EventBus throws if the same subscriber is registered twice.
     */
    @JvmStatic
    fun register() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onLoginEvent(event: LoginEvent) {
        // The handler has no context of its own, so it borrows the topmost activity. The reference
        // may be null or cleared, so both cases are checked.
        val activityRef = ActivityStack.getInstance().topActivityRef
        if (activityRef?.get() != null) {
            val context = activityRef.get()
            // When the activity is not alive, neither the main screen nor onLogin runs.
            if (ActivityUtil.isActivityAlive(context)) {
                MainActivity.start(context, event.intent)
                // subscribe() is what starts the stream, and its Disposable is dropped, which is
                // why CheckResult is suppressed.
                UserModel.get().onLogin(event.type)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribe()
            }
        }
        // 登录上报个人信息
        CrashReport.setUserId(BasicConfig.INSTANCE.getAppContext(), AuthModel.get().getCurrentUid().toString())
        // Runs on every login event, even when no activity was found.
        Env.setFirstOpen()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        UserModel.get().onLogout()
        // Undoes the init calls made in onNimSdkLoginSuccess.
        IMSystemMsgManager.get().unInit()
        IMMessageManager.get().unInit()
        (NimUIKit.getUserInfoProvider() as BusinessUserInfoProvider).clearCache()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedBindPhoneEvent(event: NeedBindPhoneEvent) {
        val activityRef = ActivityStack.getInstance().topActivityRef
        if (activityRef?.get() != null) {
            val context = activityRef.get()
            val intent = Intent(context, BinderPhoneActivity::class.java)
            // The type travels as its name string, so the receiving screen must read it back under
            // this key.
            intent.putExtra("KEY_LOGIN_TYPE", event.type.name)
            context?.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedCompleteInfo(event: NeedCompleteInfoEvent) {
        AppLogger.info("Main", "receive event")
        val activityRef = ActivityStack.getInstance().topActivityRef
        if (activityRef?.get() != null) {
            val context = activityRef.get()
            AppLogger.info("Main", "show add info page")
            // Unlike the login handler, this one does no alive check before navigating.
            ActivityNavigator.startAddUserInfo(context, event.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNimSdkLoginSuccess(event: NimSdkLoginSuccess) {
        IMSystemMsgManager.get().init()
        IMMessageManager.get().init()
    }
}
