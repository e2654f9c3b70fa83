/*
 * Shows a diagnostic screen that gathers device, account, app, channel and network details into
 * one text block the user can copy. On creation it asks for phone-state, network-state and
 * Wi-Fi-state permissions through the base class's checkPermission stream. A true result fills the
 * text through showAppInfo, while a false result or a stream error only shows a toast. The copy
 * button is wired inside showAppInfo, so it has no handler until that runs. Each lifecycle
 * override wraps its super call in QAPM instrumentation hooks.
 */
package com.dratavan.erban.ui.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.luck.picture.lib.R
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivityAppTestBinding
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import com.trello.rxlifecycle4.android.ActivityEvent
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_library.utils.AppInfoUtil
import com.dratavan.xchat_android_library.utils.NetworkInfoUtil
import com.dratavan.xchat_android_library.utils.SystemInfoUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@QAPMInstrumented
class AppTestActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view access, and both showAppInfo and onCopyClick read it,
     * so neither may run earlier.
     */
    private lateinit var binding: ActivityAppTestBinding

    /**
     * Named companion, so callers write AppTestActivity.start(context) to open the screen with a
     * plain explicit intent.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AppTestActivity::class.java))
        }
    }

    /**
     * Receives each Boolean the permission stream emits, already on the main thread. Only true
     * fills the content; false leaves it empty and shows a toast.
     */
    private fun onPermissionResult(result: Boolean) {
        if (result) {
            showAppInfo()
        } else {
            VoiceApplication.getInstance().showToast(AppContextHolder.context.getString(R.string.md5_193517bae71339850b154803cc06e374))
        }
    }

    /**
     * Handles a failure of the stream itself rather than a refusal: it logs the stack trace, shows
     * a different toast, and leaves the content empty.
     */
    private fun onPermissionError(throwable: Throwable) {
        throwable.printStackTrace()
        VoiceApplication.getInstance().showToast(AppContextHolder.context.getString(R.string.md5_50d4944f8c1dd89ccf5f0dce43ca145b))
    }

    /**
     * Builds ten values in the order the text_app_test_content format expects and formats them
     * into tvContent. Reordering them here or in the resource puts values under the wrong labels.
     */
    private fun showAppInfo() {
        val debugInfo: String = SystemInfoUtil.getDebugInfo()

        val uid: String = AuthModel.get().currentUid.toString()

        val manufacturerInfo: String = AppInfoUtil.getManufacturerInfo(this)

        // version name, version code, build code
        val appInfo: String = getString(
            com.solnobex.android.asmr.R.string.setting_version,
            "2.10.2",
            "302",
            "179"
        )

        val channelId: String = AppInfoUtil.getChannelId(this).toString()

        // Brand and model are joined by a slash, so BRAND "google" and MODEL "Pixel 7" give
        // "google/Pixel 7".
        val phoneInfo: String = Build.BRAND + "/" + Build.MODEL

        val sysInfo: String = Build.VERSION.RELEASE

        val netType: String = NetworkInfoUtil.getNetType(this)

        // Picks one of two fixed strings from isNetworkAvailable(), separately from the netType
        // value above.
        val netInfo: String = if (isNetworkAvailable()) {
            AppContextHolder.context.getString(R.string.md5_b8addf36f3183f876aa224399ade2256)
        } else {
            AppContextHolder.context.getString(R.string.md5_b0a65ff1a7b64c6c77bb58785c171377)
        }

        val wifiId: String = NetworkInfoUtil.getWifiId(this)
        binding.tvContent.text = (getString(
            com.solnobex.android.asmr.R.string.text_app_test_content,
            debugInfo,
            uid,
            manufacturerInfo,
            appInfo,
            channelId,
            phoneInfo,
            sysInfo,
            netType,
            netInfo,
            wifiId
        ))

        // The listener is attached only here, so the button does nothing before a true permission
        // result. A repeated result simply replaces the listener.
        binding.btnCopy.setOnClickListener{view -> onCopyClick(view)}
    }

    /**
     * Copies the formatted text exactly as shown in tvContent, then confirms with a toast.
     */
    private fun onCopyClick(view: View) {
        ClipboardUtil.clipboardCopyText(this, binding.tvContent.text.toString())
        VoiceApplication.getInstance().showToast(AppContextHolder.context.getString(R.string.md5_52e6abbe5c11e7cbf14788c1540f8bf2))
    }

    /**
     * The returned Disposable is not kept. bindUntilEvent(DESTROY) ends the subscription when the
     * activity is destroyed, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the span covers the whole creation, and
        // activityCreateEndIns at the end closes it.
        QAPMTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        binding = ActivityAppTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(com.solnobex.android.asmr.R.string.text_setting_app_test)
        val permissions: Array<String> = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
        )
        val flowable = checkPermission(permissions)
        // Results are moved to the main thread because both handlers touch views or show toasts.
        flowable
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    onPermissionResult(result)
                },
                { error ->
                    onPermissionError(error)
                }
            )
        QAPMAppInstrumentation.activityCreateEndIns()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The begin hook runs before super and the end hook after it, so the hooks time only this
     * lifecycle step. Keep super between them here and in onResume and onStart.
     */
    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
