/*
 * Shows the result screen for a room match, built from the MatchRoomInfo that launch puts in the
 * intent extra "type". onCreate fills the images and names, shows the save button only to the two
 * users in the match, plays two looping animations when both animation sources are set, and picks
 * colours from relationType. A five-second countdown updates a label each second, then posts
 * VideoCompleteEvent and closes the screen. The save button asks for storage permission, draws the
 * root view into a bitmap with the controls hidden, and writes it as a JPEG. The bitmap stays in a
 * field until onDestroy recycles it.
 */
package com.dratavan.erban.room.match_room.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityMatchRoomSuccessBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.trello.rxlifecycle4.android.ActivityEvent
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.room.match_room.presenter.MatchRoomMatchSuccessPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.FilePathUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomInfo
import com.dratavan.xchat_android_core.room.match_room.event.VideoCompleteEvent
import com.dratavan.xchat_android_core.utils.BitmapUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.media.PermissionUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mvp.MvpView

@CreatePresenter(MatchRoomMatchSuccessPresenter::class)
class MatchRoomMatchSuccessActivity : BaseMvpActivity<MvpView, MatchRoomMatchSuccessPresenter>(), View.OnClickListener {
    private lateinit var binding: ActivityMatchRoomSuccessBinding

    /**
     * Holds the latest capture. Each save replaces it, and onDestroy recycles it.
     */
    private var screentShot: Bitmap? = null
    /**
     * Saved before a capture so the title's alpha from onCreate (0 or 1) can be restored
     * afterwards.
     */
    private var titleAlpha = 1f
    /**
     * Length of the countdown. It is also the number shown before the first tick.
     */
    private val countDownSeconds = 5L

