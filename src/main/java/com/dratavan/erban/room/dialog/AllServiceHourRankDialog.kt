/*
 * Shows a server-wide hourly rank announcement as a dialog built on AllServiceGiftDialog. Tapping
 * the background takes the user to the announced room, and a coloured title scrolls horizontally.
 * onCreate attaches the binding and sets slowMode. setupViews, which overrides the parent's hook,
 * wires the click, builds the title spans and schedules scrolling after two seconds.
 */
package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogAllServiceHourRankBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.ui.widget.dialog.AllServiceGiftDialog
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AllServiceHourRankDialog(context: Context, info: AllServiceGiftInfo)
    : AllServiceGiftDialog(context, info) {

    /**
     * Inflated once at construction with the dialog's layoutInflater, so setupViews and onCreate
     * work on the same view tree.
     */
    private val binding = DialogAllServiceHourRankBinding.inflate(layoutInflater)

    /**
     * Entering is skipped when the room id is not positive, or when it equals AvRoomDataManager's
     * current roomUid. Otherwise the dialog closes with a true result before the room is opened.
     */
    private fun onRoomEnterClick(roomId: Long, view: View) {
        if (roomId > 0 && roomId != AvRoomDataManager.get().roomUid) {
            dismissWithResult(true)
            AVRoomActivity.enterRoom(context, roomId)
        }
    }

    @SuppressLint("CheckResult")
    override fun setupViews() {
        // Read once here, so the click listener keeps the value from setup time.
        val roomUid = giftInfo.roomUid
        binding.backgroundImage.setOnClickListener { view -> onRoomEnterClick(roomUid, view) }
        // Lets the single-line title grow wider than the view, which the delayed scroll animation
        // needs.
        binding.tvTitle.setHorizontallyScrolling(true)
        // The 2-second timer passes through RxHelper.bindContext(context) and delivers on the main
        // thread, where the view animation runs. Errors are only printed.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.bindContext(context))
                .subscribe({ startScrollAnimation(binding.tvTitle) }, { it.printStackTrace() })

        // 标题内容重复两次，中间留空，用于横向滚动
        SpanUtils.with(binding.tvTitle)
                .append(AppContextHolder.context.getString(R.string.md5_153dc63a6f335936d9add21258125b88))
                .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                .append(giftInfo.roomTitle ?: "")
                .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
                .append(AppContextHolder.context.getString(R.string.md5_cbc1583611bd418f4a293f7507093bd3))
                .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                .append(AppContextHolder.context.getString(R.string.md5_3fe0de65df1fae6d043c3a3f58bcf219))
                .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
                .append(AppContextHolder.context.getString(R.string.md5_27b2dca3aa9dea60444b3f3e9a8f0d29))
                .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                .appendSpace(DensityUtils.dpToPx(30f))
                .append(AppContextHolder.context.getString(R.string.md5_153dc63a6f335936d9add21258125b88))
                .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                .append(giftInfo.roomTitle ?: "")
                .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
                .append(AppContextHolder.context.getString(R.string.md5_cbc1583611bd418f4a293f7507093bd3))
                .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                .append(AppContextHolder.context.getString(R.string.md5_3fe0de65df1fae6d043c3a3f58bcf219))
                .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
                .append(AppContextHolder.context.getString(R.string.md5_27b2dca3aa9dea60444b3f3e9a8f0d29))
                .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // slowMode is set after the content view is attached; AllServiceGiftDialog defines what it
        // does.
        slowMode = true
    }
}
