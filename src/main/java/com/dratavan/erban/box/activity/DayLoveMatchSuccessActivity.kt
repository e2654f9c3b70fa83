/*
 * Shows a match-success screen built from a MatchInfo passed in the launching Intent, and lets the
 * anchor or the matched user save it as an image. onCreate reads the MatchInfo, fills the views,
 * and chooses between looping animations and a static title image. If the match happened in a
 * room, a five-second countdown closes the screen. captureAndSave hides the controls through
 * setOverlayAlpha, draws the root view into the bitmap field, then restores the views. onDestroy
 * recycles that bitmap.
 */
package com.dratavan.erban.box.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityMatchSuccessBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.trello.rxlifecycle4.android.ActivityEvent
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.box.bean.MatchInfo
import com.dratavan.erban.box.presenter.DayLoveMatchSuccessPresenter
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.FilePathUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.utils.BitmapUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import app.media.PermissionUtils
import io.reactivex.rxjava3.core.Flowable
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit
import mvp.MvpView

@CreatePresenter(DayLoveMatchSuccessPresenter::class)
class DayLoveMatchSuccessActivity : BaseMvpActivity<MvpView, DayLoveMatchSuccessPresenter>(), View.OnClickListener {
    companion object {
        /**
         * The MatchInfo goes in as a Serializable extra under "type". onCreate reads it back with
         * the same key and casts it without a null check, so starting this screen without the
         * extra fails in onCreate.
         */
        @JvmStatic
        fun start(context: Context, matchInfo: MatchInfo) {
            val intent = Intent(context, DayLoveMatchSuccessActivity::class.java)
            intent.putExtra("type", matchInfo)
            context.startActivity(intent)
        }
    }

    //倒计时5S关闭界面
    private val ONTIME_LENGTH = 5L

    /**
     * Holds the most recent screenshot. It is kept in a field so onDestroy can recycle it.
     */
    private var bitmap: Bitmap? = null
    private lateinit var binding: ActivityMatchSuccessBinding

