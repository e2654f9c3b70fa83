/*
 * Handles JPush SDK callbacks; most are only logged. Custom messages and registration completion
 * are rebroadcast as intents with fixed actions. A notification click parses the notification's
 * JSON extras into an AssistantMsgInfo. If a live top activity exists, it routes there through
 * DeepLinkRouter, or opens MainActivity when there is no routing data. Otherwise it starts
 * SplashActivity in a new task, carrying the routing fields as extras.
 */
package com.solnobex.android.asmr.jpush

import app.activity.ActivityStack
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.dratavan.erban.MainActivity
import com.dratavan.erban.other.activity.SplashActivity
import com.dratavan.erban.ui.im.DeepLinkRouter
import com.dratavan.xchat_android_core.im.custom.bean.AssistantMsgInfo
import com.dratavan.xchat_android_core.utils.ActivityUtil
import logging.AppLogger

class PushMessageReceiver : JPushMessageReceiver() {
    private val TAG: String = "PushMessageReceiver"
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        AppLogger.info(TAG, "[onCommandResult] $cmdMessage")
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        AppLogger.info(TAG, "[onMessage] $customMessage")
        // Forwards the custom message payload under the "msg" extra to any receiver registered for
        // this action.
        val msgIntent = Intent("com.jiguang.demo.message")
        msgIntent.putExtra("msg", customMessage.message)
        context.sendBroadcast(msgIntent)
    }

    /**
     * 推送通知栏点击事件
     */
    override fun onNotifyMessageOpened(
        context: Context,
        message: NotificationMessage
    ) {
        AppLogger.info(TAG, "[onNotifyMessageOpened]:$message")
        val jsonStr = message.notificationExtras
        val currentActivity = ActivityStack.getInstance().topActivityRef?.get()

        // Empty or null extras give null. JSON that Gson cannot parse throws here, before any
        // navigation.
        val info = if (TextUtils.isEmpty(jsonStr)) null
        else Gson().fromJson(jsonStr, AssistantMsgInfo::class.java)

        // A live activity at the top of the stack means the UI is running, so navigation can start
        // from it directly.
        if (currentActivity != null && ActivityUtil.isActivityAlive(currentActivity)) {
            if (info == null) {
                // No routing data, so it only opens the main screen.
                MainActivity.start(context)
            } else DeepLinkRouter.jumpToPage(currentActivity, info.routerType, info.routerValue)
        } else {
            val intent = Intent(context, SplashActivity::class.java)

            // The routing type and value travel as "type" and "url" extras, which SplashActivity
            // receives at startup.
            info?.let {
                intent.putExtra("type", info.routerType)
                intent.putExtra("url", info.routerValue)
            }

            // The context here belongs to the receiver, not an activity, and Android requires this
            // flag to start an activity from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 一定要设置 FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * 极光注册完成
     */
    override fun onRegister(context: Context, registrationId: String) {
        AppLogger.info(TAG, "[onRegister] $registrationId")
        // Only the action is broadcast; the registration ID itself is logged, not put in the
        // intent.
        val rIntent = Intent("com.jiguang.demo.register")
        context.sendBroadcast(rIntent)
    }

    override fun onConnected(context: Context?, connected: Boolean) {
        AppLogger.info(TAG, "[onConnected] $connected")
    }

    override fun onNotifyMessageDismiss(
        context: Context?,
        message: NotificationMessage
    ) {
        AppLogger.info(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onNotifyMessageArrived(
        context: Context?,
        message: NotificationMessage
    ) {
        AppLogger.info(TAG, "[onNotifyMessageArrived] $message")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        AppLogger.info(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // extras!! throws if the intent carries no extras at all. A missing key only returns null,
        // which is handled below.
        val nActionExtra =
            intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        if (nActionExtra == null) {
            AppLogger.error(
                TAG,
                "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null"
            )
            return
        }
        AppLogger.info(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义$nActionExtra")
    }

    override fun onTagOperatorResult(
        context: Context?,
        message: JPushMessage?
    ) {
        AppLogger.info(TAG, "[onTagOperatorResult]:$message")
        // Logs first, then defers to the superclass handling.
        super.onTagOperatorResult(context, message)
    }

    override fun onAliasOperatorResult(
        context: Context?,
        message: JPushMessage?
    ) {
        AppLogger.info(TAG, "[onAliasOperatorResult]:$message")
        super.onAliasOperatorResult(context, message)
    }

    override fun onMobileNumberOperatorResult(
        context: Context?,
        message: JPushMessage?
    ) {
        AppLogger.info(TAG, "[onMobileNumberOperatorResult]:$message")
        super.onMobileNumberOperatorResult(context, message)
    }

    override fun onCheckTagOperatorResult(
        context: Context?,
        message: JPushMessage?
    ) {
        AppLogger.info(TAG, "[onCheckTagOperatorResult]:$message")
        super.onCheckTagOperatorResult(context, message)
    }

    override fun onNotificationSettingsCheck(
        context: Context?,
        isOn: Boolean,
        source: Int
    ) {
        // Here the superclass runs before the log line.
        super.onNotificationSettingsCheck(context, isOn, source)
        AppLogger.info(TAG, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }
}
