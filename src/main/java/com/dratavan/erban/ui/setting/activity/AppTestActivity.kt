/*
 * Shows a screen of diagnostic details about the app, the logged-in account, the device and the
 * network, and lets the user copy them to the clipboard. On creation it requests three permissions
 * (phone state, network state and Wi-Fi state). It fills the text only when the result is granted.
 * A denial or an error shows a toast instead. The permission subscription is bound to the
 * activity's DESTROY event, so a result arriving after destruction is ignored.
 */
package com.dratavan.erban.ui.setting.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivityAppTestBinding
import com.trello.rxlifecycle4.android.ActivityEvent
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.AppUtils
import com.dratavan.xchat_android_library.utils.DeviceUtils
import com.dratavan.xchat_android_library.utils.ChannelUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import scheduler.SchedulerProvider

class AppTestActivity : BaseActivity() {

    private lateinit var binding: ActivityAppTestBinding

    companion object {

        /**
         * Needs no extras. Any context works, though a non-activity context may need a new-task
         * flag to start an activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AppTestActivity::class.java))
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(R.string.text_setting_app_test)
        // The result is observed on the main thread because loadAppInfo writes to views and sets a
        // click listener.
        checkPermission(
            *arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
            )
        )
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                // The Boolean is the permission outcome. When it is true the device id and network
                // status can be read in loadAppInfo.
                if (it) {
                    loadAppInfo()
                } else {
                    VoiceApplication.getInstance().showToast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_193517bae71339850b154803cc06e374))
                }
            }, {
                it.printStackTrace()
                VoiceApplication.getInstance().showToast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_50d4944f8c1dd89ccf5f0dce43ca145b))
            })
    }

    // Fills the info text with app, account and device details and lets the user copy it
    private fun loadAppInfo() {
        val dateTime = TimeUtils.getCurrentDateTime()
        // If no cached user info exists, the safe call yields null and Kotlin's nullable toString
        // turns it into the text "null" rather than throwing.
        val uid = UserModel.get().cacheLoginUserInfo?.erbanNo.toString()
        val appVersionName = AppUtils.getVersionName(this)
        // The three fixed values are passed as format arguments of the setting_version string and
        // do not come from the build.
        val binaryVersionName =
            getString(R.string.setting_version, "2.11.5", "315", "278")
        val appVersionCode = AppUtils.getVersionCode(this).toString()
        // Brand and model are joined with a slash, so a brand "Acme" with model "X1" gives
        // "Acme/X1".
        val deviceModel = Build.BRAND + "/" + Build.MODEL
        val systemVersionCode = Build.VERSION.RELEASE
        val deviceId = DeviceUtils.getDeviceId(this)
        // Picks between two string resources based only on whether a network is available at this
        // moment. The text is not refreshed later.
        val networkStatus = if (isNetworkAvailable()) {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b8addf36f3183f876aa224399ade2256)
        } else {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b0a65ff1a7b64c6c77bb58785c171377)
        }
        val channel = ChannelUtils.getChannel()
        // The ten arguments are matched by position to the placeholders in text_app_test_content,
        // so reordering them changes which value shows under which label.
        binding.textView.text = getString(
            R.string.text_app_test_content,
            dateTime,
            uid,
            appVersionName,
            binaryVersionName,
            appVersionCode,
            deviceModel,
            systemVersionCode,
            deviceId, networkStatus,
            channel
        )
        binding.applyButton.setOnClickListener {
            // Copies whatever the text view holds when the button is pressed, which is the
            // formatted info set just above.
            ClipboardUtil.clipboardCopyText(this, binding.textView.text.toString())
            VoiceApplication.getInstance().showToast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_52e6abbe5c11e7cbf14788c1540f8bf2))
        }

    }

}
