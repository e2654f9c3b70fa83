/*
 * Lets the host choose a PK mode, either invite or match, and a duration before starting, and
 * keeps each choice in PkModel. show() restores the buttons from PkModel.pkMode and PkModel.pkTime
 * and labels the three durations from pkDataInfo.pkTimeList. The checked-change listeners set in
 * register() write each selection back to PkModel. The start button opens the invite list or posts
 * PkStartMatchEvent, and in match mode it may first show a prompt that a shared-preference flag
 * can switch off.
 */
package com.dratavan.erban.room.pk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutPkStartBinding
import com.dratavan.erban.room.pk.activity.PkInviteUserListActivity
import com.dratavan.erban.room.pk.activity.PkRankListActivity
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.room.pk.event.PkStartMatchEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import dialog.DialogManager
import org.greenrobot.eventbus.EventBus
import com.dratavan.erban.room.team_battle.adapter.TeamBattleTipsAdapter

class PkStartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding: LayoutPkStartBinding =
        LayoutPkStartBinding.inflate(LayoutInflater.from(context), this, true)
    private val dialogHelper: DialogManager = DialogManager(context)
    private var tipsAdapter: TeamBattleTipsAdapter? = null

    /**
     * Each '#'-separated part becomes one flipper entry. Blank input leaves the flipper untouched.
     */
    private fun setupTips(pkTips:String) {
        if (pkTips.isBlank()) return
        val tips = pkTips.split("#")
        tipsAdapter = TeamBattleTipsAdapter(context, tips.toMutableList())
        binding.tipsFlipper.adapter = tipsAdapter
        binding.tipsFlipper.startFlipping()
    }

    override fun show() {
        super.show()
        val pkDataInfo = PkModel.pkDataInfo ?: return
        setupTips(pkDataInfo.leftDownMsg)

        binding.modeGroup.clearCheck()
        // pkMode 1 is invite and 2 is match, and any other value leaves both unchecked. Once
        // register() has run, checking a button here fires its listener, which writes the same
        // mode back and sets the start button text.
        binding.inviteMode.isChecked = (PkModel.pkMode == 1)
        binding.matchMode.isChecked = (PkModel.pkMode == 2)

        binding.timeGroup.clearCheck()
        val pkTimeList = pkDataInfo.pkTimeList
        // A missing entry falls back to 0. Labels show minutes, so [300, 600, 900] reads as 5, 10
        // and 15.
        val pkTime1 = pkTimeList?.getOrElse(0) { 0 }
        val pkTime2 = pkTimeList?.getOrElse(1) { 0 }
        val pkTime3 = pkTimeList?.getOrElse(2) { 0 }

        binding.defaultTime.text = context.getString(R.string.text_pk_time_default, (pkTime1?.div(60)).toString())
        binding.secondTime.text = context.getString(R.string.text_pk_time, (pkTime2?.div(60)).toString())
        binding.thirdTime.text = context.getString(R.string.text_pk_time, (pkTime3?.div(60)).toString())

        // A pkTime of 0 means nothing is chosen yet. The first option gets checked, and its
        // listener, if registered, stores pkTimeList[0] into PkModel.pkTime. Otherwise only a
        // button whose duration equals pkTime is checked.
        if (PkModel.pkTime == 0) {
            //默认选中第一个
            binding.defaultTime.isChecked = true
            binding.secondTime.isChecked = false
            binding.thirdTime.isChecked = false
        } else {
            binding.defaultTime.isChecked = (PkModel.pkTime == pkTime1)
            binding.secondTime.isChecked = (PkModel.pkTime == pkTime2)
            binding.thirdTime.isChecked = (PkModel.pkTime == pkTime3)
        }
    }

    override fun hide() {
        super.hide()
        binding.tipsFlipper.stopFlipping()
    }

    override fun onClick(v: View) {
        if (v == binding.rules) {
            CommonWebViewActivity.start(context, UriProvider.getRoomPkRules())
        } else if (v == binding.rank) {
            PkRankListActivity.start(context)
        } else if(v == binding.startButton) {
            // Match mode goes through the prompt check, and every other mode opens the invite list
            // directly.
            if (PkModel.pkMode == 2) {
                val pkDataInfo = PkModel.pkDataInfo ?: return
                val isShow = SharedPreferenceUtils.get("key_pk_prompt_status", true) as Boolean
                val now = CurrentTimeUtils.getCurrentTime()
                // The prompt appears only while the flag is still true and the current time is at
                // or before promptBegin or at or after promptEnd. Its confirm button calls
                // openPkAction(), and in every other case openPkAction() runs at once.
                if ((now <= pkDataInfo.promptBegin || now >= pkDataInfo.promptEnd) && isShow) {
                    dialogHelper.showOkCancelDialog(
                        context.getString(R.string.tip),
                        pkDataInfo.promptMsg,
                        context.getString(R.string.btn_pk_go),
                        context.getString(R.string.cancel),
                        false,
                        PromptConfirmListener()
                    ) { openPkAction() }
                } else {
                    openPkAction()
                }
            } else {
                PkInviteUserListActivity.start(context)
            }
        }
    }

    /**
     * The choice follows the inviteMode button, not PkModel.pkMode. If it is checked, the invite
     * list opens. Otherwise the match request is posted and this view hides.
     */
    private fun openPkAction() {
        if (binding.inviteMode.isChecked) {
            PkInviteUserListActivity.start(context)
        } else {
            EventBus.getDefault().post(PkStartMatchEvent())
            hide()
        }
    }

    override fun register(context: Context) {
        binding.rules.setOnClickListener(this)
        binding.rank.setOnClickListener(this)
        // contentPanel shares this listener, but no branch in onClick matches it, so a tap there
        // does nothing further.
        binding.contentPanel.setOnClickListener(this)
        binding.startButton.setOnClickListener(this)
        // The listeners act only when a button becomes checked, so clearCheck in show() writes
        // nothing to PkModel.
        binding.inviteMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                PkModel.pkMode = 1
                binding.startButton.setText(R.string.text_pk_mode_btn_invite)
            }
        }
        binding.matchMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                PkModel.pkMode = 2
                binding.startButton.setText(R.string.btn_pk_start)
            }
        }
        // Each duration button stores its own pkTimeList entry, or 0 when the list is too short.
        // It does nothing when pkDataInfo or the list is null.
        binding.defaultTime.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val pkDataInfo = PkModel.pkDataInfo ?: return@setOnCheckedChangeListener
                val pkTimeList = pkDataInfo.pkTimeList ?: return@setOnCheckedChangeListener
                PkModel.pkTime = pkTimeList.getOrElse(0) { 0 }
            }
        }
        binding.secondTime.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val pkDataInfo = PkModel.pkDataInfo ?: return@setOnCheckedChangeListener
                val pkTimeList = pkDataInfo.pkTimeList ?: return@setOnCheckedChangeListener
                PkModel.pkTime = pkTimeList.getOrElse(1) { 0 }
            }
        }
        binding.thirdTime.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val pkDataInfo = PkModel.pkDataInfo ?: return@setOnCheckedChangeListener
                val pkTimeList = pkDataInfo.pkTimeList ?: return@setOnCheckedChangeListener
                PkModel.pkTime = pkTimeList.getOrElse(2) { 0 }
            }
        }
    }

    override fun unregister(context: Context) {

    }

    /**
     * Any onCheck call stores false under the prompt key, whatever isChecked is, so later match
     * starts skip the dialog.
     */
    internal class PromptConfirmListener : DialogManager.OnCheckListener {
        override fun onCheck(isChecked: Boolean) {
            super.onCheck(isChecked)
            SharedPreferenceUtils.put("key_pk_prompt_status", false)
        }
    }
}
