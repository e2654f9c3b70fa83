package boxanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * The blind-box opening on the moments header: the box shakes, the lid lifts off, light and
 * stars come up, and the three avatars rise out of the box, the side ones spread by translationX
 * and set offset lower than the centre one. Each call resets the views first, so the loop can
 * play it again with the next three avatars.
 */
object BlindBoxAnimator {

    fun playOpenAnimation(
        box: View,
        lid: View,
        stars: View,
        light: View,
        avatarLeft: View,
        avatarCenter: View,
        avatarRight: View,
        translationY: Float,
        translationX: Float,
        offset: Float
    ) {
        val avatars = listOf(avatarLeft, avatarCenter, avatarRight)
        reset(box, lid, stars, light, avatars)

        val shake = ObjectAnimator.ofFloat(box, View.ROTATION, 0f, -8f, 8f, -5f, 5f, 0f).setDuration(500)
        val lidUp = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(lid, View.TRANSLATION_Y, 0f, -translationY / 2),
                ObjectAnimator.ofFloat(lid, View.ROTATION, 0f, -20f),
                ObjectAnimator.ofFloat(lid, View.ALPHA, 1f, 0f)
            )
            duration = 400
        }
        val shine = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(light, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(light, View.ROTATION, 0f, 90f),
                ObjectAnimator.ofFloat(stars, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(stars, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(stars, View.SCALE_Y, 0.5f, 1f)
            )
            duration = 600
        }
        val rise = AnimatorSet().apply {
            playTogether(
                avatarOut(avatarLeft, -translationX, -translationY + offset),
                avatarOut(avatarCenter, 0f, -translationY),
                avatarOut(avatarRight, translationX, -translationY + offset)
            )
            duration = 600
            interpolator = OvershootInterpolator()
        }
        AnimatorSet().apply {
            play(shake).before(lidUp)
            play(lidUp).with(shine).with(rise)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The lid falls back on the box once the avatars are out.
                    lid.translationY = 0f
                    lid.rotation = 0f
                    lid.animate().alpha(1f).setDuration(300).start()
                }
            })
            start()
        }
    }

    private fun avatarOut(avatar: View, x: Float, y: Float): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(avatar, View.TRANSLATION_X, 0f, x),
            ObjectAnimator.ofFloat(avatar, View.TRANSLATION_Y, 0f, y),
            ObjectAnimator.ofFloat(avatar, View.SCALE_X, 0f, 1f),
            ObjectAnimator.ofFloat(avatar, View.SCALE_Y, 0f, 1f),
            ObjectAnimator.ofFloat(avatar, View.ALPHA, 0f, 1f)
        )
    }

    private fun reset(box: View, lid: View, stars: View, light: View, avatars: List<View>) {
        box.rotation = 0f
        lid.animate().cancel()
        lid.translationY = 0f
        lid.rotation = 0f
        lid.alpha = 1f
        stars.alpha = 0f
        light.alpha = 0f
        light.rotation = 0f
        avatars.forEach {
            it.translationX = 0f
            it.translationY = 0f
            it.scaleX = 0f
            it.scaleY = 0f
            it.alpha = 0f
        }
    }
}
