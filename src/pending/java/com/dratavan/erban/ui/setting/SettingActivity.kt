/*
 * Builds the account settings screen from the cached logged-in user and sends each row tap to
 * another screen, a web page, a confirm dialog or a local toggle. onCreate inflates the binding,
 * fills the rows through initView and routes row clicks to onClick. onResume asks the presenter to
 * reload user info and settings, then re-syncs the switches from the system notification state and
 * from the "allow_notification" and "KEY_ROOM_SCREEN_ON" preferences. The presenter answers
 * through the SettingView overrides: onUserInfoLoaded reruns initView, and showWithdrawInfo stores
 * the value that the alipay row later passes on. QAPM calls bracket each lifecycle step and each
 * click.
 */
package com.dratavan.erban.ui.setting

import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.netease.nim.uikit.support.glide.GlideApp
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivitySettingBinding
import app.media.PermissionUtils
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import com.bralavan.melrevik.game.activity.GameMatchSettingActivity
import com.dratavan.erban.PictureSelectorHelper
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.bills.activities.BinderAlipayActivity
import dialog.DialogManager
import com.dratavan.erban.teen_mode.activity.PatriarchModeActivity
import com.dratavan.erban.ui.login.activity.BinderPhoneActivity
import com.dratavan.erban.ui.login.activity.ShowBindPhoneActivity
import com.dratavan.erban.ui.setting.view.SettingView
import com.dratavan.erban.ui.setting.presenter.SettingPresenter
import com.dratavan.erban.ui.user.activity.AboutActivity
import com.dratavan.erban.ui.utils.settings.AppSettingsHelper
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.SupportNavigator
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.CacheUtils
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.utils.ToastUtils

import java.io.File

import retrofit2.HttpException

/**
 * Presenter results come back through the SettingView overrides below. The activity is also the
 * click listener for every row wired in bindClickListeners. mvpPresenter is always used with safe
 * calls, so a request is skipped while the presenter is null.
 */
@CreatePresenter(SettingPresenter::class)
@QAPMInstrumented
class SettingActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView, View.OnClickListener {

    /**
     * Assigned in onCreate before initView runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingBinding
    /**
     * Holds the last value given to showWithdrawInfo, including null. The alipay row reads its
     * account and name from here, so both are null until the presenter has delivered one.
     */
    private var withdrawInfo: WithdrawInfo? = null

    companion object {
        /**
         * Confirm callback for the clear-cache dialog. It lives in the companion, so it has no
         * outer instance and must be given the activity explicitly. OK runs clearCache; cancel
         * does nothing.
         */
        private class ClearCacheConfirmListener(
            private val activity: SettingActivity
        ) : DialogManager.ConfirmListener {
            override fun onCancel() {}
            override fun onOk() {
                SettingActivity.onClearCacheConfirmed(activity)
            }
        }

        /**
         * Runs clearCache on the activity captured by the listener.
         */
        private fun onClearCacheConfirmed(activity: SettingActivity) {
            activity.clearCache()
        }
    }

    /**
     * Disables the switch first, so no further toggles can start while applyNightMode finishes
     * this activity.
     */
    private fun handleNightModeChange(activity: SettingActivity, isOn: Boolean) {
        activity.binding.switchNightMode.setEnabled(false)
        activity.applyNightMode(isOn)
    }

