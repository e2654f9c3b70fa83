/*
 * Shows the user's privacy settings as five switches plus a link to the blacklist page. On
 * creation it inflates the view binding, sets the title, attaches a listener to each switch and
 * then asks the presenter to load the stored settings. showPrivacyInfo sets all five switches from
 * a PrivacyInfo. setSwitchState sets a single switch chosen by an index. Each toggle sends the
 * index of the changed switch together with the current state of all five switches to
 * saveUserPrivacySetting.
 */
package com.dratavan.erban.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityPrivacySettingBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.setting.presenter.PrivacySettingPresenter
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.bean.PrivacyInfo
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.widget.IOSSwitchView
import view.PrivacySettingView

/**
 * <p> 用户隐私设置页面 </p>
 */

@CreatePresenter(PrivacySettingPresenter::class)
class PrivacySettingActivity : BaseMvpActivity<PrivacySettingView, PrivacySettingPresenter>(),
    PrivacySettingView,
    View.OnClickListener {
    /**
     * Assigned in onCreate before initView runs, so every listener and view callback can rely on
     * it; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPrivacySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(R.string.privacy_settings))
        initView()
    }

    /**
     * Every switch listener sends the full set of five states, with isOpen in place of its own
     * switch, plus an index naming that switch: 0 protect, 1 msg, 2 comment, 3 at, 4 homepage. For
     * example, turning the comment switch on while the others are off sends (2, false, false,
     * true, false, false).
     */
    private fun initView() {
        binding.blackListText.setOnClickListener(this)

        binding.protectSwitch.setNoStrokeColor(true)
        binding.protectSwitch.setOnSwitchStateChangeListener(object :
            IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOpen: Boolean) {
                mvpPresenter?.saveUserPrivacySetting(
                    0, isOpen,
                    binding.msgSwitch.isOn(), binding.commentSwitch.isOn(),
                    binding.atSwitch.isOn(), binding.homepageSwitch.isOn()
                )
            }
        })

        binding.msgSwitch.setNoStrokeColor(true)
        binding.msgSwitch.setOnSwitchStateChangeListener(object :
            IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOpen: Boolean) {
                mvpPresenter?.saveUserPrivacySetting(
                    1, binding.protectSwitch.isOn(),
                    isOpen, binding.commentSwitch.isOn(), binding.atSwitch.isOn(), binding.homepageSwitch.isOn()
                )
            }
        })

        binding.commentSwitch.setNoStrokeColor(true)
        binding.commentSwitch.setOnSwitchStateChangeListener(object :
            IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOpen: Boolean) {
                mvpPresenter?.saveUserPrivacySetting(
                    2, binding.protectSwitch.isOn(),
                    binding.msgSwitch.isOn(), isOpen, binding.atSwitch.isOn(), binding.homepageSwitch.isOn()
                )
            }
        })

        binding.atSwitch.setNoStrokeColor(true)
        binding.atSwitch.setOnSwitchStateChangeListener(object :
            IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOpen: Boolean) {
                mvpPresenter?.saveUserPrivacySetting(
                    3, binding.protectSwitch.isOn(),
                    binding.msgSwitch.isOn(), binding.commentSwitch.isOn(), isOpen, binding.homepageSwitch.isOn()
                )
            }
        })

        binding.homepageSwitch.setNoStrokeColor(true)
        binding.homepageSwitch.setOnSwitchStateChangeListener(object :
            IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isOpen: Boolean) {
                mvpPresenter?.saveUserPrivacySetting(
                    4,
                    binding.protectSwitch.isOn(),
                    binding.msgSwitch.isOn(),
                    binding.commentSwitch.isOn(),
                    binding.atSwitch.isOn(), isOpen
                )
            }
        })
        // Runs only after all listeners are attached. Because mvpPresenter is nullable, nothing is
        // loaded when no presenter exists.
        mvpPresenter?.loadUserPrivacySetting()
    }

    override fun setSwitchState(
        protectType: Int,
        protect: Boolean,
        msg: Boolean,
        comment: Boolean,
        at: Boolean,
        homepage: Boolean
    ) {
        // Uses the same index mapping as the listeners in initView. Only the switch named by
        // protectType is set, from its matching argument, and the other four arguments are
        // ignored. For example, (3, true, true, true, false, true) only turns atSwitch off. Any
        // index outside 0 to 4 changes nothing.
        when (protectType) {
            0 -> binding.protectSwitch.setOn(protect)
            1 -> binding.msgSwitch.setOn(msg)
            2 -> binding.commentSwitch.setOn(
                comment
            )
            3 -> binding.atSwitch.setOn(at)
            4 -> binding.homepageSwitch.setOn(
                homepage
            )
        }
    }

    /**
     * Passes the message straight to ToastUtils, including a null one.
     */
    override fun showToast6(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * Field names differ from the switch names: chatProtection drives msgSwitch, oneKeyProtection
     * drives protectSwitch, and visitProtection drives homepageSwitch.
     */
    override fun showPrivacyInfo(info: PrivacyInfo) {
        binding.atSwitch.setOn(info.atProtection)
        binding.msgSwitch.setOn(info.chatProtection)
        binding.protectSwitch.setOn(info.oneKeyProtection)
        binding.commentSwitch.setOn(info.commentProtection)
        binding.homepageSwitch.setOn(info.visitProtection)
    }

    override fun onClick(v: View?) {
        // Only blackListText registers this activity as its click listener. A tap opens the
        // blacklist page and then records the contacts-blacklist statistics event.
        if (v == binding.blackListText) {
            ActivityNavigator.startBlackList(this)
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_CONTACTS_BLACKLIST)
        }
    }

    companion object {
        /**
         * The intent carries no extras, so everything the page shows comes from
         * loadUserPrivacySetting.
         */
        fun start(context: Context) =
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
    }
}
