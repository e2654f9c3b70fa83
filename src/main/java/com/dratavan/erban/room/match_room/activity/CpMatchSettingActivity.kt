/*
 * Lets the user switch CP match acceptance on or off and pick a daily begin and end time, then
 * hands these to the presenter to save. On creation the screen inflates its binding, wires the
 * click and switch listeners, and asks the presenter for the current config. onMatchConfigLoaded
 * then fills in the time fields, the switch and the cached millisecond bounds. Tapping a time
 * opens an hour-minute picker tagged "begin" or "end", and onDateSet checks the pick against the
 * other cached bound before storing it. Saving sends the switch state and both displayed time
 * strings, and onSaveSuccess shows a toast and closes the screen.
 */
package com.dratavan.erban.room.match_room.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityCpMatchSettingBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.room.match_room.presenter.CpMatchSettingPresenter
import com.dratavan.xchat_android_core.room.bean.CpMatchConfig
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.widget.IOSSwitchView
import matchsetting.ICpMatchSettingView
import com.jzxiang.pickerview.listener.OnDateSetListener

@CreatePresenter(CpMatchSettingPresenter::class)
class CpMatchSettingActivity :
    BaseMvpActivity<ICpMatchSettingView, CpMatchSettingPresenter>(),
    ICpMatchSettingView,
    View.OnClickListener,
    OnDateSetListener {

    private lateinit var binding: ActivityCpMatchSettingBinding
    /**
     * Only one picker is kept at a time, because showTimePicker dismisses the previous one before
     * replacing this reference.
     */
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * Cached bounds in milliseconds, used as the picker's starting value and as the limits checked
     * in onDateSet. Both stay 0 until the config loads.
     */
    private var beginTime = 0L
    private var endTime = 0L
    /**
     * Used both as the fragment tag of the shown picker and as the key onDateSet switches on, so
     * the two uses must stay in step.
     */
    private val beginTag = "begin"
    private val endTag = "end"

    private fun dismissTimePicker() {
        timePickerDialog?.let {
            // Dismiss is called only while the picker's dialog is actually showing.
            if (it.dialog?.isShowing == true) {
                it.dismiss()
            }
        }
    }

    private fun showTimePicker(
        tag: String,
        time: Long
    ) {
        dismissTimePicker()
        // Any tag other than beginTag gets the end-time title.
        timePickerDialog = TimePickerDialog.Builder()
            .setTitleStringId(
                getString(
                    if (tag == beginTag) {
                        R.string.title_cp_match_begin_time
                    } else {
                        R.string.title_cp_match_end_time
                    }
                )
            )
            .setToolBarTextColor(ContextCompat.getColor(this@CpMatchSettingActivity, R.color.color_1a1a1a))
            .setThemeColor(ContextCompat.getColor(this@CpMatchSettingActivity, R.color.line_color))
            .setWheelItemTextNormalColor(ContextCompat.getColor(this@CpMatchSettingActivity, com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
            .setWheelItemTextSelectorColor(ContextCompat.getColor(this@CpMatchSettingActivity, R.color.color_1a1a1a))
            .setCurrentMillseconds(time)
            .setType(Type.HOURS_MINS)
            .setCallBack(this)
            .build()
        // Showing the picker with this tag is how onDateSet later tells a begin pick from an end
        // pick.
        timePickerDialog?.show(supportFragmentManager, tag)
    }

    /**
     * Only visibility changes here, so with acceptance off the time texts are hidden but are still
     * sent on save.
     */
    private fun setCpViewsVisible(show: Boolean) {
        if (show) {
            binding.tvTo.visibility = View.VISIBLE
            binding.tvStartTime.visibility = View.VISIBLE
            binding.tvEndTime.visibility = View.VISIBLE
            binding.tvConfirmTitle.visibility = View.VISIBLE
            binding.viewTimeConfirm.visibility = View.VISIBLE
            binding.viewTimeSettingLine.visibility = View.VISIBLE
        } else {
            binding.tvTo.visibility = View.GONE
            binding.tvStartTime.visibility = View.GONE
            binding.tvEndTime.visibility = View.GONE
            binding.tvConfirmTitle.visibility = View.GONE
            binding.viewTimeConfirm.visibility = View.GONE
            binding.viewTimeSettingLine.visibility = View.GONE
        }
    }

    private fun initView() {
        binding.tvSave.setOnClickListener(this)
        binding.tvStartTime.setOnClickListener(this)
        binding.tvEndTime.setOnClickListener(this)
        binding.switchTimeSetting.setOnSwitchStateChangeListener(object : IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(open: Boolean) {
                setCpViewsVisible(open)
            }
        })
        // The result comes back through onMatchConfigLoaded.
        mvpPresenter?.loadMatchConfig()
    }

    override fun onSaveSuccess() {
        ToastUtils.show(getString(com.luck.picture.lib.R.string.md5_f6088e4ae24e551baa0f7a697b867695))
        finish()
    }

    override fun onMatchConfigLoaded(config: CpMatchConfig) {
        // Bounds are cached as millis for comparison, while the fields show the config's own text
        // forms.
        beginTime = config.beginTime()
        endTime = config.endTime()
        val isAcceptMatch = config.isAcceptMatch
        binding.tvStartTime.text = config.beginTimeText()
        binding.tvEndTime.text = config.endTimeText()
        binding.switchTimeSetting.isOn = isAcceptMatch
        // Visibility is synced here directly, apart from the switch listener.
        setCpViewsVisible(isAcceptMatch)
    }

    // A begin time after the end time, or an end time before the begin time, is rejected.
    override fun onDateSet(timePickerDialog: TimePickerDialog?, millseconds: Long) {
        // The pick is reduced to hour-minute text and parsed back, so the cached millis and the
        // shown text come from the same string.
        val picked = TimeUtils.formatHourMinute(millseconds)
        val millisTime = TimeUtils.parseHourMinuteToMillis(picked)
        // A null or unknown tag changes nothing.
        when (timePickerDialog?.tag) {
            beginTag -> {
                // Equal values pass, so begin may equal end. On rejection nothing is stored and
                // the field keeps its old text.
                if (millisTime > endTime) {
                    toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_bf45c9fb06c7cd68b42fb311bd21712e))
                    return
                }
                beginTime = millisTime
                binding.tvStartTime.text = picked
            }

            endTag -> {
                // For example, with begin at 0 (before any config loads), no end pick is rejected
                // by this check.
                if (millisTime < beginTime) {
                    toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b48a86b5f387b58f0b7e75eeab108a33))
                    return
                }
                endTime = millisTime
                binding.tvEndTime.text = picked
            }
        }
    }

    override fun onClick(v: View?) {
        // A view matches at most one of these checks, so a click triggers at most one action.
        if (v == binding.tvSave) {
            // The displayed strings are sent, not the cached millis.
            mvpPresenter?.saveMatchConfig(
                binding.switchTimeSetting.isOn,
                binding.tvStartTime.text.toString(),
                binding.tvEndTime.text.toString()
            )
        }
        if (v == binding.tvStartTime) {
            showTimePicker(beginTag, beginTime)
        }
        if (v == binding.tvEndTime) {
            showTimePicker(endTag, endTime)
        }
    }

    override fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    companion object {
        /**
         * Starts the screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CpMatchSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be set before initView touches it.
        binding = ActivityCpMatchSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(R.string.cp_match_setting), true, false)
        initView()
    }
}
