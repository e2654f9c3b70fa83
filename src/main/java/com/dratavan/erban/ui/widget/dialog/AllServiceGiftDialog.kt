/*
 * Shows a full-width banner at the top of the screen announcing a gift one user sent to another,
 * built entirely from an AllServiceGiftInfo. init picks scroll timing by gift level and calls
 * setupViews, which chooses the background and margins and then loads both avatars through Glide.
 * Once both bitmaps arrive, Single.zip builds a one-line spanned message, and a layout listener
 * starts a horizontal scroll of it. When the scroll ends, or when the text already fits,
 * dismissRunnable is posted on dismissHandler. Tapping the banner enters giftInfo.roomUid unless
 * the gift is a propaganda room message or that room is already the current one.
 */
package com.dratavan.erban.ui.widget.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.support.glide.CustomTargetWrapper
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogAllServiceGiftBinding
import com.dratavan.erban.allservice.dialog.AllServiceDialog
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo
import com.dratavan.xchat_android_core.utils.ActivityUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import transformations.AvatarTransformation
import com.example.resource.R as ResourceR
import com.luck.picture.lib.R as PictureR

/**
 * Every text, background, margin, window animation and timing choice below depends on giftInfo,
 * mainly isPropaganda, isConfessionGift and levelNum. Subclasses can change slowMode and
 * dismissDelay and can override setupViews.
 */
