/*
 * Draws a prize wheel of alternating white and cream segments, each with a name, an amount and an
 * icon, and spins it to a chosen segment. Setting data starts a Glide load per item, and each
 * PrizeIconTarget stores its bitmap and invalidates the view. onSizeChanged computes the bounds
 * and center that onDraw uses. onDraw paints each segment at the top and then rotates the canvas
 * for the next one. startSpin animates the view's rotation property and forwards the animation end
 * to onAnimEndListener.
 */
package com.dratavan.erban.radish.signin.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.bumptech.glide.Glide
import com.example.resource.R
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeWheelItem

class PrizeWheelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val creamPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFF3CF")
        style = Paint.Style.FILL
    }

    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3C302B")
        textSize = context.resources.getDimensionPixelOffset(R.dimen.sp_12).toFloat()
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    private val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3C302B")
        textSize = context.resources.getDimensionPixelOffset(R.dimen.sp_11).toFloat()
        textAlign = Paint.Align.CENTER
    }

    /**
     * wheelBounds covers the whole view. iconBounds is the icon's place inside the segment
     * currently drawn at the top.
     */
    private var wheelBounds = RectF()
    private var iconBounds = RectF()

    /**
     * These offsets are measured from the view's top edge and place the icon and both text
     * baselines within the top segment.
     */
    private var edgeMargin = context.resources.getDimensionPixelSize(R.dimen.dp_20)
    private var nameBaseline = context.resources.getDimensionPixelSize(R.dimen.dp_28)
    private var iconSize = context.resources.getDimensionPixelSize(com.chad.library.R.dimen.dp_40)
    private var valueBaseline = context.resources.getDimensionPixelSize(R.dimen.dp_46)
    private var iconTop = context.resources.getDimensionPixelSize(R.dimen.dp_50)

    /**
     * These placeholder values are replaced on the first onSizeChanged.
     */
    private var centerX = 1f
    private var centerY = 1f

    var onAnimEndListener: ((Animator) -> Unit)? = null

    /**
     * Example: 8 items give 360 / 8 = 45°.
     */
    val itemAngle: Float
        get() = 360 / data.size.toFloat()

    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 is straight up. Subtracting half a
     * segment centers item 0 at the top: with 8 items, the first segment spans 247.5° to 292.5°.
     */
    private val startAngle: Float
        get() = 270 - itemAngle / 2

    var data: List<PrizeWheelItem> = emptyList()
        set(value) {
            // Starts a Glide load for each item, decoded as an iconSize square, before the new
            // list is stored.
            value.forEach { item ->
                Glide.with(context).asBitmap().load(item.icon).into(PrizeIconTarget(item, this, iconSize, iconSize))
            }
            field = value
        }

    fun startSpin(luckItem: Int) {
        // Five full turns, then stop with the chosen item at the top
        val animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360 - itemAngle * luckItem + 360f * 5)
        animator.duration = 5000
        animator.interpolator = AccelerateDecelerateInterpolator()
        // The listener is read when the spin starts, so a listener assigned later does not apply
        // to this spin.
        onAnimEndListener?.let {
            animator.addListener(AnimatorEndForwarder(it))
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        if (data.isEmpty()) {
            // Placeholder segments until the prizes are loaded
            for (i in 0 until 9) {
                // 247.5° to 292.5° is a 45° slice centered at the top. Each pass rotates the
                // canvas by 45°.
                canvas.drawArc(wheelBounds, 247.5f, 45f, true, if (i % 2 == 0) whitePaint else creamPaint)
                canvas.rotate(45f, centerX, centerY)
            }
            return
        }
        data.forEachIndexed { index, item ->
            canvas.drawArc(wheelBounds, startAngle, itemAngle, true, if (index % 2 == 0) whitePaint else creamPaint)
            canvas.drawText(item.signRewardName, centerX, nameBaseline.toFloat(), titlePaint)
            canvas.drawText(item.signRewardNumStr, centerX, valueBaseline.toFloat(), subtitlePaint)
            // Until Glide delivers the bitmap, bitmap is null and the icon is skipped.
            item.bitmap?.run { canvas.drawBitmap(this, null, iconBounds, null) }
            canvas.rotate(itemAngle, centerX, centerY)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        wheelBounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // The icon's left edge sits edgeMargin left of the horizontal center, it spans iconSize in
        // each direction, and its top is at iconTop.
        iconBounds.set(w / 2 - edgeMargin.toFloat(), iconTop.toFloat(), w / 2 - edgeMargin + iconSize.toFloat(), iconTop + iconSize.toFloat())
        // width and height equal w and h here, so the center is the middle of the view.
        centerX = width / 2f
        centerY = height / 2f
    }
}
