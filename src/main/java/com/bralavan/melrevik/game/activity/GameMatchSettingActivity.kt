/*
 * Lets the user switch game matching on or off and pick a daily start and end time, and sends
 * every change to GameMatchSettingPresenter. Each onResume asks the presenter to load the config.
 * onGameConfigLoaded then syncs the switch, shows or hides the time rows, and keeps each bound
 * both as millis for comparison and as text for display. Tapping a time row opens an hour-minute
 * picker tagged begin or end. onDateSet checks the pick against the other bound, updates it and
 * calls saveSettings, which sends the switch state and both labels to the presenter.
 */
package com.bralavan.melrevik.game.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityGameMatchSettingBinding
import com.bralavan.melrevik.game.presenter.GameMatchSettingPresenter
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.xchat_android_core.game.bean.GameConfig
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.widget.IOSSwitchView
import app.game.GameConfigListener
import com.jzxiang.pickerview.listener.OnDateSetListener

/**
 * 游戏配对时间设置页面
 */

@CreatePresenter(GameMatchSettingPresenter::class)
class GameMatchSettingActivity : BaseMvpActivity<GameConfigListener, GameMatchSettingPresenter>(), GameConfigListener,
    View.OnClickListener, OnDateSetListener {

    /**
     * Assigned in onCreate, before any click, switch or presenter callback can reach the other
     * methods.
     */
    private lateinit var binding: ActivityGameMatchSettingBinding

    /**
     * Keeps only the latest picker so that dismissTimePicker can close it before a new one is
     * built.
     */
    private var timePicker: TimePickerDialog? = null

    /**
     * Both bounds stay 0 until onGameConfigLoaded fills them, so before the config loads, any
     * begin pick later than 0 is rejected against endTime.
     */
    private var beginTime: Long = 0L
    private var endTime: Long = 0L
    /**
     * These strings are passed to show() as the fragment tag, and onDateSet reads that tag back to
     * know which bound was picked.
     */
    private val beginTag = "begin"
    private val endTag = "end"

    private fun dismissTimePicker() {
        if (timePicker != null && timePicker?.dialog != null && timePicker?.dialog!!.isShowing) {
            timePicker?.dismiss()
        }
    }

    /**
     * Closes any open picker first so two are never stacked; the tag picks the title, and
     * initialTime presets the hour and minute wheels.
     */
    private fun showTimePicker(tag: String, initialTime: Long) {
        dismissTimePicker()
        val title = if (tag == beginTag) R.string.title_game_match_begin_time
        else R.string.title_game_match_end_time
        timePicker = TimePickerDialog.Builder()
            .setTitleStringId(getString(title))
            .setThemeColor(ContextCompat.getColor(this, R.color.line_color))
            .setWheelItemTextNormalColor(ContextCompat.getColor(this, com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
            .setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.color_1a1a1a))
            .setCurrentMillseconds(initialTime)
            .setType(Type.HOURS_MINS)
            .setCallBack(this)
            .build()
        timePicker?.show(supportFragmentManager, tag)
    }


    /**
     * The default reads the switch at call time, so onDateSet saves with its current state, while
     * the switch listener passes the new state itself. The labels are sent rather than the millis
     * fields, so a label must be updated before this runs.
     */
    private fun saveSettings(isAccept: Boolean = binding.svGameMatchOn.isOn()) {
        val beginTime = binding.tvGameMatchStartTime.text.toString()
        val endTime = binding.tvGameMatchEndTime.text.toString()
        mvpPresenter?.saveGameConfig(isAccept, beginTime, endTime)
    }


    // 游戏配置加载成功回调
    override fun onGameConfigLoaded(gameConfig: GameConfig) {
        // Moves the switch only when it disagrees with the loaded config, so a matching state is
        // left untouched.
        if (gameConfig.isAcceptMatch() != binding.svGameMatchOn.isOn()) {
            binding.svGameMatchOn.setOn(gameConfig.isAcceptMatch(), true, false)
        }
        // The time rows and their divider are shown only while matching is accepted.
        binding.gameMatchTimeLayout.visibility = if (gameConfig.isAcceptMatch()) View.VISIBLE else View.GONE
        binding.diverGameMatchTime.visibility = if (gameConfig.isAcceptMatch()) View.VISIBLE else View.GONE

        // Millis go to the comparison fields and the config's own text to the labels, so both come
        // from the same load.
        beginTime = gameConfig.beginTime()
        endTime = gameConfig.endTime()
        binding.tvGameMatchStartTime.text = gameConfig.matchTimeBegin
        binding.tvGameMatchEndTime.text = gameConfig.matchTimeEnd
    }

    /**
     * The pick is turned into hour-minute text and parsed back, so the stored millis match what
     * the label shows.
     */
    override fun onDateSet(timePickerView: TimePickerDialog?, millSecond: Long) {
        val timeText = TimeUtils.formatHourMinute(millSecond)
        val time = TimeUtils.parseHourMinuteToMillis(timeText)
        val tag = timePickerView?.tag
        if (tag == beginTag) {
            // Rejects only a strictly later begin: a 22:00 begin against an 08:00 end shows a
            // toast and saves nothing, while a begin equal to the end is accepted.
            if (time > this.endTime) {
                toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_bf45c9fb06c7cd68b42fb311bd21712e))
                return
            }
            this.beginTime = time
            binding.tvGameMatchStartTime.text = timeText
        } else if (tag == endTag) {
            // The mirror check: an end earlier than begin is refused, and an equal time passes.
            if (time < this.beginTime) {
                toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b48a86b5f387b58f0b7e75eeab108a33))
                return
            }
            this.endTime = time
            binding.tvGameMatchEndTime.text = timeText
        }
        saveSettings()
    }


    /**
     * Each row opens its picker preset to its own current bound.
     */
    override fun onClick(v: View) {
        if (v == binding.tvGameMatchStartTime) {
            showTimePicker(beginTag, beginTime)
        } else if (v == binding.tvGameMatchEndTime) {
            showTimePicker(endTag, endTime)
        }
    }

    /**
     * Only wires the views here; loading is left to onResume so the screen refreshes every time it
     * returns to the front.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameMatchSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(R.string.title_game_match_setting)

        binding.tvGameMatchStartTime.setOnClickListener(this)
        binding.tvGameMatchEndTime.setOnClickListener(this)
        // A switch change saves at once with its new state, together with the times currently
        // shown in the labels.
        binding.svGameMatchOn.setOnSwitchStateChangeListener(object : IOSSwitchView.OnSwitchStateChangeListener {
            override fun onStateSwitched(isChecked: Boolean): Unit {
                saveSettings(isChecked)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mvpPresenter?.loadGameConfig()
    }


    /**
     * Launches the screen with no extras; all state comes from the presenter load.
     */
    companion object Starter {
        fun start(context: Context) {
            val intent = Intent(context, GameMatchSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
