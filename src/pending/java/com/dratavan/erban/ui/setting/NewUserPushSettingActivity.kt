/*
 * Edits the user's push settings: an on/off switch, a daily receive window and a set of chosen
 * tags. initView asks the presenter for the current settings, and the presenter answers through
 * showPushInfo, which fills the views and the fields below. Tapping a time opens a picker whose
 * callback, onDateSet, checks the new value and stores it. Save turns the selected labels into tag
 * ids and hands them to the presenter with the window and switch state, and onSaveSuccess closes
 * the screen.
 */
package com.dratavan.erban.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.jzxiang.pickerview.data.Type
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityNewUserPushSettingBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.setting.view.PushSettingView
import com.dratavan.erban.ui.setting.presenter.NewUserPushSettingPresenter
import com.dratavan.xchat_android_core.user.bean.NewUserPushInfo
import com.dratavan.xchat_android_core.user.bean.UserPushTag
import com.dratavan.xchat_android_library.utils.SystemInfoUtil
import com.dratavan.xchat_android_library.utils.ToastUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

@CreatePresenter(NewUserPushSettingPresenter::class)
class NewUserPushSettingActivity : BaseMvpActivity<PushSettingView, NewUserPushSettingPresenter>(), PushSettingView, View.OnClickListener, OnDateSetListener {
    private lateinit var binding: ActivityNewUserPushSettingBinding
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * Both times are milliseconds since midnight, e.g. 09:30 is 34,200,000; endTime works the same
     * way.
     */
    private var beginTime = 0L
    private var endTime = 0L
    /**
     * Stays empty until showPushInfo runs, and an empty list makes Save do nothing.
     */
    private var tags: List<UserPushTag> = ArrayList()
    /**
     * These keys are passed as the dialog's fragment tag, and onDateSet reads the tag back to know
     * which time was picked.
     */
    private val beginKey = "begin"
    private val endKey = "end"
    private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)

    /**
     * 展示时间选择器（HH:mm）
     *
     * @param target         目标标签（开始/结束）
     * @param millSeconds    毫秒级时间
     */
    private fun showTimePicker(target: String, millSeconds: Long) {
        // Closes any picker that is already showing so that only one is open at a time.
        dismissTimePicker()

        // Splits the offset into hour and minute, e.g. 34,200,000 ms gives 9 hours, then 1,800,000
        // ms left gives 30 minutes.
        val hour = TimeUnit.MILLISECONDS.toHours(millSeconds)
        val minute = TimeUnit.MILLISECONDS.toMinutes(millSeconds - hour * 3600 * 1000)
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour.toInt()
        calendar[Calendar.MINUTE] = minute.toInt()
        val timePickerBuilder = TimePickerDialog.Builder()
        val title = if (target == beginKey) {
            getString(R.string.title_user_push_begin_time)
        } else {
            getString(R.string.title_user_push_end_time)
        }
        timePickerBuilder.setTitleStringId(title)
        timePickerBuilder.setToolBarTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a))
        timePickerBuilder.setThemeColor(ContextCompat.getColor(this, R.color.line_color))
        timePickerBuilder.setWheelItemTextNormalColor(ContextCompat.getColor(this, com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
        timePickerBuilder.setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.color_1a1a1a))
        // Only the hour and minute of today's calendar matter, because the picker is set to
        // HOURS_MINS.
        timePickerBuilder.setCurrentMillseconds(calendar.timeInMillis)
        timePickerBuilder.setType(Type.HOURS_MINS)
        timePickerBuilder.setCallBack(this)
        timePickerDialog = timePickerBuilder.build()
        timePickerDialog?.show(supportFragmentManager, target)
    }

    /**
     * GONE also frees the layout space of the time rows while push is off.
     */
    private fun setViewsVisible(isVisible: Boolean) {
        val visible = if (isVisible) {
            View.VISIBLE
        } else View.GONE
        binding.tvBeginTimeLabel.visibility = visible
        binding.tvBeginTime.visibility = visible
        binding.tvEndTime.visibility = visible
        binding.tvEndTimeLabel.visibility = visible
        binding.lineBeginTime.visibility = visible
        binding.lineEndTime.visibility = visible
    }

    private fun formatTwoDigits(num: Int): String {
        // Pads single digits, so 7 becomes "07".
        return if (num < 10) "0$num" else "$num"
    }

    private fun initView() {
        binding.btnSave.setOnClickListener(this)
        binding.tvBeginTime.setOnClickListener(this)
        binding.tvEndTime.setOnClickListener(this)
        binding.switchPush.setOnSwitchStateChangeListener { isVisible ->
            setViewsVisible(isVisible)
        }
        // Must run after binding is set, since the reply fills the binding's views.
        mvpPresenter?.getPushInfo()
    }

    private fun dismissTimePicker() {
        // Dismisses only when the dialog's window is actually showing.
        timePickerDialog?.takeIf { it.dialog?.isShowing == true }?.apply { dismiss() }
    }

    override fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    override fun onSaveSuccess() {
        ToastUtils.show(getString(com.luck.picture.lib.R.string.md5_f6088e4ae24e551baa0f7a697b867695))
        finish()
    }

    override fun onDateSet(timePickerView: TimePickerDialog?, milliseconds: Long) {
        // Converts the picked moment back to an offset from midnight, e.g. "08:15" gives
        // (8*3600+15*60)*1000 = 29,700,000.
        val date = SystemInfoUtil.getHourAndMinString(milliseconds)
        // 格式为 "HH:mm"
        val time = date.split(':')
        val setTime = (time[0].toInt() * 3600 + time[1].toInt() * 60) * 1000L
        val target = timePickerView?.tag
        if (target == beginKey) {
            // 开始时间不能大于结束时间
            if (setTime > endTime) {
                toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_bf45c9fb06c7cd68b42fb311bd21712e))
                return
            }
            beginTime = setTime
            binding.tvBeginTime.text = "$date"
        } else if (target == endKey) {
            // 结束时间不能小于开始时间
            if (setTime < beginTime) {
                toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b48a86b5f387b58f0b7e75eeab108a33))
                return
            }
            endTime = setTime
            binding.tvEndTime.text = "$date"
        }
    }

    override fun showPushInfo(info: NewUserPushInfo) {
        tags = info.tags
        // Values above one day are capped at 86,400,000, which the code below shows as "24:00".
        beginTime = info.receiveTimeBegin.coerceAtMost(ONE_DAY_MILLIS)
        endTime = info.receiveTimeEnd.coerceAtMost(ONE_DAY_MILLIS)
        // Whole minutes first, e.g. 34,200,000 / 60000 = 570, so 9 hours and 30 minutes.
        val beginHours = ((beginTime / 60000).toInt() / 60)
        val beginMinutes = ((beginTime / 60000).toInt() % 60)
        val endHours = ((endTime / 60000).toInt() / 60)
        val endMinutes = ((endTime / 60000).toInt() % 60)
        val receiveStatus = info.receiveStatus
        binding.tvBeginTime.text = "${formatTwoDigits(beginHours)}:${formatTwoDigits(beginMinutes)}"
        binding.tvEndTime.text = "${formatTwoDigits(endHours)}:${formatTwoDigits(endMinutes)}"
        binding.switchPush.setOn(info.receiveStatus)
        // With no tags the method ends here, before the labels and the visibility step run.
        if (tags.isEmpty()) return
        val labels = ArrayList<String>()
        for (tag in tags) {
            labels.add(tag.tagName)
        }
        binding.labelsView.setLabels(labels)
        if (info.tagIds.isNotEmpty()) {
            val labelSels = IntArray(info.tagIds.size) { -1 }
            // Each saved tag id is turned into its position in tags, which is what labelsView
            // selects by, or -1 when no tag has that id; those are left out.
            for (i in info.tagIds.indices) {
                val selTagId: Int = info.tagIds[i].toInt()
                for (j in tags.indices) {
                    if (selTagId == tags[j].tagId) {
                        labelSels[i] = j
                    }
                }
            }
            binding.labelsView.setSelects(*labelSels.filter { it >= 0 }.toIntArray())
        }
        // Shows or hides the time rows to match the saved switch state.
        setViewsVisible(receiveStatus)
    }

    override fun onClick(v: View) {
        if (v == binding.btnSave) {
            // Without loaded tags, Save does nothing and the presenter is not called.
            if (tags.isEmpty()) return
            val selsInit = binding.labelsView.selectLabels
            val selsBuilder = StringBuilder()
            // selectLabels holds positions in tags, joined as ids, e.g. positions [0,2] over ids
            // 5,7,9 give "5,9"; with no selection an empty string is sent.
            if (selsInit.isNotEmpty() && tags.size >= selsInit[selsInit.size - 1]) {
                for (n in selsInit.indices) {
                    val select = selsInit[n]
                    selsBuilder.append(tags[select].tagId)
                    if (n < selsInit.size - 1) {
                        selsBuilder.append(",")
                    }
                }
            }
            mvpPresenter?.savePushSetting(beginTime, endTime, selsBuilder.toString(), binding.switchPush.isOn())
        }
        if (v == binding.tvBeginTime) {
            // The picker opens on the stored value, so it starts at the current time.
            showTimePicker(beginKey, beginTime)
        }
        if (v == binding.tvEndTime) {
            showTimePicker(endKey, endTime)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and set before initView, which uses the binding.
        binding = ActivityNewUserPushSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(R.string.new_user_push_setting), true, false)
        initView()
    }

    companion object {
        /**
         * Needs no extras, since the screen loads its data from the presenter.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NewUserPushSettingActivity::class.java))
        }
    }


}
