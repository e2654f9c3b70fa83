/*
 * Opens a user's profile page, either as a general user center or, for type 2, as a titled list of
 * that user's works fetched from the server. The companion methods all funnel into startWithTab.
 * It opens the page straight away for the signed-in user, and otherwise asks the privacy settings
 * service first. onCreate reads userId, type and tab_position from the intent and picks the
 * fragment by type. It then adds that fragment to the single fragment container, skipping the add
 * when a fragment is already there.
 */
package com.dratavan.erban.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityUserCenterBinding
import com.trello.rxlifecycle4.android.ActivityEvent
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.fragment.MyNewProductionFragment
import com.dratavan.erban.home.fragment.UserCenterFragment
import com.dratavan.xchat_android_core.audio.AudioProductionModel
import com.dratavan.xchat_android_core.audio.bean.UserProductionListInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.settings.SettingsModel
import com.dratavan.xchat_android_core.user.bean.PrivacyInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

class UserCenterActivity : BaseActivity() {

    private lateinit var binding: ActivityUserCenterBinding

    private var userId: Long = 0
    /**
     * Selects the page layout: 2 means the works list with a title bar, and any other value means
     * the user center with the title bar hidden.
     */
    private var type = 0
    /**
     * This is -1 when the extra is absent, and it is passed unchanged to UserCenterFragment.
     */
    private var tabPosition = 0

    private fun showAuthorFragment(author: UserProductionListInfo.Author) {
        // A recreated activity keeps the fragment restored into the container instead of adding a
        // second one.
        if (supportFragmentManager.findFragmentById(com.netease.nim.uikit.R.id.fragment_container) != null) return
        val fragment = MyNewProductionFragment.newInstance(author, userId.toString())
        supportFragmentManager
                .beginTransaction()
                .add(com.netease.nim.uikit.R.id.fragment_container, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    override fun getStatusBarType(): Int {
        // Type 0 yields 3, while types 1, 2 and any other value yield 1.
        return if (type == 0) 3 else 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so type already holds its intent value for any
        // getStatusBarType call the base class makes during its own onCreate.
        userId = 0L
        type = 0
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0)
            type = intent.getIntExtra("type", 0)
            tabPosition = intent.getIntExtra("tab_position", -1)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityUserCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var fragment: UserCenterFragment
        when (type) {
            0, 1 -> {
                binding.titleBar.visibility = View.GONE
                fragment = UserCenterFragment.newInstance(userId, tabPosition)
            }
            2 -> {
                // The title differs by whether the page belongs to the signed-in user.
                val title = if (AuthModel.get().isSelf(userId)) AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_dd245fe8ab33596970fa7e1882c94537) else AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_e7372621ec86b854149f859ec3d29927)
                initTitleBar(title)
                // The fragment for this type is added only once the tags arrive. The subscription
                // is tied to the DESTROY event, so a response after destruction does not reach the
                // callback.
                AudioProductionModel.getInstance().getUserProductionTags(userId.toString())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe { info: UserProductionListInfo?, throwable: Throwable? ->
                            if (throwable == null) {
                                // A null info shows the no-data toast and leaves the container
                                // empty.
                                info?.let { showAuthorFragment(it.author) } ?: run {
                                    toast(R.string.no_data)
                                }
                            } else {
                                throwable.printStackTrace()
                                toast(throwable.message)
                            }
                        }
                // Returns here so the shared fragment add below is skipped, because type 2 adds
                // its fragment from the callback instead.
                return
            }
            else -> {
                binding.titleBar.visibility = View.GONE
                fragment = UserCenterFragment.newInstance(userId, tabPosition)
            }
        }
        // This is the same guard as in showAuthorFragment: a container that already holds a
        // fragment is left as it is.
        if (supportFragmentManager.findFragmentById(com.netease.nim.uikit.R.id.fragment_container) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(com.netease.nim.uikit.R.id.fragment_container, fragment, fragment.javaClass.simpleName)
                    .commitAllowingStateLoss()
        }
    }

    companion object {
        @SuppressLint("CheckResult")
        fun startWithTab(context: Context, userId: Long, type: Int = 0, tabPosition: Int = -1) {
            if (AuthModel.get().isSelf(userId)) {
                val intent = Intent(context, UserCenterActivity::class.java)
                intent.putExtra("userId", userId)
                intent.putExtra("type", type)
                intent.putExtra("tab_position", tabPosition)
                context.startActivity(intent)
            } else {
                // Another user's page opens only when their privacy setting allows visits
                SettingsModel.get().checkUserPrivacySetting(userId)
                        .compose(RxHelper.bindContext(context))
                        .subscribe({ info: PrivacyInfo ->
                            if (!info.visitProtection) {
                                ToastUtils.show(context.getString(R.string.limit_homepage_tips))
                            } else {
                                val intent = Intent(context, UserCenterActivity::class.java)
                                intent.putExtra("userId", userId)
                                intent.putExtra("type", type)
                                intent.putExtra("tab_position", tabPosition)
                                context.startActivity(intent)
                            }
                        }) { e: Throwable ->
                            e.printStackTrace()
                            // Falls back to toString when the error has no message, so the toast
                            // is never given null.
                            ToastUtils.show(e.message ?: e.toString())
                        }
            }
        }

        @SuppressLint("CheckResult")
        fun start(context: Context, userId: Long) {
            // Uses the defaults: type 0 and tabPosition -1.
            startWithTab(context, userId)
        }

        @SuppressLint("CheckResult")
        fun startWithType(context: Context, userId: Long, type: Int) {
            // tabPosition stays at its default of -1.
            startWithTab(context, userId, type)
        }
    }
}