    /**
     * Only forwards the new state to the presenter and logs the event. The cached noble info and
     * the switch are changed only in setHideEnter2.
     */
    private fun handleHideEnterChange(activity: SettingActivity, isOn: Boolean) {
        activity.mvpPresenter?.updateHideEnter(isOn)
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SETTING_HIDING)
    }

    /**
     * Asks for camera permissions and sends the answer to onRealNameResult. The statistics event
     * fires at once, before the user answers, so it is logged whether or not the permission is
     * granted.
     */
    private fun onCertificationClick(activity: SettingActivity, view: View) {
        activity.checkPermissions(PermissionUtils.getCameraPermissions())
            .subscribe { granted -> activity.onRealNameResult(activity, granted) }
        StatisticManager.Instance()
            .onEvent(StatisticsProtocol.Event.EVENT_MORE_CERTIFICATION, "实名认证")
    }

    // 系统通知开关: 跳转到系统设置页
    private fun handleBackgroundSwitch(activity: SettingActivity, isOn: Boolean) {
        // isOn is not used. The switch is re-read from areNotificationsEnabled in onResume when
        // the user comes back from system settings.
        AppSettingsHelper.openAppSettings(activity)
    }

    // 确认后切换应用内通知状态
    private fun handleNotificationSwitch(activity: SettingActivity, currentEnabled: Boolean) {
        activity.setNotificationEnabled(!currentEnabled)
    }

    /**
     * If the permission is granted, opens the real-name web page; otherwise shows a toast asking
     * to try again.
     */
    private fun onRealNameResult(activity: SettingActivity, granted: Boolean) {
        if (granted) {
            CommonWebViewActivity.start(activity, UriProvider.getTutuRealNamePage())
        } else {
            ToastUtils.show(activity.getString(R.string.ask_again))
        }
    }

    /**
     * Opens the parent-mode screen and logs the tap.
     */
    private fun openParentMode(activity: SettingActivity, view: View) {
        activity.startActivity(Intent(activity, PatriarchModeActivity::class.java))
        StatisticManager.Instance()
            .onEvent(StatisticsProtocol.Event.EVENT_MORE_PARENT, "点击青少年模式的总次数")
    }

    /**
     * Applies night mode app-wide, logs the event with a one-entry map ("open" or "close"), then
     * finishes this activity. The settings screen therefore closes after every night-mode toggle.
     */
    private fun applyNightMode(isOn: Boolean) {
        VoiceApplication.getInstance().setNightMode(isOn)
        val map: MutableMap<String, String> = HashMap(1)
        map["state"] = if (isOn) "open" else "close"
        StatisticManager.Instance()
            .onEvent(BasicConfig.INSTANCE.appContext, StatisticsProtocol.Event.EVENT_MORE_NIGHT_MODE, "点击夜间模式按钮的总次数", map)
        finish()
    }

    /**
     * Writes the preference first, so later reads in onClick and onResume see the new value. It
     * then toggles the IM client notifications and the mix push service to the same value and
     * moves the switch to match.
     */
    private fun setNotificationEnabled(isOn: Boolean) {
        SharedPreferenceUtils.put("allow_notification", isOn)
        NIMClient.toggleNotification(isOn)
        NIMClient.getService(MixPushService::class.java).enable(isOn)
        binding.switchAllowNotification.setSwitchState(isOn, true, false)
    }

    /**
     * Runs from onCreate and again on every onUserInfoLoaded, so it must stay repeatable. Each run
     * re-applies visibility and text and sets the listeners again.
     */
    private fun initView() {
        // debug settings switcher visibility
        val isHasDebugMode = VoiceApplication.isDebugMode()
        // The lab row is shown only in debug mode. This step runs even when no user is cached.
        if (isHasDebugMode) {
            binding.layoutLab.visibility = View.VISIBLE
        } else {
            binding.layoutLab.visibility = View.GONE
        }

        // third-party account bind info
        val userInfo = UserModel.get().cacheLoginUserInfo ?: return
        // bindType selects the third-party row: 1 shows a resource string, 2 shows "QQ", and any
        // other value, for example 0, hides the row.
        when (userInfo.bindType) {
            1 -> {
                binding.tvThirdPartyType.text = AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_cfbf6f4c8292010ff4193c507b2d9f80)
                binding.layoutThirdPartyBind.visibility = View.VISIBLE
            }
            2 -> {
                binding.tvThirdPartyType.text = "QQ"
                binding.layoutThirdPartyBind.visibility = View.VISIBLE
            }
            else -> binding.layoutThirdPartyBind.visibility = View.GONE
        }

        // If no login password is bound, the row reads the "setting" string; otherwise it shows a
        // separate resource. The payment password row below follows the same rule.
        if (!userInfo.isBindPasswd) {
            binding.tvLoginPwdStatus.text = getString(R.string.setting)
        } else {
            binding.tvLoginPwdStatus.text = AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_8347a927c09a4ec2fe473b0a93f667d0)
        }

        if (!userInfo.isBindPaymentPwd) {
            binding.tvPayPwdStatus.text = getString(R.string.setting)
        } else {
            binding.tvPayPwdStatus.text = AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_8347a927c09a4ec2fe473b0a93f667d0)
        }

        // night mode
        binding.switchNightMode.setOn(VoiceApplication.getInstance().isNightMode())
        // Attached after the initial state has been set from the application's night-mode flag.
        binding.switchNightMode.setOnSwitchStateChangeListener { isOn -> handleNightModeChange(this, isOn) }
        // vip隐身
        val nobleInfo = userInfo.nobleInfo
        // The hide-enter row is shown only when the noble info exists and isRankLevel is true. The
        // listener below is attached either way.
        if (nobleInfo != null && nobleInfo.isRankLevel) {
            binding.layoutHideEnter.visibility = View.VISIBLE
            binding.switchHideEnter.setOn(nobleInfo.isHideEnter)
        } else {
            binding.layoutHideEnter.visibility = View.GONE
        }
        binding.switchHideEnter.setOnSwitchStateChangeListener { isOn ->
            handleHideEnterChange(this@SettingActivity, isOn)
        }

        // 实名认证状态
        if (userInfo.isCertified) {
            binding.tvCertificationStatus.text = getString(R.string.had_certified)
            binding.tvCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2_7affffff))
        } else {
            binding.tvCertificationStatus.text = getString(R.string.go_to_certification_mine)
            binding.tvCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a_deffffff))
        }
        // The certification row stays tappable even when the user is already certified; only its
        // text and color change.
        binding.layoutCertification.setOnClickListener { view -> onCertificationClick(this@SettingActivity, view) }

        // 青少年模式
        binding.layoutParentMode.setOnClickListener { view -> openParentMode(this@SettingActivity, view) }

        // The game-match row is shown for anchors or union anchors, and the new-user-push row only
        // for union anchors. Both are still wired in bindClickListeners, but a hidden row cannot
        // be tapped.
        binding.layoutGameMatchSetting.visibility =
            if (userInfo.isAnchorOrUnionAnchor) View.VISIBLE else View.GONE
        binding.layoutNewUserPush.visibility = if (userInfo.isAnchorUnion) View.VISIBLE else View.GONE
    }

    /**
     * Clears the app cache directories, the SVGA cache, the "http" folder under the external
     * cache, both Glide instances' disk and memory caches, the picture selector cache and
     * CacheUtils, in that order. Any exception stops the remaining steps, is printed, and
     * suppresses the success toast.
     */
    private fun clearCache() {
        try {
            val config = BasicConfig.INSTANCE
            config.cacheDir.deleteRecursively()
            config.svgaCacheDir.deleteRecursively()
            File(applicationContext.externalCacheDir, "http").deleteRecursively()
            Glide.get(this).clearDiskCache()
            Glide.get(this).clearMemory()
            GlideApp.get(this).clearDiskCache()
            GlideApp.get(this).clearMemory()
            PictureSelectorHelper.clearCache(this)
            CacheUtils.getInstance().clear()
            toast(AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_51f4cf2aa85fef487c71a24b6f8e68c8))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every row here is routed to onClick. switchSystemNotification is not wired here; its changes
     * go through the state-change listener set in onResume.
     */
    private fun bindClickListeners() {
        binding.layoutPhone.setOnClickListener(this)
        binding.layoutAlipay.setOnClickListener(this)
        binding.layoutContactOfficial.setOnClickListener(this)
        binding.layoutHelp.setOnClickListener(this)
        binding.layoutAbout.setOnClickListener(this)
        binding.layoutLab.setOnClickListener(this)
        binding.layoutLoginPwd.setOnClickListener(this)
        binding.layoutPayPwd.setOnClickListener(this)
        binding.btnRequestClearCache.setOnClickListener(this)
        binding.layoutCommunityNorms.setOnClickListener(this)
        binding.layoutClearCache.setOnClickListener(this)
        binding.layoutCancelAccount.setOnClickListener(this)
        binding.layoutBlacklist.setOnClickListener(this)
        binding.switchAllowNotification.setOnClickListener(this)

        binding.switchRoomScreenOn.setOnClickListener(this)

        binding.layoutSpecial.setOnClickListener(this)

        binding.layoutGameMatchSetting.setOnClickListener(this)

        binding.layoutAppTest.setOnClickListener(this)

        binding.layoutNewUserPush.setOnClickListener(this)
    }

    /**
     * Stores the value before the null check, so a null clears what the alipay row passes on while
     * leaving the row's text unchanged.
     */
    override fun showWithdrawInfo(withdrawInfo: WithdrawInfo?) {
        this.withdrawInfo = withdrawInfo
        if (withdrawInfo == null) return

        // An account counts as bound only when it is non-empty and not the literal text "null".
        // For example, account "acct" with name "name" is shown as "acct(name)" in grey; otherwise
        // the unbound text is shown in the app color.
        if (!TextUtils.isEmpty(withdrawInfo.alipayAccount) && !TextUtils.equals(withdrawInfo.alipayAccount, "null")) {
            binding.tvAlipayAccount.text = "${withdrawInfo.alipayAccount}(${withdrawInfo.alipayAccountName})"
            binding.tvAlipayAccount.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_999999))
        } else {
            binding.tvAlipayAccount.text = AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_906ad18b48f07a0cc2ea9f4f809e1254)
            binding.tvAlipayAccount.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.appColor))
        }
    }

    /**
     * initView reads the cached login user, not this parameter. Only the phone row uses the
     * argument, and a null user shows the unbound text.
     */
    override fun onUserInfoLoaded(userInfo: UserInfo?) {
        initView()
        // 更新手机号显示
        if (userInfo != null && userInfo.isBindPhone) {
            binding.tvPhone.text = userInfo.phone
            binding.tvPhone.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_999999))
        } else {
            binding.tvPhone.text = AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_906ad18b48f07a0cc2ea9f4f809e1254)
            binding.tvPhone.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.appColor))
        }
    }

    /**
     * Rows are matched by identity. Every early return calls onClickEventExit itself, so each
     * onClickEventEnter is paired with exactly one exit.
     */
    override fun onClick(v: View) {
        QAPMActionInstrumentation.onClickEventEnter(v, this)
        when {
            // The progress dialog opened here is closed by showError or navigateToBindPhone.
            v === binding.layoutPhone -> {
                // 手机号管理
                dialogManager?.showProgressDialog(this)
                mvpPresenter?.requestReplacePhone()
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_REPLACE_PHONE_NUMBER,
                    AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_597c150ebeb83de3103f48aed06781dc)
                )
            }
            // Needs a cached user; without one it shows a toast and stops. With a bound phone it
            // opens the alipay binder with the stored withdraw values; otherwise the user must
            // bind a phone first.
            v === binding.layoutAlipay -> {
                // 支付宝账号
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (userInfo == null) {
                    toast(AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_0611897d9a5ede6016b618cfeb5d9f3c))
                    QAPMActionInstrumentation.onClickEventExit()
                    return
                }
                if (userInfo.isBindPhone) {
                    BinderAlipayActivity.start(this, withdrawInfo?.alipayAccount, withdrawInfo?.alipayAccountName)
                } else {
                    startActivity(Intent(this, BinderPhoneActivity::class.java))
                }
            }
            // The event is logged only when a user is cached. With a bound phone it opens
            // ModifyPwdActivity in mode 1; the payment password branch below uses mode 2.
            v === binding.layoutLoginPwd -> {
                // 登录密码
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (userInfo == null) {
                    toast(AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_0611897d9a5ede6016b618cfeb5d9f3c))
                    QAPMActionInstrumentation.onClickEventExit()
                    return
                }
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_LOGIN_PASSWORD,
                    AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_cd8b2fea7a22afaf6fc514727dfa16a1)
                )
                if (userInfo.isBindPhone) {
                    ModifyPwdActivity.start(this, 1)
                } else {
                    startActivity(Intent(this, BinderPhoneActivity::class.java))
                }
            }
            v === binding.layoutPayPwd -> {
                // 支付密码
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (userInfo == null) {
                    toast(AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_0611897d9a5ede6016b618cfeb5d9f3c))
                    QAPMActionInstrumentation.onClickEventExit()
                    return
                }
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_PAY_PASSWORD,
                    AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_874c2d6021340923e1936ca60192953b)
                )
                if (userInfo.isBindPhone) {
                    ModifyPwdActivity.start(this, 2)
                } else {
                    startActivity(Intent(this, BinderPhoneActivity::class.java))
                }
            }
            v === binding.layoutCommunityNorms -> {
                // 社区规范
                CommonWebViewActivity.start(this, UriProvider.getCommnunityNorms())
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_COMMUNITY_NORMS,
                    "社区规范"
                )
            }
            v === binding.layoutContactOfficial -> {
                // 联系官方
                SupportNavigator.openContact(this)
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_CONTACT_OFFICAL,
                    "联系官方"
                )
            }
            v === binding.layoutHelp -> {
                // 帮助
                SupportNavigator.openHelp(this)
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_HELP,
                    "帮助"
                )
            }
            // Only shows the confirm dialog; the cache is cleared later by
            // ClearCacheConfirmListener on OK. The event is logged when the dialog opens, not when
            // the user confirms.
            v === binding.layoutClearCache -> {
                // 清除缓存
                dialogManager?.showOkCancelDialog(
                    AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                    SpannableString(AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_759081663050c363c09f0b2cded62d13)),
                    AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721),
                    AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
                    ClearCacheConfirmListener(this)
                )
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_CLEAR_CACHE,
                    "清除缓存"
                )
            }
            v === binding.layoutAbout -> {
                // 关于耳萌
                startActivity(Intent(applicationContext, AboutActivity::class.java))
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_ABOUT_MELREVIK,
                    "关于耳萌"
                )
            }
            v === binding.layoutCancelAccount -> {
                // 注销账号
                CommonWebViewActivity.start(this, UriProvider.getCancelAccountURL())
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SETTING_CLOSE_ACCOUNT,
                    "注销账号"
                )
            }
            // Sends a clear-cache request to the presenter, separate from the local clearCache.
            v === binding.btnRequestClearCache -> mvpPresenter?.requestClearCache()
            v === binding.layoutLab -> startActivity(Intent(applicationContext, LabActivity::class.java))
            v === binding.layoutBlacklist -> {
                // 黑名单
                SupportNavigator.openBlacklist(this)
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_CONTACTS_BLACKLIST,
                    AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_d8cf20ac2f080486194363b47de15d0f)
                )
            }
            // Opens system app settings, the same action as the switch's state-change listener.
            v === binding.switchSystemNotification -> AppSettingsHelper.openAppSettings(this)
            // The stored value defaults to false. If it is on, the user must confirm before it is
            // turned off; if it is off, it is turned on straight away. For example, stored true
            // leads to the dialog, and OK then calls setNotificationEnabled(false).
            v === binding.switchAllowNotification -> {
                val isOn = SharedPreferenceUtils.get("allow_notification", false) as Boolean
                if (isOn) {
                    dialogManager.showOkCancelDialog(
                        AppContextHolder.get().getString(com.luck.picture.lib.R.string.md5_cbb56446a401900ae2c4002ab4dceed0)
                    ) { handleNotificationSwitch(this@SettingActivity, isOn) }
                } else {
                    setNotificationEnabled(!isOn)
                }
            }
            // Defaults to true when nothing is stored, so the first tap stores false and turns the
            // switch off.
            v === binding.switchRoomScreenOn -> {
                val isOn = SharedPreferenceUtils.get("KEY_ROOM_SCREEN_ON", true) as Boolean
                SharedPreferenceUtils.put("KEY_ROOM_SCREEN_ON", !isOn)
                binding.switchRoomScreenOn.setOn(!isOn)
            }
            v === binding.layoutSpecial -> {
                SupportNavigator.openSpecial(this, true)
            }
            v === binding.layoutGameMatchSetting -> {
                GameMatchSettingActivity.start(context)
            }
            v === binding.layoutAppTest -> {
                AppTestActivity.start(context)
            }
            v === binding.layoutNewUserPush -> {
                NewUserPushSettingActivity.start(this)
            }
        }
        QAPMActionInstrumentation.onClickEventExit()
    }

    /**
     * The binding must be inflated and set before initView touches any view. QAPM tracing starts
     * before super.onCreate and ends after the listeners are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(SettingActivity::class.java.name)
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(R.string.setting))
        initView()
        bindClickListeners()
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Dismisses any open progress or confirm dialog before the activity is torn down.
     */
    override fun onDestroy() {
        dialogManager?.dismissDialog()
        super.onDestroy()
    }

    /**
     * Records the key press for QAPM, then defers to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, SettingActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Wraps super.onRestart with the QAPM begin and end markers.
     */
    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(SettingActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Runs on every return to the screen. It reloads user info and settings and re-reads all three
     * switches, so changes made in system settings or elsewhere show up.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(SettingActivity::class.java.name)
        super.onResume()

        mvpPresenter?.loadUserInfo()
        mvpPresenter?.loadSettings()

        // 如果有通知权限, 开关就是开的
        binding.switchSystemNotification.setOn(NotificationManagerCompat.from(this).areNotificationsEnabled())
        binding.switchSystemNotification.setOnSwitchStateChangeListener { isOn ->
            handleBackgroundSwitch(this@SettingActivity, isOn)
        }

        binding.switchAllowNotification.setOn(SharedPreferenceUtils.get("allow_notification", false) as Boolean)

        // 房间屏幕常亮
        binding.switchRoomScreenOn.setOn(SharedPreferenceUtils.get("KEY_ROOM_SCREEN_ON", true) as Boolean)

        QAPMAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Reports the start to the QAPM state monitor before super.onStart.
     */
    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(SettingActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    /**
     * Reports the stop to the QAPM state monitor before super.onStop.
     */
    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(SettingActivity::class.java.name)
        super.onStop()
    }

    /**
     * Closes the progress dialog from the phone row. An HttpException shows its message; any other
     * error opens the bind-phone screen.
     */
    override fun showError(throwable: Throwable) {
        dialogManager?.dismissDialog()
        if (throwable is HttpException) {
            ToastUtils.show(throwable.message())
        } else {
            startActivity(Intent(this, BinderPhoneActivity::class.java))
        }
    }

    /**
     * Shows the presenter's message as a toast.
     */
    override fun showToast(s: String?) {
        ToastUtils.show(s)
    }

    /**
     * Writes the hide state into the cached noble info when it exists, then moves the switch. The
     * switch is updated even when there is no cached noble info.
     */
    override fun setHideEnter2(isHide: Boolean) {
        val userInfo = UserModel.get().cacheLoginUserInfo
        if (userInfo?.nobleInfo != null) {
            userInfo.nobleInfo.isHideEnter = isHide
        }
        binding.switchHideEnter.setOn(isHide)
    }

    /**
     * Closes the progress dialog before opening the bind-phone screen.
     */
    override fun navigateToBindPhone() {
        dialogManager?.dismissDialog()
        ShowBindPhoneActivity.start(this)
    }
}
