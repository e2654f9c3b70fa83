/*
 * Draws text as a white outline, then a vertical gradient outline, then a vertical gradient fill,
 * by calling the base text drawing three times on the one shared paint and changing that paint
 * between calls. onSizeChanged builds both gradients from the view height, so it must run before
 * the first onDraw. onMeasure widens the view by the outer stroke width and shifts the content by
 * half of that, so the wide stroke is not clipped at the sides.
 */
package com.dratavan.erban.ui.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.R

class LuckyGiftTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Outer white stroke width in pixels, also the extra width added in onMeasure.
     */
    private val colorStrokeWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.dp_4)
    private lateinit var shaderOuter: LinearGradient
    private val shaderStrokeWidth: Float = context.resources.getDimension(com.example.resource.R.dimen.dp_2)
    private lateinit var shaderInner: LinearGradient
    private val strokeColor: Int = Color.WHITE

    // Draws the text three times: white outline, gradient outline, gradient fill
    override fun onDraw(canvas: Canvas) {
        this.paint.run {
            style = Paint.Style.STROKE
            // The shader is cleared so the solid white color applies, because the paint still
            // holds the inner gradient from the previous frame.
            shader = null
            color = strokeColor
            // This stroke is wider than the gradient stroke drawn next, so a white border stays
            // visible around it.
            strokeWidth = colorStrokeWidth.toFloat()
        }
        super.onDraw(canvas)

        this.paint.run {
            style = Paint.Style.STROKE
            shader = shaderOuter
            strokeWidth = shaderStrokeWidth
        }
        super.onDraw(canvas)

        this.paint.run {
            // The fill pass keeps the gradient stroke width but ignores it, since FILL draws no
            // stroke.
            style = Paint.Style.FILL
            shader = shaderInner
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, with dp_4 at 12 px the view grows by 12 px, and the negative scroll below
        // moves the text right by 6 px, leaving 6 px of room on each side.
        setMeasuredDimension(measuredWidth + colorStrokeWidth, measuredHeight)
        this.scrollX = -(colorStrokeWidth / 2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Both gradients run from top to bottom over the height h, so they are rebuilt on every
        // size change, and CLAMP holds the end colors beyond that range.
        shaderOuter = LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            h.toFloat(),
            ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFC20F),
            ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FF690A),
            Shader.TileMode.CLAMP
        )
        shaderInner = LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            h.toFloat(),
            ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFFFE2),
            ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFF8BC),
            Shader.TileMode.CLAMP
        )
    }

}
