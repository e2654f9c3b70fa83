/*
 * Shows a one-shot box prize banner that slides in, optionally scrolls its text, pauses and slides
 * out. setData builds the styled message into tvContent, resets its scroll offset and calls
 * playAnimation, which chains the steps in one AnimatorSet. Enter and exit steps move the whole
 * view's translationX, while the marquee moves only tvContent inside contentLayout. The set's
 * listener shows the view when the run starts and hides it, parks it at transSpace and notifies
 * onAnimationEndListener on end or cancel.
 */
package com.dratavan.erban.room.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.room.callback.AnimationEndListener
import screen.ScreenUtils
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.LayoutRoomBoxNotifyBinding
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.xchat_android_core.room.bean.RoomBoxNotifyInfo

class RoomBoxNotifyView @JvmOverloads constructor(
        context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoomDataView(context, attributes, defStyleAttr) {
    private val binding: LayoutRoomBoxNotifyBinding = LayoutRoomBoxNotifyBinding.inflate(LayoutInflater.from(context), this, true)

    var screenWidth: Int = ScreenUtils.getScreenWidth(getContext())

    //进入屏幕的距离
    var transSpace: Float = (screenWidth + ScreenUtils.dpToPx(getContext(), 330.0)) / 2f

    //跑马灯效果
    var textWidth: Float = 0f

    companion object {
        private const val DEFAULT_ANIMATION_ENTER_AND_EXIT_DURATION = 2000
    }

    var onAnimationEndListener: AnimationEndListener? = null



    private fun playAnimation() {
        //时间
        val animationDuration: Float = DEFAULT_ANIMATION_ENTER_AND_EXIT_DURATION.toFloat() / screenWidth

        //进入动画
        val animatorIn = ValueAnimator.ofFloat(transSpace, 0f)
        animatorIn.duration = (transSpace * animationDuration).toLong()
        animatorIn.interpolator = DecelerateInterpolator()
        animatorIn.addUpdateListener { valueAnimator -> applyEnterTranslation(this, valueAnimator) }

        //停留时间
        val animatorWait = ValueAnimator.ofFloat(0f, 1f)
        animatorWait.duration = DEFAULT_ANIMATION_ENTER_AND_EXIT_DURATION.toLong()

        //跑马灯
        textWidth = binding.tvContent.paint.measureText(binding.tvContent.text.toString())

        //跑马灯效果
        var animatorMarquee: ValueAnimator? = null
        // If contentLayout has not been laid out yet its width is 0, so any non-empty text gets a
        // marquee that scrolls by its whole width.
        val maxWidth = binding.contentLayout.getWidth()
        if (textWidth > maxWidth) {
            animatorMarquee = ValueAnimator.ofFloat(0f, textWidth - maxWidth)
            // Scroll time depends on character count at 50ms per character, not on the pixel
            // overflow: a 40-character message scrolls for 2000ms.
            animatorMarquee!!.duration = (binding.tvContent.text.toString().length * 50).toLong()
            animatorMarquee.interpolator = LinearInterpolator()
            animatorMarquee.addUpdateListener { valueAnimator -> applyTextScroll(this, valueAnimator) }
        }

        //退出动画
        val animatorOut = ValueAnimator.ofFloat(0f, -transSpace)
        animatorOut.duration = (animationDuration * transSpace).toLong()
        animatorOut.interpolator = LinearInterpolator()
        animatorOut.addUpdateListener { valueAnimator -> applyExitTranslation(this, valueAnimator) }

        //动画合并
        val animatorSet = AnimatorSet()
        // The marquee runs after the banner has fully entered and before the 2000ms pause, so long
        // text shows its tail during the pause.
        if (animatorMarquee != null) {
            animatorSet.playSequentially(animatorIn, animatorMarquee, animatorWait, animatorOut)
        } else {
            animatorSet.playSequentially(animatorIn, animatorWait, animatorOut)
        }
        animatorSet.setTarget(this)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                visibility = View.GONE
                translationX = transSpace
                onAnimationEndListener?.onAnimationEnd()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.GONE
                translationX = transSpace
                onAnimationEndListener?.onAnimationEnd()
            }

            // The view is parked at transSpace and shown before the first enter frame, so it does
            // not appear at its layout position first.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                translationX = transSpace
                visibility = View.VISIBLE
            }
        })
        animatorSet.start()
    }

    private fun applyEnterTranslation(target: View, valueAnimator: ValueAnimator) {
        target.translationX = valueAnimator.animatedValue as Float
    }

    private fun applyExitTranslation(target: View, valueAnimator: ValueAnimator) {
        target.translationX = valueAnimator.animatedValue as Float
    }

    private fun applyTextScroll(target: RoomBoxNotifyView, valueAnimator: ValueAnimator) {
        val translationX = valueAnimator.animatedValue as Float
        target.binding.tvContent.translationX = -translationX
    }


    /**
     * No observers are needed here, since this view gets its data only through setData.
     */
    override fun register(context: Context) {

    }

    override fun unregister(context: Context) {
    }

    fun setData(boxNotifyInfo: RoomBoxNotifyInfo) {
        val build = MessageView.SpanBuilder(binding.tvContent)
                .appendText(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_5b81a999393aebfb252cbaf8646921ba))
                .appendSpan("${boxNotifyInfo.nick} ", ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF3A4D)))
                .appendText(boxNotifyInfo.boxTypeStr)
                .appendText(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_af6c8ca6c3ce6aecd5fe71beb20571b3))
                .appendSpan(boxNotifyInfo.prizeName, ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF3A4D)))
        binding.tvContent.text = build.build()
        // A previous marquee leaves tvContent shifted left; resetting to 0 makes the new text
        // start at its left edge.
        binding.tvContent.translationX = 0f
        playAnimation()
    }
}