    override fun getStatusBarType(): Int {
        return 0
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        // The save button first asks for storage permission and captures only if it is granted.
        // The cancel and back buttons both just close the screen.
        when (v) {
            //截图
            binding.imgSave -> {
                checkPermissions(PermissionUtils.getStoragePermissions()).subscribe {
                    if (it) {
                        captureAndSave()
                    } else {
                        ToastUtils.show(getString(R.string.ask_external_storage))
                    }
                }
            }
            binding.imgCancel,
            binding.ivBack -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This status bar setup runs before super.onCreate.
        StatusBarUtil.setFullBlackStatuBar(this, false)
        super.onCreate(savedInstanceState)
        binding = ActivityMatchSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets the back button's top margin to the status bar height so the button sits below the
        // status bar.
        val params = binding.ivBack.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.ivBack.layoutParams = params
        binding.imgCancel.setOnClickListener(this)
        binding.imgSave.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        //获取基础数据
        val matchInfo = intent.getSerializableExtra("type") as MatchInfo
        ImageLoadUtils.loadImage(matchInfo.loveCover, binding.imgBackground)
        ImageLoadUtils.loadImage(matchInfo.anchorAvatar, binding.imgAnchor)
        ImageLoadUtils.loadImage(matchInfo.avatar, binding.imgUser)
        ImageLoadUtils.loadImage(matchInfo.successTitle, binding.imgTitle)
        binding.tvAnchor.text = matchInfo.anchorNick
        binding.tvUser.text = matchInfo.nick
        binding.tvMatchSuccessTime.text = matchInfo.matchTime
        binding.tvTitle.text = matchInfo.loverTitle
        //如果是直播间，开始倒计时
        if (matchInfo.isInRoom) {
            startCountdown()
        }
        //只有主播和当前用户才能看到保存按钮
        val uid = AuthModel.get().currentUid
        // The save button is shown only when the current user is the anchor or the matched user.
        // Everyone else sees it hidden.
        if (matchInfo.anchorUid == uid || matchInfo.uid == uid) {
            binding.imgSave.visibility = View.VISIBLE
        } else {
            binding.imgSave.visibility = View.GONE
        }
        // The animated path runs only when both animation sources are non-empty. It hides the
        // static title image with alpha 0 and loops both players up to Int.MAX_VALUE times.
        // Otherwise the static title is fully shown.
        if (!TextUtils.isEmpty(matchInfo.successVideo) && !TextUtils.isEmpty(matchInfo.handSuccess)) {
            binding.imgTitle.alpha = 0F
            //声明动画背景
            binding.vpaBackground.setLoop(Int.MAX_VALUE)
            binding.vpaBackground.setScaleType(ScaleType.FIT_XY)
            binding.vpaBackground.loadAndPlay(matchInfo.successVideo)
            //声明动画头衔
            binding.vpaTitle.setLoop(Int.MAX_VALUE)
            binding.vpaTitle.setScaleType(ScaleType.FIT_XY)
            binding.vpaTitle.loadAndPlay(matchInfo.handSuccess)
        }else {
            binding.imgTitle.alpha = 1F
        }
    }

    /**
     * Swaps the back button for the countdown text and the cancel button.
     */
    @SuppressLint("CheckResult")
    private fun startCountdown() {
        binding.ivBack.visibility = View.GONE
        binding.tvCountDownTime.visibility = View.VISIBLE
        binding.imgCancel.visibility = View.VISIBLE
        // The label starts at ONTIME_LENGTH (5) before any tick arrives.
        binding.tvCountDownTime.text = getString(R.string.text_time_close, ONTIME_LENGTH)
        // Emits 1 through 5, the first after one second, then one per second. Each tick shows 5
        // minus the value, so the label reads 4, 3, 2, 1, 0. Completion after the fifth tick
        // closes the screen, and the DESTROY binding stops the timer if the screen closes earlier.
        Flowable.intervalRange(1, ONTIME_LENGTH, 1, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            //指定被观察者的线程
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            //指定观察者的线程
            .observeOn(SchedulerProvider.mainThread())
            .doOnComplete { finish() }
            .subscribe {
                //将时长设置成倒数显示
                binding.tvCountDownTime.text = getString(R.string.text_time_close,
                    (ONTIME_LENGTH - it))
            }
    }

    /**
     * Recycles the screenshot only if one exists and was not already recycled, then drops the
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap?.recycle()
        }
        bitmap = null
    }

    private fun captureAndSave() {
        // The title alpha is saved here because setOverlayAlpha(1f) later forces it to 0. Without
        // the saved value, a screen with no animations would lose its title after saving (1
        // becomes 0 and is then restored to 1).
        val titleAlpha = binding.imgTitle.alpha
        // Hides the buttons, countdown and title text, shows the static title, and hides both
        // animation players so that only the static layout is drawn.
        setOverlayAlpha(0f)
        try {
            // The bitmap is sized to the root view. A zero width or height makes createBitmap
            // throw, which the catch turns into the save-error toast.
            bitmap = Bitmap.createBitmap(binding.root.width, binding.root.height,
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            //画背景和上层的View
            canvas.drawColor(Color.WHITE)
            binding.root.draw(canvas)
            //获取bitmap生成路径，生成后保存
            val currentTime = System.currentTimeMillis()
            // The file name carries the capture time down to the second, so two saves within the
            // same second get the same name.
            val path = "melrevik-${TimeUtils.formatMillis(currentTime, "yyyy-MM-dd-HH-mm-ss")}.jpg"
            val result = BitmapUtils.saveBitmap(context, bitmap, FilePathUtils.getInstance().getSaveDir(), path)
            if (result) {
                ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.picture_save_success))
            } else {
                ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.picture_save_error))
            }
        } catch (e: Exception) {
            ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.picture_save_error))
            e.printStackTrace()
        }
        // Restores the controls and players whether the save succeeded, failed or threw.
        setOverlayAlpha(1f)
        binding.imgTitle.alpha = titleAlpha
    }

    /**
     * Passing 0 hides the overlay controls and shows the static title, which moves opposite to the
     * other views. Any value below 1 also hides both animation players. Passing 1 shows the
     * controls and players again.
     */
    private fun setOverlayAlpha(alpha: Float) {
        binding.imgSave.alpha = alpha
        binding.imgCancel.alpha = alpha
        binding.tvCountDownTime.alpha = alpha
        binding.ivBack.alpha = alpha
        binding.tvTitle.alpha = alpha
        binding.imgTitle.alpha = 1 - alpha
        if (alpha < 1F) {
            binding.vpaBackground.visibility = View.GONE
            binding.vpaTitle.visibility = View.GONE
        } else {
            binding.vpaBackground.visibility = View.VISIBLE
            binding.vpaTitle.visibility = View.VISIBLE
        }
    }
}
