/*
 * Shows avatar URLs in rows and flips one chosen row with an animation. A caller passes a position
 * to startFlipAt, which sets the shared selectedPosition and isFlipping fields and redraws all
 * rows. During that redraw, convert sets each avatar's alpha from its position relative to
 * selectedPosition and starts the flip on the matching row. startFlip clears both fields before
 * animating, so each startFlipAt call starts at most one flip. All of this applies only when the
 * list holds more than visibleThreshold items; shorter lists show every avatar fully.
 */
package com.dratavan.erban.home.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class LoopAvatarAdapter: BaseRecyclerViewAdapter<String>(R.layout.layout_flip_animator) {

    private var isFlipping=false
    /**
     * -1 means no row is selected. With it and more than three items, convert hides every row from
     * position 1 on and leaves row 0 visible.
     */
    private var selectedPosition =-1
    private val visibleThreshold = 3

    override fun convert(holder: BaseViewHolder, item: String) {
        super.convert(holder, item)
        val avatar=holder.getView<CircleImageView>(R.id.cir_avatar)
        ImageLoader.loadDefaultCover(avatar,item)

        val viewBg=holder.getView<View>(R.id.view_background)
        val viewSelectBg=holder.getView<View>(R.id.view_select_background)

        val adapterPosition = holder.bindingAdapterPosition
        if (data.size>visibleThreshold){
            //avatar
            if (adapterPosition > selectedPosition&&adapterPosition>0||(adapterPosition==0&&selectedPosition==(data.size-1))) {
                avatar.alpha=0f
            }else{
                avatar.alpha=1f
            }
            if(isFlipping&&adapterPosition ==selectedPosition){
                startFlip(avatar, viewBg, viewSelectBg)
            }
        }else{
            avatar.alpha=1f
        }

    }

    private fun startFlip (cirAvatar:CircleImageView, viewBg:View,
                           viewSelectBg: View) {
        isFlipping = false
        selectedPosition = -1
        cirAvatar.alpha = 0f
        // Rotation runs from 0 to 180 degrees over 700 ms. fraction is value/90, so it reaches 1
        // halfway through and 2 at the end.
        val valueAnimator = ValueAnimator.ofFloat(0f, 180f)
        valueAnimator.duration = 700
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            val fraction = value/90f
            // 背景随动画翻转
            viewBg.rotationY = value
            viewSelectBg.rotationY = value
            // In the second half the avatar fades in and turns its rotationY from 90 back to 0,
            // ending front-facing. Example: value 135 gives fraction 1.5, alpha 0.5 and rotationY
            // 45.
            if (fraction >= 1) {
                // 后半程头像渐显并反向翻转
                cirAvatar.alpha = fraction -1f
                cirAvatar.rotationY = 180f - value
            } else {
                cirAvatar.alpha = 0f
            }
            // The plain background's alpha starts at 2, passes 1 halfway and reaches 0 at the end.
            // The select background's alpha rises from 0 to 1.
            viewBg.alpha = 2-fraction
            viewSelectBg.alpha = fraction/2
        }
        // On both end and cancel, the backgrounds return to unrotated, with the plain one shown
        // and the select one hidden. The avatar keeps whatever alpha and rotation it had reached.
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                viewBg.alpha = 1f
                viewSelectBg.alpha = 0f
                viewBg.rotationY = 0f
                viewSelectBg.rotationY = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewBg.alpha = 1f
                viewSelectBg.alpha = 0f
                viewBg.rotationY = 0f
                viewSelectBg.rotationY = 0f
            }
        })
        valueAnimator.start()
    }

    fun startFlipAt(position:Int){
        // Both fields must be set before notifyDataSetChanged, because convert reads them during
        // the rebind it triggers.
        selectedPosition=position
        isFlipping=true
        notifyDataSetChanged()
    }
}
