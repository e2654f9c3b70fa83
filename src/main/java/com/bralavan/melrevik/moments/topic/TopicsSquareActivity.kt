/*
 * Full-screen host that puts a TopicListFragment into the container, passing it the position and
 * publish flag taken from the launching intent. It closes on a tap on the dimmed area or the close
 * icon, and also when any SelectedTopicEvent arrives, such as the one TopicListItemFragment posts
 * for a picked topic. The fragment reports publish-mode changes through onPublishTypeChanged,
 * which shows or hides the help icon that opens the help popup. The EventBus registration made in
 * initView is undone in onDestroy.
 */
package com.bralavan.melrevik.moments.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityTopicsSquareBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_library.utils.DensityUtils
import topicevent.SelectedTopicEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.EasyPopup

class TopicsSquareActivity : BaseActivity(), TopicListFragment.TypeChangeListener {

    private lateinit var binding: ActivityTopicsSquareBinding

    private var position = 0

    private var publishMode = false


    /**
     * Built on first use without locking, so it must only be touched from the main thread; the
     * isShowing checks also build it if it was never opened.
     */
    private val easyPopup: EasyPopup by lazy(mode = LazyThreadSafetyMode.NONE) {
        EasyPopup(context).setContentView(R.layout.popup_window_topic_help).apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTopicsSquareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

    }

    private fun initView() {
        // Pairs with the unregister call in onDestroy; without it the screen stays registered with
        // EventBus after it closes.
        EventBus.getDefault().register(this)
        position = intent.getIntExtra(POSITION, 0)
        publishMode = intent.getBooleanExtra(TYPE, false)
        val statusBarHeight: Int = StatusBarUtil.getStatusBarHeight(this)
        val lp: ConstraintLayout.LayoutParams = binding.viewBackground.layoutParams as ConstraintLayout.LayoutParams
        // Places the background below the status bar plus 43 dp, converted to pixels.
        lp.topMargin = statusBarHeight + DensityUtils.dpToPx(43f)
        binding.viewBackground.layoutParams = lp

        binding.viewAlpha.setOnClickListener { onBackClicked(it) }
        binding.ivClose.setOnClickListener { onCloseClicked(it) }
        binding.imgHelp.setOnClickListener { onHelpClicked(it) }
        val fragment = TopicListFragment.newInstance(1, position, publishMode)
        fragment.setTypeListener(this@TopicsSquareActivity)
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the cost of losing this change if that happens.
        supportFragmentManager
            .beginTransaction()
            .replace(carbon.R.id.container, fragment)
            .commitAllowingStateLoss()
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    private fun onHelpClicked(v: View) {
        easyPopup.showAtAnchorView(binding.imgHelp, 2, 1, 0, 0)
    }

    /**
     * 选择圈子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedTopicEvent(event: SelectedTopicEvent) {
        finish()
    }

    override fun getStatusBarType(): Int {
        return 3
    }

    override fun isTitleBarAutoSteep(): Boolean {
        return true
    }

    override fun needSteepStateBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Closes the popup so that it does not outlive the activity's window.
        if (easyPopup.isShowing()) {
            easyPopup.dismiss()
        }

    }

    companion object {

        const val POSITION = "position"

        const val TYPE = "type"

        /**
         * When typeId is null, getIntExtra in initView falls back to 0.
         */
        fun start(context: Context, typeId: Int? = 1, publish: Boolean = false) {
            val intent = Intent(context, TopicsSquareActivity::class.java)
            intent.putExtra(POSITION, typeId)
            intent.putExtra(TYPE, publish)
            context.startActivity(intent)
        }
    }

    /**
     * The popup is closed in both cases, and the help icon is shown only while publish mode is on.
     */
    override fun onPublishTypeChanged(isPublish: Boolean) {
        if (easyPopup.isShowing()) {
            easyPopup.dismiss()
        }
        if (isPublish) {
            binding.imgHelp.visibility = View.VISIBLE
        } else {
            binding.imgHelp.visibility = View.GONE
        }
    }

}
