/*
 * Runs the account settings screen: each row tap opens another screen, calls the presenter or
 * changes a local preference. onCreate inflates the binding, fills the rows from the cached login
 * user in initView and wires row clicks to onClick. onResume asks the presenter to refresh the
 * user and the withdrawal info, and re-reads the notification and screen-on switches. The
 * presenter reports back through the SettingView callbacks, which redraw rows or undo a switch
 * when a server call fails. The view binding, the last WithdrawInfo and UserModel's cached login
 * user are the state these paths share.
 */
package com.dratavan.erban.ui.setting.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.media.PermissionUtils
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.luck.picture.lib.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivitySettingBinding
import com.bralavan.melrevik.game.activity.GameMatchSettingActivity
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.PictureSelectorHelper
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.bills.activities.BinderAlipayActivity
import com.dratavan.erban.room.match_room.activity.CpMatchSettingActivity
import com.dratavan.erban.teen_mode.activity.PatriarchModeActivity
import com.dratavan.erban.ui.login.activity.BinderPhoneActivity
import com.dratavan.erban.ui.login.activity.ShowBindPhoneActivity
import com.dratavan.erban.ui.setting.presenter.SettingPresenter
import com.dratavan.erban.ui.user.activity.AboutActivity
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.CacheUtils
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_core.utils.sp.SP
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.widget.IOSSwitchView
import java.io.File
import mvp.SettingView
import retrofit2.HttpException
import inputmethod.InputMethodUtils
import dialog.DialogManager

@CreatePresenter(SettingPresenter::class)
class SettingActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView, View.OnClickListener {
    /**
     * Last withdrawal info from the presenter, kept so the Alipay row can prefill its account and
     * name. It stays null until onGetWithdrawUserInfo runs with data, and until then the Alipay
     * screen gets null for both.
     */
    private var withdrawInfo: WithdrawInfo? = null
    /**
     * Set in onCreate before initView or any listener reads it; every other method relies on that
     * order.
     */
    private lateinit var binding: ActivitySettingBinding

