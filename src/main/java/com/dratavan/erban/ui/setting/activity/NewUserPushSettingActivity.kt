/*
 * Shows and edits a user's push receive settings: an on/off switch, a daily receive window and a
 * set of selectable tags. initView asks the presenter to load the setting, and
 * onGetNewUserPushSetting fills the views and the shared fields beginTime, endTime and tags.
 * Tapping a time field opens a picker whose result returns through onDateSet under the tag "begin"
 * or "end". Saving sends both times, the comma-joined selected tag ids and the switch state to the
 * presenter, and is ignored until tags has been loaded.
 */
package com.dratavan.erban.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityNewUserPushSettingBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.setting.presenter.NewUserPushSettingPresenter
import com.dratavan.xchat_android_core.user.bean.NewUserPushInfo
import com.dratavan.xchat_android_core.user.bean.UserPushTag
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.jzxiang.pickerview.listener.OnDateSetListener
import contract.NewUserPushSettingView
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Implements View.OnClickListener for the save and time fields, and OnDateSetListener to receive
 * picker results.
 */
@CreatePresenter(NewUserPushSettingPresenter::class)
class NewUserPushSettingActivity : BaseMvpActivity<NewUserPushSettingView, NewUserPushSettingPresenter>(), NewUserPushSettingView, View.OnClickListener, OnDateSetListener {

