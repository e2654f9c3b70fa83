/*
 * Renders each danmaku item as outlined text: a black or white stroke layer is drawn first and the
 * filled, item-colored layer on top of it. Items whose danmakuStyle is 8 also get a white
 * rectangle around the canvas. Both measure and draw begin with updatePaint, because the two
 * TextPaints are instance state shared by every item and must carry the current item's size,
 * typeface and colors. The 3px drawing offset is matched by the 6px added to each side of the
 * measured size. Line heights are cached per text size in a companion map shared by all instances.
 */
package com.bralavan.melrevik.barrage

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.render.DanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuDisplayer
import com.kuaishou.akdanmaku.utils.Size
import kotlin.math.roundToInt

class CustomDanmakuRenderer : DanmakuRenderer {
    private val fillPaint: TextPaint
    private val strokePaint: TextPaint
    private val debugPaint by lazy {
        Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = 6f
        }
    }
    private val borderPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 6f
    }

    init {
        fillPaint = TextPaint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        strokePaint = TextPaint().apply {
            // Copies only the initial size; updatePaint re-syncs size and typeface before each
            // use.
            textSize = fillPaint.textSize
            color = Color.BLACK
            strokeWidth = 3f
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    override fun draw(item: DanmakuItem, canvas: Canvas, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        updatePaint(item, displayer, config)
        val content = item.data
        // Ascent is negative, so with ascent -30 the baseline lands at 33 and the glyph tops sit
        // 3px from the top. The stroke is drawn first so the fill covers its inner half.
        canvas.drawText(content.content, 3f, 3f - fillPaint.ascent(), strokePaint)
        canvas.drawText(content.content, 3f, 3f - fillPaint.ascent(), fillPaint)
        // Half of the 6px border stroke falls outside the canvas bounds.
        if (content.danmakuStyle == 8){
            canvas.drawRect(0f, 0f, canvas.width.toFloat(),canvas.height.toFloat(),borderPaint)
        }
    }

    override fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        val content = item.data
        val rawTextSize = DensityUtils.dpToPx(content.textSize)
        // Forces full alpha: 0x00FF0000 becomes 0xFFFF0000.
        fillPaint.color = Color.BLACK or content.textColor
        // 字号按配置的缩放比例调整
        fillPaint.textSize = rawTextSize * config.textSizeScale
        fillPaint.typeface = if (config.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        strokePaint.textSize = fillPaint.textSize
        strokePaint.typeface = fillPaint.typeface
        // Only fill text exactly equal to the opaque dark grey default gets a white outline; every
        // other color gets black.
        strokePaint.color = if (fillPaint.color == defaultTextColor) Color.WHITE else Color.BLACK
    }

    override fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) = item.data.let {
        updatePaint(item, displayer, config)
        val textWidth = fillPaint.measureText(it.content)
        val textHeight = computeLineHeight(fillPaint)
        // Adds a 3px margin on each side. A text width of 100.4 rounds to 100, which gives 106.
        Size(textWidth.roundToInt() + 6, textHeight.roundToInt() + 6)
    }

    companion object {
        private val defaultTextColor = Color.argb(255, 34, 34, 34)
        /**
         * Keyed only by text size, so the first paint measured at a size fixes that size's line
         * height whatever its typeface.
         */
        private val heightCache: MutableMap<Float, Float> = HashMap()

        // 按字号缓存行高
        private fun computeLineHeight(paint: Paint): Float {
            val textSize = paint.textSize
            return heightCache.getOrPut(textSize) {
                with(paint.fontMetrics) {
                    // Example: ascent -30, descent 8 and leading 0 give 38.
                    descent - ascent + leading
                }
            }
        }
    }
}