    /**
     * Deletes the app's cache folders, the http folder under external cache, the Glide caches, the
     * picture-selector crop cache, CacheUtils entries and the stored domain config list, then
     * shows a toast. The toast appears only if every step before it returns normally.
     */
    private fun clearAppCache() {
        try {
            // deleteRecursively returns false rather than throwing when a file can't be removed,
            // so a partly failed delete still reaches the toast.
            BasicConfig.INSTANCE.cacheDir.deleteRecursively()
            BasicConfig.INSTANCE.svgaCacheDir.deleteRecursively()
            File(applicationContext.externalCacheDir, "http").deleteRecursively()
            // Glide clears its disk cache only off the main thread (it throws on it)
            Thread { Glide.get(this).clearDiskCache() }.start()
            Glide.get(this).clearMemory()
            Thread { Glide.get(this).clearDiskCache() }.start()
            Glide.get(this).clearMemory()
            //清除裁切图片问题
            PictureSelectorHelper.clearCache(this)
            CacheUtils.getInstance().clear()
            // Removing this key means the domain config list must be fetched again before it can
            // be read from SP.
            SP.getInstance().remove("DOMAIN_CONFIG_LIST")
            toast(AppContextHolder.context.getString(R.string.md5_51f4cf2aa85fef487c71a24b6f8e68c8))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Fills every row from the cached login user. It is called from onCreate and again on each
     * onUserInfoUpdated, so each call replaces the switch listeners set by the last one.
     */
    @SuppressLint("CheckResult")
    private fun initView() {

        // The lab row is shown only in real debug builds, and only there can its onClick branch be
        // reached.
        if (VoiceApplication.isRealDebug()) {
            binding.layoutLab.visibility = View.VISIBLE
        } else {
            binding.layoutLab.visibility = View.GONE
        }
        // Without a cached login user, everything below is skipped, including the night-mode,
        // hide-enter and online-status listeners.
        val userInfo = UserModel.get().cacheLoginUserInfo ?: return
        // Example: bindType 2 shows "QQ" with the row visible, bindType 1 shows a string resource,
        // and 0 or any other value hides the row.
        when (userInfo.bindType) {
            1 -> {
                binding.tvBindAccountType.text = AppContextHolder.context.getString(R.string.md5_cfbf6f4c8292010ff4193c507b2d9f80)
                binding.layoutBindAccount.visibility = View.VISIBLE
            }

            2 -> {
                binding.tvBindAccountType.text = "QQ"
                binding.layoutBindAccount.visibility = View.VISIBLE
            }

            else -> binding.layoutBindAccount.visibility = View.GONE
        }
        // When no password is set, the row reads the generic "setting" string as a prompt.
        // Otherwise it shows a status string resource; the pay password row below follows the same
        // rule.
        if (!userInfo.isBindPasswd) {
            binding.tvLoginPasswordState.text = getString(com.solnobex.android.asmr.R.string.setting)

        } else {
            binding.tvLoginPasswordState.text = AppContextHolder.context.getString(R.string.md5_8347a927c09a4ec2fe473b0a93f667d0)
        }
        if (!userInfo.isBindPaymentPwd) {
            binding.tvPayPasswordState.text = getString(com.solnobex.android.asmr.R.string.setting)
        } else {
            binding.tvPayPasswordState.text = AppContextHolder.context.getString(R.string.md5_8347a927c09a4ec2fe473b0a93f667d0)
        }
        // 夜间模式
        binding.switchNightMode.isOn = VoiceApplication.getInstance().isNightMode
        binding.switchNightMode.setOnSwitchStateChangeListener(object : IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOn: Boolean) {
                // Disabled first so a second tap can't start another switch while applyNightMode
                // finishes the screen.
                binding.switchNightMode.isEnabled = false
                applyNightMode(isOn)
            }
        })

        val nobleInfo = userInfo.nobleInfo
        // The hide-enter row appears only for noble users with a rank level. The listener is still
        // attached when the row is hidden.
        if (nobleInfo != null && nobleInfo.isRankLevel) {
            binding.layoutHideEnter.visibility = View.VISIBLE
            binding.switchHideEnter.isOn = nobleInfo.isHideEnter
        } else {
            binding.layoutHideEnter.visibility = View.GONE
        }
        binding.switchHideEnter.setOnSwitchStateChangeListener(object : IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOn: Boolean) {
                // The switch shows the new state right away. onSwitchEnterRoomInvisibleFail sets
                // it back if the server call fails.
                mvpPresenter?.switchEnterRoomInvisible(isOn)
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SETTING_HIDING)
            }
        })
        if (userInfo.isCertified) {
            binding.tvCertificationState.text = getString(com.solnobex.android.asmr.R.string.had_certified)
            binding.tvCertificationState.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff))
        } else {
            binding.tvCertificationState.text = getString(com.solnobex.android.asmr.R.string.go_to_certification_mine)
            binding.tvCertificationState.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff))
        }
        //实名认证
        binding.layoutCertification.setOnClickListener { view: View -> onCertificationClick(this, view) }
        //青少年模式（家长模式）
        binding.layoutParentMode.setOnClickListener { view: View -> onParentModeClick(this, view) }
        /* 游戏设置 */binding.layoutGameSetting.visibility = if (userInfo.isAnchorOrUnionAnchor) View.VISIBLE else View.GONE
        /* 语音速配设置 */binding.layoutCpMatchSetting.visibility = binding.layoutGameSetting.visibility
        /* 推送策略管理 */binding.layoutPushSetting.visibility = if (userInfo.isAnchorUnion) View.VISIBLE else View.GONE
        //开关
        binding.switchOnlineStatus.isOn = UserModel.get().cacheLoginUserInfo!!.onlineStatus != 0
        binding.switchOnlineStatus.setOnSwitchStateChangeListener(object : IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOn: Boolean) {
                // A failed update is undone in onShowOnlineStateFail by flipping the switch back.
                mvpPresenter?.showOnlineState(isOn)
            }
        })

    }

    /**
     * 点击实名认证
     *
     * @param view 使用视图对象的点击事件
     */
    
    private fun onCertificationClick(activity: SettingActivity, view: View) {
        // The real-name page opens only after camera permission is granted. A refusal shows the
        // ask-again toast, and the page does not open.
        activity.checkPermissions(PermissionUtils.getCameraPermissions())
            .subscribe { granted ->
                if (granted) {
                    CommonWebViewActivity.start(activity, UriProvider.getTutuRealNamePage())
                } else {
                    ToastUtils.show(activity.getString(com.solnobex.android.asmr.R.string.ask_again))
                }
            }
        // This event is logged on every tap, whether or not the permission is later granted.
        StatisticManager.Instance()
            .onEvent(
                StatisticsProtocol.Event.EVENT_MORE_CERTIFICATION,
                "实名认证"
            )
    }

    /**
     * 点击青少年模式（家长模式）
     *
     * @param view 使用视图对象的点击事件
     */
    
    private fun onParentModeClick(activity: SettingActivity, view: View) {
        activity.startActivity(Intent(activity, PatriarchModeActivity::class.java))
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MORE_PARENT,
            "点击青少年模式的总次数"
        )
    }

    /**
     * Writes the new flag into the cached user's noble info, so the next initView shows the same
     * state. When there is no cached user or noble info, only the switch is updated.
     */
    override fun onSwitchEnterRoomInvisibleSuccess(isHideEnter: Boolean) {
        val uinfo = UserModel.get().cacheLoginUserInfo
        val nobleInfo = uinfo?.nobleInfo
        nobleInfo?.setHideEnter(isHideEnter)
        binding.switchHideEnter.isOn = isHideEnter
    }

    /**
     * Stores the choice on the application, logs "open" or "close" under the state key, and then
     * closes this screen.
     */
    private fun applyNightMode(isNightMode: Boolean) {
        val application = VoiceApplication.getInstance()
        application.setNightMode(isNightMode)
        val map: MutableMap<String, String> = HashMap(1)
        map["state"] = if (isNightMode) "open" else "close"
        StatisticManager.Instance()
            .onEvent(
                BasicConfig.INSTANCE.appContext,
                StatisticsProtocol.Event.EVENT_MORE_NIGHT_MODE,
                "点击夜间模式按钮的总次数",
                map
            )
        // Closing the screen leaves this activity with the old theme while the user is taken away
        // from it.
        finish()
    }

    /**
     * A null result keeps the field null and leaves the Alipay row text as it was.
     */
    override fun onGetWithdrawUserInfo(withdrawInfo: WithdrawInfo?) {
        this.withdrawInfo = withdrawInfo
        if (withdrawInfo != null) {
            // An empty account, or the literal text "null" as it may come from the server, counts
            // as unbound. Example: account "a@b" and name "Li" show "a@b(Li)" in grey; otherwise
            // the row shows the unbound prompt in the app color.
            if (!TextUtils.isEmpty(withdrawInfo.alipayAccount) && !TextUtils.equals(withdrawInfo.alipayAccount, "null")) {
                binding.tvAlipayAccount.text = withdrawInfo.alipayAccount + "(" + withdrawInfo.alipayAccountName + ")"
                binding.tvAlipayAccount.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_999999))
            } else {
                binding.tvAlipayAccount.text = AppContextHolder.context.getString(R.string.md5_906ad18b48f07a0cc2ea9f4f809e1254)
                binding.tvAlipayAccount.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.appColor))
            }
        }
    }

    /**
     * Runs after the bind-phone check started in onClick succeeds; it closes the progress dialog
     * opened there before showing the bound phone screen.
     */
    override fun onGetBindPhoneStateSuccess() {
        dialogManager?.dismissDialog()
        ShowBindPhoneActivity.start(this)
    }

    /**
     * isOn is the value that failed, so the switch goes back to its opposite.
     */
    override fun onShowOnlineStateFail(isOn: Boolean) {
        binding.switchOnlineStatus.isOn = !isOn
    }

    /**
     * Redraws all rows first, then the phone row: the number in grey when a phone is bound, or the
     * unbound prompt in the app color when the user is null or unbound.
     */
    override fun onUserInfoUpdated(userInfo: UserInfo?) {
        initView()
        if (userInfo != null && userInfo.isBindPhone) {
            binding.tvPhone.text = userInfo.phone
            binding.tvPhone.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_999999))
        } else {
            binding.tvPhone.text = AppContextHolder.context.getString(R.string.md5_906ad18b48f07a0cc2ea9f4f809e1254)
            binding.tvPhone.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.appColor))
        }
    }

    /**
     * Shows the server error and returns the switch to the value it had before the tap.
     */
    override fun onSwitchEnterRoomInvisibleFail(error: String?, isHideEnter: Boolean) {
        ToastUtils.show(error)
        binding.switchHideEnter.isOn = !isHideEnter
    }

    /**
     * Matches the tapped view by reference against each bound row in turn. The first match runs,
     * and a view with no matching branch does nothing.
     */
    override fun onClick(view: View) {
        when {
            view === binding.layoutBindPhone -> {
                // The progress dialog stays up until onGetBindPhoneStateSuccess or
                // onGetBindPhoneStateFail closes it.
                dialogManager?.showProgressDialog(this)
                mvpPresenter?.getBindPhoneState()
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_REPLACE_PHONE_NUMBER, AppContextHolder.context.getString(R.string.md5_597c150ebeb83de3103f48aed06781dc))
            }

            // Alipay, login password and pay password all need a cached user and a bound phone.
            // Without a phone, the user is sent to bind one first.
            view === binding.layoutBindAlipay -> {
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (userInfo == null) {
                    toast(AppContextHolder.context.getString(R.string.md5_0611897d9a5ede6016b618cfeb5d9f3c))
                    return
                }
                if (userInfo.isBindPhone) {
                    BinderAlipayActivity.startWithUser(this, withdrawInfo?.alipayAccount, withdrawInfo?.alipayAccountName)
                } else {
                    startActivity(Intent(this, BinderPhoneActivity::class.java))
                }
            }

            view === binding.layoutLoginPassword -> {
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (userInfo == null) {
                    toast(AppContextHolder.context.getString(R.string.md5_0611897d9a5ede6016b618cfeb5d9f3c))
                    return
                }
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_LOGIN_PASSWORD,
                    AppContextHolder.context.getString(R.string.md5_cd8b2fea7a22afaf6fc514727dfa16a1))
                if (userInfo.isBindPhone) {
                    // Type 1 opens the login-password flow here; the pay-password branch below
                    // passes 2.
                    ModifyPwdActivity.start(this, 1)
                } else {
                    startActivity(Intent(this, BinderPhoneActivity::class.java))
                }
            }

            view === binding.layoutPayPassword -> {
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (userInfo == null) {
                    toast(AppContextHolder.context.getString(R.string.md5_0611897d9a5ede6016b618cfeb5d9f3c))
                    return
                }
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_PAY_PASSWORD,
                    AppContextHolder.context.getString(R.string.md5_874c2d6021340923e1936ca60192953b))
                if (userInfo.isBindPhone) {
                    ModifyPwdActivity.start(this, 2)
                } else {
                    startActivity(Intent(this, BinderPhoneActivity::class.java))
                }
            }

            view === binding.layoutCommunityNorms -> {
                CommonWebViewActivity.start(this, UriProvider.getCommnunityNorms())
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_COMMUNITY_NORMS, "社区规范")
            }

            view === binding.layoutContactOfficial -> {
                ActivityNavigator.startContact(this)
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_CONTACT_OFFICAL, "联系官方")
            }

            view === binding.layoutHelp -> {
                ActivityNavigator.startGuide(this)
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_HELP, "帮助")
            }

            // The cache is cleared only after the user confirms; cancel does nothing. The event is
            // logged as soon as the dialog opens, whatever the user chooses.
            view === binding.layoutClearCache -> {
                dialogManager?.showOkCancelDialog(AppContextHolder.context.getString(R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                    SpannableString(AppContextHolder.context.getString(R.string.md5_759081663050c363c09f0b2cded62d13)),
                    AppContextHolder.context.getString(R.string.md5_38cf16f2204ffab8a6e0187070558721),
                    AppContextHolder.context.getString(R.string.md5_625fb26b4b3340f7872b411f401e754c),
                    object : DialogManager.ConfirmListener {
                        override fun onCancel() {

                        }

                        override fun onOk() {
                            clearAppCache()
                        }
                    })
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_CLEAR_CACHE, "清除缓存")
            }

            view === binding.layoutAbout -> {
                startActivity(Intent(applicationContext, AboutActivity::class.java))
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_ABOUT_MELREVIK, "关于示例应用")
            }

            view === binding.layoutCancelAccount -> {
                CommonWebViewActivity.start(this, UriProvider.getCancelAccountURL())
                StatisticManager.Instance()
                    .onEvent(StatisticsProtocol.Event.EVENT_SETTING_CLOSE_ACCOUNT, "注销账号")
            }

            view === binding.btnLogout -> {
                // Local JPush notifications are cleared before the presenter logs out, so none
                // stay on screen for the account being left.
                JPushInterface.clearLocalNotifications(this)
                mvpPresenter?.logout()
            }

            view === binding.layoutLab -> {
                startActivity(Intent(applicationContext, LabActivity::class.java))
            }

            view === binding.layoutPrivacy -> {
                PrivacySettingActivity.start(this)
            }

            // Does nothing unless the IM login is active. Turning notifications off needs
            // confirmation; turning them on applies at once.
            view === binding.switchNotification -> {
                if (!AuthModel.get().isImLogin) {
                    return
                }
                // The stored flag, not the switch's drawn state, decides the current value, and
                // false is used when nothing has been stored yet.
                val open = SharedPreferenceUtils.get("allow_notification", false) as Boolean
                // 已开启时需先确认再关闭
                if (open) {
                    dialogManager.showOkCancelDialog(AppContextHolder.context.getString(R.string.md5_cbb56446a401900ae2c4002ab4dceed0)) {
                        setNotificationEnabled(!open)
                    }
                } else {
                    setNotificationEnabled(!open)
                }
            }

            view === binding.layoutHobbySetting -> {
                ActivityNavigator.startHobbySetting(this, true)
            }

            view === binding.layoutGameSetting -> {

                GameMatchSettingActivity.start(context)
            }

            view === binding.layoutCpMatchSetting -> {
                CpMatchSettingActivity.start(context)
            }

            view === binding.layoutAppTest -> {
                AppTestActivity.start(context)
            }

            view === binding.layoutPushSetting -> {

                NewUserPushSettingActivity.start(this)
            }
        }
    }

    /**
     * The binding must be inflated before setContentView and initView, which read it. Click
     * listeners are attached last, once the rows are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(com.solnobex.android.asmr.R.string.setting))
        initView()

        bindClickListeners()


    }

    /**
     * Each row registered here must have a matching branch in onClick, or its taps do nothing.
     */
    private fun bindClickListeners() {
        binding.layoutBindPhone.setOnClickListener(this)
        binding.layoutBindAlipay.setOnClickListener(this)
        binding.layoutContactOfficial.setOnClickListener(this)
        binding.layoutHelp.setOnClickListener(this)
        binding.layoutAbout.setOnClickListener(this)
        binding.layoutLab.setOnClickListener(this)
        binding.layoutLoginPassword.setOnClickListener(this)
        binding.layoutPayPassword.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)
        binding.layoutCommunityNorms.setOnClickListener(this)
        binding.layoutClearCache.setOnClickListener(this)
        binding.layoutCancelAccount.setOnClickListener(this)
        binding.layoutPrivacy.setOnClickListener(this)
        binding.switchNotification.setOnClickListener(this)
        binding.layoutHobbySetting.setOnClickListener(this)
        binding.layoutGameSetting.setOnClickListener(this)
        binding.layoutCpMatchSetting.setOnClickListener(this)
        binding.layoutAppTest.setOnClickListener(this)
        binding.layoutPushSetting.setOnClickListener(this)
    }

    
    /**
     * Closes any dialog still showing before the window is torn down.
     */
    override fun onDestroy() {
        dialogManager?.dismissDialog()
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen, so presenter data and system notification state stay
     * current after the user comes back from system settings or a sub-screen.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        mvpPresenter?.refreshUserInfo()
        mvpPresenter?.loadWithdrawUserInfo()
        // Reflects the system notification setting, which this app can't change directly, so a tap
        // only opens the system settings page.
        binding.switchSystemNotification.isOn = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.switchSystemNotification.setOnSwitchStateChangeListener(object : IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOn: Boolean) {
                // From Android 13 the POST_NOTIFICATIONS runtime permission is requested first,
                // and the settings page opens only if it is granted. Older versions open it
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkPermission(Manifest.permission.POST_NOTIFICATIONS)
                        .subscribe { granted ->
                            if (granted) {
                                InputMethodUtils.openNotificationSettings(this@SettingActivity)
                            } else {
                                ToastUtils.show(getString(com.solnobex.android.asmr.R.string.ask_again))
                            }
                        }
                } else {
                    InputMethodUtils.openNotificationSettings(this@SettingActivity)
                }
            }
        })
        // Read-only display of the stored flag; taps on this switch go through onClick instead of
        // a state listener.
        binding.switchNotification.isOn = SharedPreferenceUtils.get("allow_notification", false) as Boolean
        // Room screen-on defaults to true when nothing is stored.
        binding.switchRoomScreenOn.isOn = SharedPreferenceUtils.get("KEY_ROOM_SCREEN_ON", true) as Boolean
        binding.switchRoomScreenOn.setOnSwitchStateChangeListener(object : IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOn: Boolean) {
                // The new value is the stored value flipped, not the isOn argument, so the stored
                // value and the switch stay the same. Example: stored true gives false for both.
                val isKeyOn = SharedPreferenceUtils.get("KEY_ROOM_SCREEN_ON", true) as Boolean

                SharedPreferenceUtils.put("KEY_ROOM_SCREEN_ON", !isKeyOn)
                binding.switchRoomScreenOn.isOn = !isKeyOn
            }
        })
    }

    /**
     * Keeps the stored flag, NIM notifications, mix push and the switch in step. All four get the
     * same value in this order.
     */
    private fun setNotificationEnabled(enabled: Boolean) {
        SharedPreferenceUtils.put("allow_notification", enabled)
        //启用或禁用通知
        NIMClient.toggleNotification(enabled)
        //启用推送服务
        NIMClient.getService(MixPushService::class.java)
            .enable(enabled)
        binding.switchNotification.setOn(enabled, true, false)
    }

    /**
     * An HTTP error shows its message and stays on this screen. Any other failure sends the user
     * to the phone-binding screen.
     */
    override fun onGetBindPhoneStateFail(throwable: Throwable) {
        dialogManager?.dismissDialog()
        if (throwable is HttpException) {
            ToastUtils.show(throwable.message())
        } else {
            startActivity(Intent(this, BinderPhoneActivity::class.java))
        }
    }
}
