/*
 * Shows a banner for a relation level-up that slides in from the right, holds for five seconds,
 * then slides off to the left. initView inflates the layout and works out the travel distance,
 * transSpace, from the screen width. setData fills in both users' avatars, headwear and the
 * message, then runs three animators in sequence. When the set ends or is cancelled, the view is
 * hidden, moved back to its start offset, and onAnimationEndListener is told.
 */
package com.dratavan.erban.room.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.room.callback.AnimationEndListener
import com.solnobex.android.asmr.databinding.LayoutRoomRelationLevelUpTipsBinding
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.bean.RoomRelationLevelUpInfo
import screen.ScreenUtils

class RoomRelationLevelUpView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr) {
    lateinit var binding: LayoutRoomRelationLevelUpTipsBinding
    var screenWidth = 0
    var transSpace = 0f

    var onAnimationEndListener: AnimationEndListener? = null

    init {
        initView(context)
    }

    private fun startTransitionAnimation() {
        // Slide in, hold for 5 seconds, slide out; crossing one screen width takes 2 seconds
        val per = 2000f / screenWidth.toFloat()
        val animator = ValueAnimator.ofFloat(transSpace, 0F)
        // Duration grows with distance at per milliseconds per pixel. For example, with
        // screenWidth 1080 px and 330dp = 990 px, transSpace is 1035 and per ≈ 1.85, so this step
        // lasts about 1916 ms.
        animator.duration = (transSpace * per).toLong()
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            applyAnimatedTranslation(this@RoomRelationLevelUpView, animation)
        }

        // animator2 only takes up 5000 ms between the two moves. It has no update listener, so
        // translationX stays at 0 while the banner holds.
        val animator2 = ValueAnimator.ofFloat(0F, 1F)
        animator2.duration = 5000
        // The exit covers the same distance as the entry but to the opposite side, so it takes the
        // same time, at constant speed.
        val animator3 = ValueAnimator.ofFloat(0F, -transSpace)
        animator3.duration = (per * transSpace).toLong()
        animator3.interpolator = LinearInterpolator()
        animator3.addUpdateListener { animation: ValueAnimator ->
            applyAnimatedTranslationReverse(this@RoomRelationLevelUpView, animation)
        }

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animator, animator2, animator3)
        animatorSet.setTarget(this)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The start offset is set before the first frame, so the banner appears from the
                // right and not at whatever position it was left in.
                translationX = transSpace
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // End and cancel both hide the view and reset it to the start offset, so the next
                // setData starts from the same state.
                visibility = View.GONE
                translationX = transSpace
                onAnimationEndListener?.onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                visibility = View.GONE
                translationX = transSpace
                onAnimationEndListener?.onAnimationEnd()
            }
        })
        animatorSet.start()
    }

    private fun applyAnimatedTranslation(view: RoomRelationLevelUpView, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.translationX = value
    }

    private fun applyAnimatedTranslationReverse(view: RoomRelationLevelUpView, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.translationX = value
    }

    fun initView(context: Context) {
        binding = LayoutRoomRelationLevelUpTipsBinding.inflate(LayoutInflater.from(context), this, true)
        screenWidth = ScreenUtils.getScreenWidth(getContext())
        val width = ScreenUtils.dpToPx(getContext(), 330.0)
        // This is half the screen width plus the 330dp banner width. For a banner of that width
        // centred horizontally, this offset places it just past the right screen edge.
        transSpace = (screenWidth + width) / 2f
    }

    override fun register(context: Context) {
    }

    override fun unregister(context: Context) {
    }

    /**
     * Each call binds new data and starts another AnimatorSet.
     */
    fun setData(info: RoomRelationLevelUpInfo) {
        ImageLoadUtils.loadAvatarOrHead(info.user.avatar, binding.avatarView, true)
        NobleUtil.loadHeadWear(info.user.headwear, binding.headWearView)
        ImageLoadUtils.loadAvatarOrHead(info.relationUser.avatar, binding.avatarRelationView, true)
        NobleUtil.loadHeadWear(info.relationUser.headwear, binding.headWearRelationView)
        binding.msgText.text = info.msg
        startTransitionAnimation()
    }

}