    companion object Starter {

        /**
         * Passes no extras, so all screen state comes from the presenter load.
         */
        fun start(context: Context) {
            val intent = Intent(context, NewUserPushSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initView, and every later method reads views through it.
     */
    private lateinit var binding: ActivityNewUserPushSettingBinding

    /**
     * Holds the last built picker so that opening a new one can first dismiss a picker still on
     * screen.
     */
    private var timePickerDialog: TimePickerDialog? = null


    /**
     * Milliseconds since midnight for the receive window, 0 until loaded; onDateSet keeps
     * beginTime no later than endTime.
     */
    private var beginTime: Long = 0L
    private var endTime: Long = 0L


    /**
     * All available tags from the last load, in label order, so a label index is also an index
     * into this list.
     */
    private var tags: List<UserPushTag> = ArrayList()

    /**
     * For example, 7 gives "07" and 12 gives "12".
     */
    private fun padTwoDigits(time: Int): String {
        return if (time < 10) {
            "0$time"
        } else {
            "$time"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewUserPushSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(R.string.new_user_push_setting), true, false)
        initView()
    }

    private fun initView() {
        binding.saveText.setOnClickListener(this)
        binding.startTimeText.setOnClickListener(this)
        binding.endTimeText.setOnClickListener(this)
        binding.timeSettingSwitch.setOnSwitchStateChangeListener { isSelected -> setTimeViewsVisible(isSelected) }
        mvpPresenter?.loadNewUserPushSetting()
    }


    override fun showToast(errorMessage: String?) {
        ToastUtils.show(errorMessage)
    }

    override fun onGetNewUserPushSetting(userPushSetting: NewUserPushInfo) {
        tags = userPushSetting.tags
        // Clamp both times to at most one day
        beginTime = userPushSetting.receiveTimeBegin.coerceAtMost(dayMillis)
        endTime = userPushSetting.receiveTimeEnd.coerceAtMost(dayMillis)

        val end = endTime
        val begin = beginTime
        // For example, a begin of 34,200,000 ms is 570 minutes, so hour 9 and minute 30, shown as
        // "09:30"; a value clamped to dayMillis shows as "24:00".
        val beginTotalMinutes = (begin / 60000).toInt()
        val beginHour = beginTotalMinutes / 60
        val beginMinute = beginTotalMinutes % 60
        val endTotalMinutes = (end / 60000).toInt()
        val endHour = endTotalMinutes / 60
        val endMinute = endTotalMinutes % 60
        val isAvtive = userPushSetting.receiveStatus

        binding.startTimeText.text = padTwoDigits(beginHour) + ":" + padTwoDigits(beginMinute)
        binding.endTimeText.text = padTwoDigits(endHour) + ":" + padTwoDigits(endMinute)
        // Set before the tag branch so that both return paths leave the switch in the loaded
        // state.
        binding.timeSettingSwitch.setOn(userPushSetting.receiveStatus)

        // With no tags there are no labels to build, so the method stops after the time fields are
        // filled and shown or hidden as the switch is.
        if (tags.isEmpty()) {
            setTimeViewsVisible(isAvtive)
            return
        }
        val tagLabels = arrayListOf<String>()
        tags.forEach {
            tagLabels.add(it.tagName)
        }
        // Labels are added in the same order as tags, which the index matching below and onClick
        // rely on.
        binding.tagLabels.setLabels(tagLabels)
        if (userPushSetting.tagIds.isNotEmpty()) {
            // Holds, for each saved tag id, the index of the tag with that id in the tags list,
            // or -1 when no tag matches; matched indices are the form setSelects takes.
            val selectLabels = IntArray(userPushSetting.tagIds.size) { -1 }
            for (i in userPushSetting.tagIds.indices) {
                val foreachId = userPushSetting.tagIds[i]
                for (j in tags.indices) {
                    if (foreachId == tags[j].tagId) {
                        selectLabels[i] = j
                    }
                }
            }
            // For example, with tag ids [5, 8, 9] and saved ids [9, 7], the array is [2, -1], and
            // only label 2 is selected.
            binding.tagLabels.setSelects(*selectLabels.filter { it >= 0 }.toIntArray())
        }

        setTimeViewsVisible(isAvtive)
    }

    /**
     * Shows or hides all six time-window views together; called by the switch listener and at the
     * end of a load.
     */
    private fun setTimeViewsVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.toText.visibility = View.VISIBLE
            binding.startTimeText.visibility = View.VISIBLE
            binding.endTimeText.visibility = View.VISIBLE

            binding.confirmTitleText.visibility = View.VISIBLE
            binding.timeConfirmView.visibility = View.VISIBLE
            binding.timeSettingLineView.visibility = View.VISIBLE
        } else {
            binding.toText.visibility = View.GONE
            binding.startTimeText.visibility = View.GONE
            binding.endTimeText.visibility = View.GONE

            binding.confirmTitleText.visibility = View.GONE
            binding.timeConfirmView.visibility = View.GONE
            binding.timeSettingLineView.visibility = View.GONE
        }
    }

    /**
     * Shows a fetch-failure toast, then closes the screen.
     */
    fun showErrorAndClose() {
        ToastUtils.show(getString(R.string.info_fetch_failed))
        finish()
    }

    override fun onClick(v: View?) {
        // Turns the selected label indices into tag ids: with tag ids [5, 8, 9] and labels 0 and 2
        // selected, the string is "5,9". With no selection it stays empty.
        if (v == binding.saveText && tags.isNotEmpty()) {
            val selectLabels = binding.tagLabels.selectLabels
            val stringBuilder = StringBuilder()

            if (selectLabels.isNotEmpty() && tags.size >= selectLabels[selectLabels.size - 1]) {
                for (i in selectLabels.indices) {
                    stringBuilder.append(tags[selectLabels[i]].tagId.toString())
                    if (i < selectLabels.size - 1) {
                        stringBuilder.append(",")
                    }

                }
            }
            // Times are sent as milliseconds since midnight, in the same form in which they were
            // loaded.
            mvpPresenter?.saveNewUserPushSetting(beginTime, endTime, stringBuilder.toString(), binding.timeSettingSwitch.isOn)
        }
        if (v == binding.startTimeText) {
            // Each field opens the picker at its current value, and the tag tells onDateSet which
            // field to update.
            showTimePicker(beginTag, beginTime)
        }

        if (v == binding.endTimeText) {
            showTimePicker(endTag, endTime)
        }
    }


    override fun onDateSet(dialog: TimePickerDialog?, millis: Long) {
        // Only the hour and minute are kept from the picked timestamp: "07:45" becomes 1000 ×
        // (25,200 + 2,700) = 27,900,000 ms.
        val time: String = TimeUtils.formatHourMinute(millis)
        val split = time.split(':')
        val milliseconds = 1000L * ((split[0].toInt() * 3600) + (split[1].toInt() * 60))
        // This is the tag given to show in showTimePicker, so it identifies the field that the
        // result belongs to.
        val tag = dialog?.tag

        if (tag == beginTag) {
            // A start later than the end is rejected with a toast and leaves the field unchanged;
            // equal times are accepted.
            if (milliseconds > endTime) {
                toast(AppContextHolder.context.getString(R.string.start_time_over_end_time))
                return
            }
            beginTime = milliseconds
            binding.startTimeText.text = time
        } else if (tag == endTag) {
            // In the same way, an end earlier than the start is rejected, while an equal end is
            // accepted.
            if (milliseconds < beginTime) {
                toast(AppContextHolder.context.getString(R.string.end_time_less_start_time))
                return
            }
            endTime = milliseconds
            binding.endTimeText.text = time
        }

    }

    private fun dismissTimePicker() {
        // Dismisses only a picker whose dialog is actually showing, so a missing or already closed
        // picker is left alone.
        if (timePickerDialog?.dialog?.isShowing == true) {
            timePickerDialog?.dismiss()
        }
    }

    private val beginTag = "begin"

    private val endTag = "end"

    /**
     * 86,400,000 ms, the upper bound applied to loaded times.
     */
    private val dayMillis = 24 * 60 * 60 * 1000L

    private fun showTimePicker(tag: String, oldTime: Long) {
        dismissTimePicker()
        // For example, 27,900,000 ms gives 7 hours, and the remaining 2,700,000 ms gives 45
        // minutes.
        val hours = TimeUnit.MILLISECONDS.toHours(oldTime)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(oldTime - 3600L * hours * 1000)
        // The hour and minute are placed on today's date, so the picker opens at 07:45 in that
        // example.
        val now = Calendar.getInstance()
        now[Calendar.HOUR_OF_DAY] = hours.toInt()
        now[Calendar.MINUTE] = minutes.toInt()
        // The title depends on the tag, HOURS_MINS limits the wheels to hour and minute, and this
        // activity receives the result in onDateSet.
        timePickerDialog = TimePickerDialog.Builder()
                .setTitleStringId(getString(if (tag == beginTag) R.string.title_user_push_begin_time else R.string.title_user_push_end_time))
                .setToolBarTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a))
                .setThemeColor(ContextCompat.getColor(this, R.color.line_color))
                .setWheelItemTextNormalColor(ContextCompat.getColor(this, com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.color_1a1a1a))
                .setCurrentMillseconds(now.timeInMillis)
                .setType(Type.HOURS_MINS)
                .setCallBack(this)
                .build()

        // The tag given here is what onDateSet reads back from the dialog.
        timePickerDialog?.show(supportFragmentManager, tag)
    }

}