    /**
     * Order matters: hide the controls, draw, save, then show them again. The final restore sits
     * after the try/catch, so it runs on success and on failure. The bitmap takes the root view's
     * current size. If the view has no size yet, createBitmap throws, and the catch shows the
     * failure toast.
     */
    private fun saveScreenShot() {
        setViewVisible(false)
        try {
            val length = binding.root.width
            screentShot = Bitmap.createBitmap(length, binding.root.height, Bitmap.Config.ARGB_8888)
            val vCanvas = Canvas(screentShot!!)
            // The white fill makes transparent areas of the view come out white in the JPEG.
            vCanvas.drawColor(Color.WHITE)
            binding.root.draw(vCanvas)
            // The name carries the current time to the second, so two saves within the same second
            // get the same name.
            val saveName = "sampleapp-" + TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss") + ".jpg"
            val result = BitmapUtils.saveBitmap(context, screentShot, FilePathUtils.getInstance().getSaveDir(), saveName)
            // A false result from saveBitmap gives the same toast as a thrown exception.
            if (result) {
                ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_c1a3175c96e215da999cef5bfab9d713))
            } else {
                ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_efc20449a4d4f9db28fba23bd18fb318))
            }
        } catch (e: Exception) {
            ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_efc20449a4d4f9db28fba23bd18fb318))
            e.printStackTrace()
        }
        setViewVisible(true)
    }

    // Hides the buttons and animations while the screenshot is drawn
    private fun setViewVisible(isVisible: Boolean) {
        // Alpha is used instead of visibility so the layout keeps its positions during the
        // capture.
        binding.imgSave.alpha = if (isVisible) 1f else 0f
        binding.imgCancel.alpha = if (isVisible) 1f else 0f
        binding.tvCountDownTime.alpha = if (isVisible) 1f else 0f
        // The static title is always shown in the capture because the animated title views are
        // GONE while drawing; afterwards its previous alpha is restored.
        if (!isVisible) titleAlpha = binding.imgTitle.alpha
        binding.imgTitle.alpha = if (isVisible) titleAlpha else 1f
        // The animated views are set to GONE rather than transparent, so they do not appear in the
        // drawn frame.
        if (isVisible) {
            binding.vpaBackground.visibility = View.VISIBLE
            binding.vapTitle.visibility = View.VISIBLE
        } else {
            binding.vpaBackground.visibility = View.GONE
            binding.vapTitle.visibility = View.GONE
        }
    }

    override fun getStatusBarType(): Int = 0

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        // checkPermissions emits a boolean, and only a granted result leads to the capture.
        if (v == binding.imgSave) {
            checkPermissions(PermissionUtils.getStoragePermissions())
                .subscribe { granted ->
                    if (granted) {
                        saveScreenShot()
                    } else {
                        ToastUtils.show(getString(R.string.ask_external_storage))
                    }
                }
        }
        // Cancel just closes the screen. The countdown subscription is bound to DESTROY.
        if (v == binding.imgCancel) {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, info: MatchRoomInfo) {
            // The info travels as a Serializable extra under "type", which onCreate reads back
            // with the same key and casts.
            val intent = Intent(context, MatchRoomMatchSuccessActivity::class.java)
            intent.putExtra("type", info)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar style is applied before super.onCreate.
        StatusBarUtil.setFullBlackStatuBar(this, false)
        super.onCreate(savedInstanceState)
        binding = ActivityMatchRoomSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgCancel.setOnClickListener(this)
        binding.imgSave.setOnClickListener(this)
        // launch is expected to supply this extra. A missing or differently typed value makes the
        // cast throw.
        val matchRoomInfo = intent.getSerializableExtra("type") as MatchRoomInfo
        ImageLoadUtils.loadImage(matchRoomInfo.loveCover, binding.imgBackground)
        ImageLoadUtils.loadImage(matchRoomInfo.anchorAvatar, binding.imgAnchor)
        ImageLoadUtils.loadImage(matchRoomInfo.avatar, binding.imgUser)
        ImageLoadUtils.loadImage(matchRoomInfo.successTitle, binding.imgTitle)
        binding.tvAnchor.text = matchRoomInfo.anchorNick
        binding.tvUser.text = matchRoomInfo.nick
        binding.tvMatchSuccessTime.text = matchRoomInfo.matchTime

        // The countdown starts at once, without waiting for the images or animations to load.
        startDowntime()

        val currentUid = AuthModel.get().currentUid
        // If the current uid is neither the anchor nor the matched user, the save button is
        // hidden.
        if (matchRoomInfo.anchorUid != currentUid && matchRoomInfo.uid != currentUid) {
            binding.imgSave.visibility = View.GONE
        } else {
            binding.imgSave.visibility = View.VISIBLE
        }

        // Both sources must be non-empty. The static title is then hidden because the vapTitle
        // animation takes its place. Otherwise the static title stays fully visible.
        if (!TextUtils.isEmpty(matchRoomInfo.successVideo) && !TextUtils.isEmpty(matchRoomInfo.handSuccess)) {
            binding.imgTitle.alpha = 0f
            // Int.MAX_VALUE loops keep the animation running until the screen closes.
            binding.vpaBackground.setLoop(Int.MAX_VALUE)
            binding.vpaBackground.setScaleType(ScaleType.FIT_XY)
            binding.vpaBackground.loadAndPlay(matchRoomInfo.successVideo)
            binding.vapTitle.setLoop(Int.MAX_VALUE)
            binding.vapTitle.setScaleType(ScaleType.FIT_XY)
            binding.vapTitle.loadAndPlay(matchRoomInfo.handSuccess)
        } else {
            binding.imgTitle.alpha = 1f
        }

        // A relationType of 7 uses one colour and button background. Every other value uses the
        // other pair.
        if (matchRoomInfo.relationType == 7) {
            binding.tvCountDownTime.setTextColor(ContextCompat.getColor(this, R.color.color_828BF7))
            binding.imgSave.setBackgroundResource(R.drawable.match_room_success_confidant_button)
        } else {
            binding.tvCountDownTime.setTextColor(ContextCompat.getColor(this, R.color.color_FF8BBC))
            binding.imgSave.setBackgroundResource(R.drawable.icon_save_img)
        }
    }

    // Counts down once per second, then posts VideoCompleteEvent and closes the page
    @SuppressLint("CheckResult")
    private fun startDowntime() {
        binding.tvCountDownTime.visibility = View.VISIBLE
        binding.imgCancel.visibility = View.VISIBLE
        binding.tvCountDownTime.text = getString(R.string.text_time_close, countDownSeconds)
        val activity = this
        // intervalRange(1, 5, 1s, 1s) emits 1 to 5, one second apart, then completes. The label
        // therefore reads 5, 4, 3, 2, 1, 0, and completion comes right after the 0.
        Flowable.intervalRange(1L, countDownSeconds, 1L, 1L, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onCountdownFinished(activity) }
            .subscribe { t ->
                val remaining = countDownSeconds - t!!
                // Updates run on the main thread because of observeOn.
                binding.tvCountDownTime.text = getString(R.string.text_time_close, remaining)
            }
    }

    private fun onCountdownFinished(activity: MatchRoomMatchSuccessActivity) {
        // The event is posted before the screen finishes.
        EventBus.getDefault().post(VideoCompleteEvent())
        activity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a bitmap that is not already recycled is recycled. The field is cleared in every
        // case.
        if (screentShot != null && !screentShot!!.isRecycled) {
            screentShot?.recycle()
        }
        screentShot = null
    }
}
