/*
 * Shows a room-entry banner for a notable user: setEnterInfo builds the arrival text, setResource
 * loads the level, noble and notable icons, and playEnterAnimation slides the view in from the
 * right while fading it in. When that 2 s entry ends, EnterAnimEndListener either plays the user's
 * dress VAP animation and waits for it to be destroyed, or goes straight to the exit.
 * playExitAnimation slides the view left by its width while fading it out, then hides it and posts
 * EnterRoomEffectAnimationEndEvent on EventBus. show calls the three setup steps in that order.
 */
package com.dratavan.erban.decoration.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.solnobex.android.asmr.databinding.ViewFamousEnterRoomBinding
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.event.EnterRoomEffectAnimationEndEvent
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import screen.ScreenUtils
import org.greenrobot.eventbus.EventBus
import vap.VapAnimListener
import logging.AppLogger

/**
 * @文件描述： FamousEnterEffectView
 */
class FamousEnterEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewFamousEnterRoomBinding
    private lateinit var interpolator: Interpolator
    init {
        initView(context)
    }

    /**
     * Both animators run together for 1000 ms with the shared accelerate-decelerate interpolator;
     * measuredWidth is read when the exit starts.
     */
    private fun playExitAnimation() {
        val animatorX = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, -measuredWidth.toFloat())
        val animatorAlpha = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorAlpha)
        animatorSet.duration = 1000
        animatorSet.interpolator = interpolator
        animatorSet.start()
        // On end the view is set GONE and the end event is posted, whether the exit followed the
        // VAP animation or came straight after the entry.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
                EventBus.getDefault().post(
                    EnterRoomEffectAnimationEndEvent()
                )
            }
        })
    }



    private fun initView(context: Context) {
        binding = ViewFamousEnterRoomBinding.inflate(LayoutInflater.from(context), this, true)
        // 初始化插值器
        interpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * 设置入场信息
     */
    private fun setEnterInfo(info: UserInfo) {
        // Made visible here, before the text is built, so the view can be seen from the start of
        // the entry animation.
        visibility = VISIBLE
        val days = info.inRoomCount
        val comeInfo = SpannableStringBuilder()
        // 设置座驾信息
        // 座驾
        var carEnd = 0
        // The car part is added only when carInfo exists and its name is non-empty; otherwise
        // carEnd stays 0.
        if (info.carInfo != null && !TextUtils.isEmpty(info.carInfo.getName())) {
            comeInfo.append("驾着["+info.carInfo.getName()+"]")
            carEnd = comeInfo.length
        }
        // 连续天数
        if (days > 1) {
            // This block is skipped for 0 or 1 days, which leaves the car text (if any) followed
            // by "降临房间".
            val end: Int
            comeInfo.append("连续$days"+"天")
            // Colors the digits right after "连续". Example: with no car and 5 days, the
            // text is "连续5天降临房间" and index 2 ('5') is colored. With car "驾着[X]", carEnd is 5 and
            // index 7 is colored.
            end = carEnd + 2
            // The span covers end up to start, i.e. every digit of days. For 12 days with no car,
            // end is 2 and start is 4, so "12" is colored.
            val start = end + days.toString().length
            comeInfo.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white)), end, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        comeInfo.append("降临房间")
        // 设置昵称
        binding.userNameText.text = info.nick
        // 设置入场信息
        binding.comeInfoText.text = comeInfo
    }

    /**
     * 设置资源
     */
    private fun setResource(info: UserInfo) {
        // Level icons come from the entering user in info.
        val userLevelVo = info.userLevelVo
        // Both level icons are given the same default mipmap, and userLevelVo may be null.
        ImageLoadUtils.loadImageWithDefault(
            userLevelVo?.experPic,
            binding.experIcon,
            com.solnobex.android.asmr.R.mipmap.icon_user_exper_level
        )
        ImageLoadUtils.loadImageWithDefault(
            userLevelVo?.charmPic,
            binding.charmIcon,
            com.solnobex.android.asmr.R.mipmap.icon_user_exper_level
        )
        // The noble icon is shown here only when noble info exists; playEnterAnimation sets its
        // visibility again from the same check.
        if (info.nobleInfo != null) {
            ImageLoadUtils.loadImage(
                info.nobleInfo.nobleIcon,
                binding.nobelIcon
            )
            binding.nobelIcon.visibility = VISIBLE
        }
        // The notable icon is always shown, with its own default image.
        binding.famousIcon.visibility = VISIBLE
        ImageLoadUtils.loadImageWithDefault(
            info.notableInfo.notableIcon,
            binding.famousIcon,com.solnobex.android.asmr.R.mipmap.icon_user_info_famous
        )
    }

    /**
     * 播放动画
     */
    fun playEnterAnimation(userInfo: UserInfo) {
        if (userInfo.nobleInfo != null) {
            binding.nobelIcon.visibility = VISIBLE
        } else{
            binding.nobelIcon.visibility = GONE
        }

        // Starts one screen width to the right and moves to 0 while alpha goes from 0 to 1, over
        // 2000 ms.
        val animatorX = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, ScreenUtils.getScreenWidth(context).toFloat(), 0f)
        val animatorAlpha = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorAlpha)
        animatorSet.setDuration(2000)
        animatorSet.setInterpolator(interpolator)
        animatorSet.start()
        // The listener's end callback chooses the next stage: the VAP animation or the exit.
        animatorSet.addListener(EnterAnimEndListener(userInfo,this))

    }

    /**
     * 显示入场动画
     * @param userInfo 用户信息
     */
    fun show(userInfo: UserInfo) {
        // Logs the car name (empty when absent) and inRoomCount before the setup steps run.
        AppLogger.info("showEnterAnimation", "名人进入房间 car:${userInfo.carInfo?.name?:""} day:${userInfo.inRoomCount}")
        setEnterInfo(userInfo)
        setResource(userInfo)
        playEnterAnimation(userInfo)
    }

    companion object {
        /**
         * Takes the user and view as fields because, nested in the companion, it has no outer
         * instance.
         */
        class EnterAnimEndListener(
            private val info: UserInfo, private val view: FamousEnterEffectView
        ) : AnimatorListenerAdapter() {
            /**
             * When the entry ends, the dress VAP animation plays only if hasEnterEffect() is true
             * and noble info exists; otherwise the exit runs at once.
             */
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 播放徽章入场动画
                if (info.hasEnterEffect() && info.nobleInfo != null) {
                    view.binding.vapView.loadAndPlay(info.dressInfo.enterUrl)
                    view.binding.vapView.setAnimListener(VapDestroyListener(view))
                } else {
                    runExitAnimation(view)
                }
            }

            private class VapDestroyListener(private val view: FamousEnterEffectView) :
                VapAnimListener() {
                override fun onVideoDestroy() {
                    super.onVideoDestroy()
                    // The exit waits until the VAP player reports destroy, not just completion,
                    // and is posted to the container so it runs on the view's queue.
                    view.binding.container.post {
                        hideAfterDestroy(view)
                    }
                }

                private fun hideAfterDestroy(view: FamousEnterEffectView) {
                    runExitAnimation(view)
                }
            }
        }

        /**
         * Both listeners go through this to call the view's private playExitAnimation.
         */
        private fun runExitAnimation(view: FamousEnterEffectView) {
            view.playExitAnimation()
        }
    }
}
