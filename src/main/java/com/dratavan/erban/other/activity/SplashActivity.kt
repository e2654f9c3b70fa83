/*
 * Splash screen that gates startup on privacy consent, then either sends the user to phone login
 * or auto-logs in while briefly showing a cached splash image. Navigation runs through
 * navigateToMain, which reads the shared loginType: the auto-login callback, the 3-second
 * countdown, the skip button and the ad tap all call it, and it only leaves the screen once login
 * has finished. The countdown disposable and the stored ad link let the login callback decide
 * whether to leave at once or let the countdown finish first.
 */
package com.dratavan.erban.other.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.activity.ActivityStack
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.microquation.linkedme.android.LinkedME
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivitySplashBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.xchat_android_core.Env
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.auth.event.LoginEvent
import com.dratavan.xchat_android_core.initial.InitialModel
import com.dratavan.xchat_android_core.initial.SplashComponent
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_core.utils.sp.getFirstEnterApp
import com.dratavan.xchat_android_core.utils.sp.saveShowPrivacyAgreement
import com.dratavan.xchat_android_core.utils.sp.setFirstEnterApp
import com.dratavan.xchat_android_core.utils.sp.shouldShowPrivacyAgreement
import org.greenrobot.eventbus.EventBus
import config.ConfigManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import logging.AppLogger
import transform.CircleCropTransformation
import privacy.PrivacyDialog
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class SplashActivity : AppCompatActivity(), PrivacyDialog.PrivacyDialogListener, View.OnClickListener {
    companion object {}
    /**
     * While loginType is LOADING, navigateToMain does nothing, so early taps or timer ends wait
     * for the auto-login result.
     */
    enum class CurrentLoginType {
        UNKNOWN, SUCCESS, FAIL, LOADING
    }

    /**
     * Countdown timer. The login callback treats null or disposed as "no splash is holding the
     * screen" and navigates right away.
     */
    private var disposable: Disposable? = null
    private var loginDisposable: Disposable? = null
    private var loginType = CurrentLoginType.UNKNOWN
    /**
     * Filled only by openAdLink and forwarded as the "url" and "type" extras when login succeeds.
     */
    private var link = ""
    private var linkType = 0
    private var splashComponent: SplashComponent? = null
    private var privacyDialog: PrivacyDialog? = null
    private lateinit var binding: ActivitySplashBinding

    /**
     * Fires after 3 seconds on the io scheduler and hops to the UI thread. The alive check avoids
     * navigating from an activity that has already finished.
     */
    private fun startCountdown() {
        disposable = Single.timer(3, TimeUnit.SECONDS, SchedulerProvider.io())
            .subscribe({
                runOnUiThread {
                    if (ActivityUtil.isActivityAlive(this@SplashActivity)) {
                        navigateToMain()
                    }
                }
            }) { it.printStackTrace() }
    }

    /**
     * Only acts once a splash component is loaded. Disposing the timer first means that if login
     * is still LOADING, the later login callback sees a disposed timer and navigates by itself.
     */
    private fun skipSplash() {
        splashComponent ?: return
        disposable?.dispose()
        navigateToMain()
    }

    /**
     * Ignores taps unless the splash has a non-zero type and a link. The image is disabled so
     * repeated taps can't record the link and event again.
     */
    private fun openAdLink() {
        splashComponent ?: return
        val component = splashComponent
        if (component!!.type != 0 && !TextUtils.isEmpty(component.link)) {
            link = component.link
            linkType = component.type
            binding.splashImg.isEnabled = false
            disposable?.dispose()
            navigateToMain()
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.event_flash_screen, "点击闪屏的总次数")
        }
    }

    @SuppressLint("CheckResult")
    private fun startAppFlow() {
        // A false flag marks the first launch, so the new-user event is logged once before the
        // flag is set to true.
        val isFirstEnter = getFirstEnterApp()
        if (!isFirstEnter) {
            LogUploadManager.onEvent(LogUploadProtocol.Event.NEW_USER_SHOW)
            setFirstEnterApp(true)
        }

        // 监测隐私协议
        LinkedME.getInstance().setPrivacyStatus(true)

        InitialModel.get().init(true).subscribe()

        // Phone login is chosen on a first open or when the stored uid is 0. Otherwise the uid is
        // used for auto-login.
        val openApp = Env.isFirstOpen()
        val autoLogin = AuthModel.get().currentUid != 0L
        AppLogger.info("UI", "isFirstOpenApp: $openApp, " + "autoLogin: $autoLogin")
        if (openApp || !autoLogin) {
            ActivityNavigator.startPhoneLogin(this)
        } else {
            // Set before the login call so that navigation attempts made while the splash is
            // showing are held back.
            loginType = CurrentLoginType.LOADING
            VoiceApplication.getInstance().initSdksAfterLogin()
            loadLocalSplash()
            loginDisposable = AuthModel.get().autoLogin().subscribe { _: String?, throwable: Throwable? ->
                if (throwable != null) {
                    this.loginType = CurrentLoginType.FAIL
                    AppLogger.info("HTTP", "autoLogin in splash: " + throwable.message)
                    navigateToMain()
                } else {
                    this.loginType = CurrentLoginType.SUCCESS
                    // An ad tap during login already disposed the timer, so this leaves at once
                    // with the link attached.
                    if (link.isNotEmpty()) {
                        navigateToMain()
                        return@subscribe
                    }
                    // If the countdown is still running, leaving is left to the timer. For
                    // example, login finishing after 1 second waits about 2 more seconds.
                    if (disposable == null || disposable?.isDisposed == true) {
                        navigateToMain()
                    }
                }
            }
        }
        MarketVerifyModel.get().loadVersionConfigFromServer(null).subscribe()
        fetchConfig()
    }

    private val isMarshmallowOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * The result is discarded on purpose; only the load is triggered.
     */
    private fun fetchConfig() {
        // 回调结果不做处理
        ConfigManager.getInstance().loadConfig { _: Int, _: String? -> }
    }

    /**
     * Any dialog still showing is dismissed before a new one is made, so two dialogs are never
     * stacked. It can't be cancelled, which forces an explicit answer.
     */
    private fun showPrivacyDialog() {
        if (!ActivityUtil.isActivityAlive(this)) return
        if (privacyDialog?.isShowing == true) {
            privacyDialog?.dismiss()
        }
        privacyDialog = PrivacyDialog(this)
        privacyDialog!!.setCancelable(false)
        privacyDialog!!.setCanceledOnTouchOutside(false)
        privacyDialog!!.setListener(this)
        privacyDialog!!.show()
    }

    /**
     * With no cached splash, this returns without navigating and leaves the login callback to move
     * on (the timer is still null). An empty picture calls navigateToMain, which is a no-op while
     * LOADING, with the same outcome.
     */
    private fun loadLocalSplash() {
        val initialModel = InitialModel.get()
        val splash = initialModel.localSplashVo ?: return
        splashComponent = splash
        splashComponent!!.pict?.takeUnless { it.isEmpty() }?.let {
            displaySplash(it)
            return
        }

        navigateToMain()
    }

    /**
     * The countdown starts before the image request, so the 3 seconds run even if loading is slow.
     * The skip button appears after 500 ms.
     */
    private fun displaySplash(imageUrl: String) {
        startCountdown()
        val options = RequestOptions
            .bitmapTransform(CircleCropTransformation())
        Glide.with(this)
            .load(imageUrl)
            .apply(options).let {
                it.placeholder(R.drawable.bg_splash)
            }
            .into(binding.splashImg)
        binding.tvSkip.postDelayed({ binding.tvSkip.visibility = View.VISIBLE }, 500L)
    }

    /**
     * The route depends on loginType: SUCCESS posts LoginEvent carrying the current or an empty
     * intent, plus any ad link. FAIL and UNKNOWN open phone login. LOADING falls through and keeps
     * the activity open.
     */
    private fun navigateToMain() {
        if (loginType == CurrentLoginType.SUCCESS) {
            disposable?.dispose()
            val intent = getIntent() ?: Intent()
            if (link.isNotEmpty()) {
                intent.putExtra("url", link)
                intent.putExtra("type", linkType)
            }
            EventBus.getDefault().post(LoginEvent(intent))
            finish()
        } else if (loginType == CurrentLoginType.FAIL || loginType == CurrentLoginType.UNKNOWN) {
            disposable?.dispose()
            AppLogger.info("UI", "toMainPageAndFinish not login")
            ActivityNavigator.startPhoneLogin(this)
            finish()
        }
    }

    /**
     * The window bar color setters are skipped below API 23, leaving the theme defaults.
     */
    private fun setNavigationColor(@ColorRes colorRes: Int) {
        if (!isMarshmallowOrLater) return
        window.navigationBarColor = ContextCompat.getColor(this, colorRes)
    }

    private fun setStatusBarColor(@ColorRes color: Int) {
        if (!isMarshmallowOrLater) return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    /**
     * Consent clears the flag and starts the SDKs before the app flow. A refusal ends the whole
     * process with status 0.
     */
    override fun onPrivacyConfirmed(isConfirm: Boolean) {
        if (isConfirm) {
            saveShowPrivacyAgreement(false)
            VoiceApplication.getInstance().initAppSdks()
            startAppFlow()
        } else {
            exitProcess(0)
        }
    }

    /**
     * Two separate checks; a view matches at most one of them.
     */
    override fun onClick(v: View) {
        if (v === binding.splashImg) {
            openAdLink()
        }
        if (v === binding.tvSkip) {
            skipSplash()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.transparent)
        setNavigationColor(R.color.transparent)
        // The light-status-bar flag is applied at first and then dropped once the decor view has
        // been laid out. Both variants keep the layout fullscreen behind the system bars.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.post {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // When another activity already owns the task, the current stack is logged for diagnosis
        // before deciding whether to close.
        if (!isTaskRoot) {
            AppLogger.info("UI", "is not task root, finish splash")
            val stringBuilder = StringBuilder("\n")
            val stack = ActivityStack.getInstance().activityStack
            stack?.forEach {
                it.get()?.let { activity ->
                    stringBuilder.append(activity.componentName).append("\n")
                }
            }
            AppLogger.info("UI", "stack: $stringBuilder")
            val intent = intent
            val action = intent?.action
            if (intent != null && action != null) {
                // 已有任务栈时从桌面图标再次启动，直接结束
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState != null) {
            // An empty intent keeps restored extras out of the LoginEvent that navigateToMain
            // posts.
            setIntent(Intent()) // 从栈里面恢复，不需要取SplashActivity的Intent
        }
        binding.splashImg.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)

        if (shouldShowPrivacyAgreement()) {
            showPrivacyDialog()
        } else {
            startAppFlow()
        }
    }

    /**
     * Both subscriptions are disposed so that no timer or login callback navigates after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        loginDisposable?.dispose()
        privacyDialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means navigateToMain forwards the newest intent's extras.
        setIntent(intent)
    }
}