open class AllServiceGiftDialog(context: Context, val giftInfo: AllServiceGiftInfo) :
    AllServiceDialog(context) {

    /**
     * Inflated at construction, so the views already exist when init or onCreate runs; onCreate
     * makes binding.root the content view.
     */
    private val binding =
        DialogAllServiceGiftBinding.inflate(layoutInflater)

    /**
     * When true, onCreate picks the AllHourRankDialogWindowAnimationsSlow style, and the wait
     * after scrolling is stretched toward a six-second total.
     */
    protected var slowMode = false
    /**
     * Milliseconds between the end of the scroll and posting dismissRunnable; in slowMode it is
     * only the lower bound of that wait.
     */
    protected var dismissDelay = 1000L

    /**
     * Milliseconds the scroll animator waits after start() before moving.
     */
    private var startDelay = 1200L
    /**
     * Pixels per second: startScrollAnimation divides the overflow width by it and multiplies by
     * 1000 to get the duration in milliseconds.
     */
    private var scrollSpeed =
        context.resources.getDimensionPixelOffset(ResourceR.dimen.dp_100)
    /**
     * One-shot guard, because the layout listener that calls startScrollAnimation can fire on
     * every layout pass.
     */
    private var scrollStarted = false

    /**
     * Click handler for the whole banner; the view argument isn't read.
     */
    private fun openRoom(view: View) {
        // Propaganda room messages never navigate.
        if (giftInfo.isPropaganda && giftInfo.isRoomMsg) {
            return
        }
        // The user is already in the target room, so it isn't entered again.
        if (AvRoomDataManager.get().roomUid == giftInfo.roomUid) {
            return
        }
        AVRoomActivity.enterRoom(context, giftInfo.roomUid)
    }

    /**
     * The Disposable returned by subscribe is not kept, hence the suppression.
     */
    @SuppressLint("CheckResult")
    private fun loadAvatars() {
        // When ActivityUtil reports the context invalid, neither avatars nor the gift image are
        // loaded, so no text is built and no scroll starts.
        if (!ActivityUtil.isValidContext(context)) return

        // Both avatars are requested at this pixel size so they sit inline with the text.
        val avatarSize = context.resources.getDimensionPixelSize(ResourceR.dimen.dp_30)

        // Single.create defers each Glide request until zip subscribes; each loader calls
        // onSuccess from a Glide callback.
        val sendAvatarSingle =
            Single.create<Bitmap> { loadSendAvatar(avatarSize, it) }
        val receiveAvatarSingle =
            Single.create<Bitmap> { loadRecvAvatar(avatarSize, it) }

        // zip waits for both bitmaps before building anything. No scheduler is set, so the
        // combiner runs in the last Glide callback, on the main thread where the views may be
        // touched.
        Single.zip(sendAvatarSingle, receiveAvatarSingle) { sendBitmap, receiveBitmap ->

            binding.tvContent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                startScrollAnimation(binding.tvContent)
            }

            // The listener is attached just before the text is set, so the scroll starts from a
            // layout pass, when the view width read by startScrollAnimation has been measured.
            buildRollingText(sendBitmap, receiveBitmap)
        }.subscribe()

        // The gift image loads independently of the avatars, so it may appear before the text.
        ImageLoader.loadDefaultCover(
            binding.giftImage,
            giftInfo.giftUrl
        )
    }

    /**
     * Loads the sender avatar as a fixed-size bitmap for the sender slot of the zip.
     */
    private fun loadSendAvatar(size: Int, emitter: SingleEmitter<Bitmap>) {
        Glide.with(binding.giftImage)
            .asBitmap()
            .load(giftInfo.sendUserAvatar)
            .transform(AvatarTransformation(1, -1))
            .into(object : CustomTarget<Bitmap>(size, size) {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    emitter.onSuccess(resource)
                }

                // On failure the bundled default_avatar is loaded with the same transform and
                // size, so the message still gets a sender image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Glide.with(binding.giftImage)
                        .asBitmap()
                        .load(R.drawable.default_avatar)
                        .transform(AvatarTransformation(1, -1))
                        .into(object : CustomTargetWrapper<Bitmap>(size, size) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                emitter.onSuccess(resource)
                            }
                        })
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Mirrors loadSendAvatar for the receiver; keep both loaders in step so the two images match.
     */
    private fun loadRecvAvatar(size: Int, emitter: SingleEmitter<Bitmap>) {
        Glide.with(binding.giftImage)
            .asBitmap()
            .load(giftInfo.recvUserAvatar)
            .transform(AvatarTransformation(1, -1))
            .into(object : CustomTarget<Bitmap>(size, size) {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    emitter.onSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Glide.with(binding.giftImage)
                        .asBitmap()
                        .load(R.drawable.default_avatar)
                        .transform(AvatarTransformation(1, -1))
                        .into(object : CustomTargetWrapper<Bitmap>(size, size) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                emitter.onSuccess(resource)
                            }
                        })
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Three layouts, and the first match wins: propaganda, then confession, then ordinary. Each
     * one interleaves avatar images, nicknames in nickColor and formatted resource strings, and
     * every text piece gets the same setVerticalAlign(2). The count piece is "x3 " for giftNum 3,
     * and just a space for 1 or less.
     */
    private fun buildRollingText(sendBitmap: Bitmap, receiveBitmap: Bitmap) {
        // Keeps the message on one line that may be wider than the view, which lets
        // startScrollAnimation measure and scroll the overflow.
        binding.tvContent.setHorizontallyScrolling(true)
        val nickColor = ContextCompat.getColor(context, R.color.color_fff21b)

        // Propaganda order: sender, gift name and gold price, count, receiver, then msg.
        if (giftInfo.isPropaganda) {
            SpanUtils.with(binding.tvContent)
                .appendImage(sendBitmap).appendSpace(context.resources.getDimensionPixelSize(ResourceR.dimen.dp_6))
                .append(giftInfo.sendUserNick).setVerticalAlign(2).setForegroundColor(nickColor)
                .append(
                    AppContextHolder.context
                        .getString(
                            PictureR.string.md5_ff3183c612176d63e5d748b50788c7cf,
                            giftInfo.giftName,
                            giftInfo.goldPrice
                        )
                )
                .setVerticalAlign(2)
                .append(
                    if (giftInfo.giftNum > 1)
                        "x${giftInfo.giftNum} "
                    else
                        " "
                )
                .setVerticalAlign(2)
                .append(
                    AppContextHolder.context
                        .getString(PictureR.string.md5_ef8c6bf8656f6e6aa1b80ae86fa73627)
                )
                .setVerticalAlign(2)
                .appendImage(receiveBitmap).append(" ${giftInfo.recvUserNick}").setForegroundColor(nickColor)
                .setVerticalAlign(2)
                .append(
                    AppContextHolder.context
                        .getString(
                            PictureR.string.md5_76deb2b4995b93e2606add2eff9e61b8,
                            giftInfo.msg
                        )
                )
                .setVerticalAlign(2)
                .create()
            // Returning here means a gift flagged both propaganda and confession uses only the
            // propaganda text.
            return
        }

        // Confession order: sender, receiver, then gift name and price, a count with a leading
        // space (" x3 "), then msg.
        if (giftInfo.isConfessionGift) {
            SpanUtils.with(binding.tvContent)
                .appendImage(sendBitmap).append(" ${giftInfo.sendUserNick}").setForegroundColor(nickColor)
                .setVerticalAlign(2)
                .append(
                    AppContextHolder.context
                    .getString(PictureR.string.md5_5c8a0e2f84e05f9eccb0d2b59a6aee3e)).setVerticalAlign(2)
                .appendImage(receiveBitmap).append(" ${giftInfo.recvUserNick}").setForegroundColor(nickColor)
                .setVerticalAlign(2)
                .append(
                    AppContextHolder.context
                        .getString(
                            PictureR.string.md5_b0a6d031c2db71dfcf673d8416f24dc2,
                            giftInfo.giftName,
                            giftInfo.goldPrice
                        )
                ).setVerticalAlign(2)
                .append(
                    if (giftInfo.giftNum > 1)
                        " x${giftInfo.giftNum} "
                    else
                        " "
                )
                .setVerticalAlign(2)
                .append(
                    AppContextHolder.context
                        .getString(PictureR.string.md5_541b64c2f7c916401a9e19b2bc9ac079, giftInfo.msg)
                )
                .setVerticalAlign(2)
                .create()
            return
        }

        // Ordinary order: sender, then roomTitle with gift name and price, count, and the receiver
        // last.
        SpanUtils.with(binding.tvContent)
            .appendImage(sendBitmap).appendSpace(context.resources.getDimensionPixelSize(ResourceR.dimen.dp_6))
            .append("${giftInfo.sendUserNick} ").setForegroundColor(nickColor)
            .setVerticalAlign(2)
            .append(
                AppContextHolder.context
                    .getString(
                        PictureR.string.md5_a4c4da2d2a91af19a04aabd364ccd8e2,
                        giftInfo.roomTitle,
                        giftInfo.giftName,
                        giftInfo.goldPrice
                    )
            ).setVerticalAlign(2)
            .append(
                if (giftInfo.giftNum > 1)
                    "x${giftInfo.giftNum} "
                else
                    " "
            )
            .setVerticalAlign(2)
            .append(
                AppContextHolder.context
                    .getString(PictureR.string.md5_23533339d39ae51c4887041db4cff583)
            )
            .setVerticalAlign(2)
            .appendImage(receiveBitmap).append(" ${giftInfo.recvUserNick}").setForegroundColor(nickColor)
            .setVerticalAlign(2)
            .create()
    }

    /**
     * The animator is created with ValueAnimator.ofInt, so animatedValue is always an Int.
     */
    private fun applyScrollX(
        tvContent: TextView,
        animation: ValueAnimator
    ) {
        tvContent.scrollX = animation.animatedValue as Int
    }

    /**
     * Margins are set before the avatars load, so the text is laid out with its final margins when
     * the scroll listener measures it.
     */
    protected open fun setupViews() {
        applyBackgroundAndMargins()
        loadAvatars()

        binding.root.setOnClickListener { openRoom(it) }
    }

    /**
     * Example: a propaganda gift at level 2 gets propaganda_level_2, a tvContent start margin of
     * dp_64 and a gift end margin of dp_58. Confession is checked after propaganda and overwrites
     * the background and both margins when both flags are set.
     */
    private fun applyBackgroundAndMargins() {
        // 0 marks "not chosen yet" because a valid resource id is never 0; the fallback below
        // tests for it.
        var backgroundRes = 0

        if (giftInfo.isPropaganda) {
            backgroundRes = when (giftInfo.levelNum) {
                1 -> R.drawable.bg_dialog_all_service_gift_propaganda_level_1
                2 -> R.drawable.bg_dialog_all_service_gift_propaganda_level_2
                3 -> R.drawable.bg_dialog_all_service_gift_propaganda_level_3
                else -> R.drawable.bg_dialog_all_service_gift_propaganda_level_0
            }

            (binding.tvContent.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                context.resources.getDimensionPixelSize(ResourceR.dimen.dp_64)

            (binding.giftImage.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                context.resources.getDimensionPixelSize(ResourceR.dimen.dp_58)
        }

        // Confession gift
        if (giftInfo.isConfessionGift) {

            // Unlike propaganda, the text start margin here varies with levelNum.
            val params = binding.tvContent.layoutParams as ViewGroup.MarginLayoutParams

            backgroundRes = when (giftInfo.levelNum) {

                1 -> {
                    params.marginStart =
                        context.resources.getDimensionPixelSize(ResourceR.dimen.dp_72)

                    R.drawable.bg_dialog_all_service_gift_confession_level_1
                }

                2 -> {
                    params.marginStart =
                        context.resources.getDimensionPixelSize(ResourceR.dimen.dp_84)

                    R.drawable.bg_dialog_all_service_gift_confession_level_2
                }

                3 -> {
                    params.marginStart =
                        context.resources.getDimensionPixelSize(ResourceR.dimen.dp_88)

                    R.drawable.bg_dialog_all_service_gift_confession_level_3
                }

                else -> {
                    params.marginStart =
                        context.resources.getDimensionPixelSize(ResourceR.dimen.dp_48)

                    R.drawable.bg_dialog_all_service_gift_confession_level_0
                }
            }

            // The gift image end margin is dp_30 at every confession level.
            val params2 = binding.giftImage.layoutParams as ViewGroup.MarginLayoutParams
            params2.marginEnd = context.resources.getDimensionPixelSize(ResourceR.dimen.dp_30)
        }

        // Default gift background
        if (backgroundRes == 0) {
            // Example: an ordinary gift at levelNum 0, 1 or 5 gets level_1.
            backgroundRes = when (giftInfo.levelNum) {
                2 -> R.drawable.bg_dialog_all_service_gift_level_2
                3 -> R.drawable.bg_dialog_all_service_gift_level_3
                else -> R.drawable.bg_dialog_all_service_gift_level_1
            }
        }

        binding.backgroundImage.setImageResource(backgroundRes)
    }

    /**
     * Measures the text with the view's paint and subtracts the view width; a positive overflow is
     * scrolled at scrollSpeed. Example: with a scrollSpeed of 300 px and 600 px of overflow, the
     * scroll lasts 2000 ms after startDelay.
     */
    protected fun startScrollAnimation(tvContent: TextView) {
        if (scrollStarted) return
        scrollStarted = true

        val textWidth = tvContent.paint.measureText(tvContent.text.toString())
        val scrollDistance = textWidth - tvContent.width

        // When the text fits, nothing scrolls and dismissRunnable is posted after a fixed 2000 ms,
        // whatever slowMode and dismissDelay are.
        if (scrollDistance <= 0f) {
            dismissHandler.postDelayed(dismissRunnable, 2000L)
            return
        }

        val scrollAnimator = ValueAnimator.ofInt(0, scrollDistance.toInt())
        // Linear, so the text moves at a constant scrollSpeed pixels per second.
        scrollAnimator.interpolator = LinearInterpolator()
        scrollAnimator.duration = (scrollDistance / scrollSpeed * 1000).toLong()
        scrollAnimator.startDelay = startDelay

        scrollAnimator.addUpdateListener { applyScrollX(tvContent, it) }

        scrollAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {

                // Example: a 2000 ms scroll waits 4000 ms more; a 5500 ms scroll would give 500,
                // which is raised to dismissDelay.
                if (slowMode) {
                    // Keep the dialog up for about six seconds in total, but at least dismissDelay after scrolling
                    val duration = (6000L - scrollAnimator.duration).coerceAtLeast(dismissDelay)
                    dismissHandler.postDelayed(dismissRunnable, duration)
                } else {
                    dismissHandler.postDelayed(dismissRunnable, dismissDelay)
                }
            }

            // A cancelled scroll posts nothing; only onAnimationEnd schedules dismissRunnable.
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        scrollAnimator.start()
    }

    /**
     * For levelNum above 1, the scroll slows to the dp_50 dimension per second and startDelay ends
     * at 2000 ms. Both are set before setupViews, because the scroll that setupViews leads to
     * reads them when it starts.
     */
    override fun init() {
        if (giftInfo.levelNum > 1) {
            startDelay = 2500L
            scrollSpeed =
                context.resources.getDimensionPixelOffset(ResourceR.dimen.dp_50)
            startDelay = 2000L
        }
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The back key and outside touches don't cancel the banner.
        setCancelable(false)

        window?.let {
            // The window is as wide as the display, pinned to the top, offset down by dp_92, and
            // doesn't dim what lies behind it.
            it.attributes.width = it.context.resources.displayMetrics.widthPixels
            it.attributes.gravity = Gravity.TOP
            it.attributes.dimAmount = 0f
            it.attributes.y =
                it.context.resources.getDimensionPixelOffset(ResourceR.dimen.dp_92)

            // slowMode takes priority; otherwise levels 1 and below use the normal style and
            // higher levels use the slow one.
            when {
                slowMode -> it.setWindowAnimations(
                    R.style.AllHourRankDialogWindowAnimationsSlow
                )
                giftInfo.levelNum <= 1 -> it.setWindowAnimations(
                    R.style.AllServiceGiftDialogWindowAnimations
                )
                else -> it.setWindowAnimations(
                    R.style.AllServiceGiftDialogWindowAnimationsSlow
                )
            }

            // FLAG_NOT_TOUCH_MODAL passes touches outside the banner to the windows behind it.
            // FLAG_NOT_FOCUSABLE leaves input focus and the keyboard with the activity underneath.
            it.addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
    }
}
