/*
 * Plays the banner shown when a member enters the room. showEnterMessage picks background and text
 * by VIP status and whether a car name is given, then slides the view in from half a screen width
 * to 10dp and, once that ends, off the left edge. Afterwards the view is hidden and an
 * EnterRoomEffectAnimationEndEvent is posted on the default EventBus.
 */
package com.dratavan.erban.room.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import screen.ScreenUtils
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutRoomEnterRoomBinding
import com.dratavan.xchat_android_core.room.event.EnterRoomEffectAnimationEndEvent

import org.greenrobot.eventbus.EventBus

class RoomEnterAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutRoomEnterRoomBinding
    private var interpolator: Interpolator = AccelerateDecelerateInterpolator()

    init {
        initBinding(context)
    }

    /**
     * binding初始化
     */
    private fun initBinding(context: Context) {
        binding = LayoutRoomEnterRoomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showEnterMessage(nick: String?, carName: String?, vip: Boolean) {
        // A null nick returns before any view change or animation, so no end event is posted for
        // that call.
        if (nick == null) return
        visibility = View.VISIBLE
        binding.ivIconVip.visibility = if (vip) View.VISIBLE else View.GONE

        val enterRoomMessage: SpannableStringBuilder
        //是否是豪华车
        if (carName.isNullOrBlank()) {
            binding.layout.setBackgroundResource(if (!vip) R.drawable.bg_enter_room_normal else R.drawable.bg_enter_room_vip)
            val format = context.getString(R.string.text_member_in_normal, nick)
            enterRoomMessage = SpannableStringBuilder(format)
        } else {
            binding.layout.setBackgroundResource(if (!vip) R.drawable.bg_enter_room_with_car else R.drawable.bg_enter_room_vip)

            val format = context.getString(R.string.text_member_in_with_car, nick, "\"".plus(carName).plus("\""))
            enterRoomMessage = SpannableStringBuilder(format)
            //style span
            enterRoomMessage.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        com.netease.nim.uikit.R.color.appColor
                    )
                ), 0, nick.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The first nick.length characters are colored as the nick, which matches only if the
            // format puts the nick first. The car span runs from the first occurrence of the
            // quoted name to the end of its last, e.g. a single 3-character name at index 12 gives
            // 12 to 15.
            val start = format.indexOf(carName)
            // span ends after the car name, not at its start
            val end = format.lastIndexOf(carName) + carName.length
            enterRoomMessage.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        com.netease.nim.uikit.R.color.appColor
                    )
                ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvEnterRoomTips.text = enterRoomMessage

        // Entry slide goes from half a screen width to 10dp over 2000ms; on a 1080px screen it
        // starts at 540px.
        val translationX = ObjectAnimator.ofFloat(
            this,
            "translationX",
            ScreenUtils.getScreenWidth(context) / 2F,
            ScreenUtils.dpToPx(context, 10.0).toFloat()
        )
            .setDuration(2000L)
        translationX.interpolator = interpolator
        translationX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // After a 500ms pause the view slides left by its own width over 1500ms, so a full
                // run lasts about 4000ms.
                animate()
                    .translationX(-width.toFloat())
                    .setStartDelay(500L)
                    .setDuration(1500L)
                    .withEndAction {
                        // translationX stays at -width after hiding; the next entry animator sets
                        // it again from its start value.
                        visibility = View.GONE
                        EventBus.getDefault().post(EnterRoomEffectAnimationEndEvent())
                    }
                    .start()
            }
        })
        translationX.start()

    }
}
