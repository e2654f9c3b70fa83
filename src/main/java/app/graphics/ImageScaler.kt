/*
 * Computes the scale and translation that fit an image of a given size into a view under an
 * ImageView ScaleType, without touching any view. configure runs one branch per scale type and
 * writes the results into read-only properties, which callers read afterwards. Most branches
 * compare the image's width-to-height ratio with the view's. That comparison picks which axis
 * ratio sets a uniform scale, and the branch then offsets the image along the other axis.
 */
package app.graphics

import android.widget.ImageView.ScaleType
import kotlin.math.max

class ImageScaler {
    /**
     * 计算得到的X轴偏移量
     */
    var translateX = 0F
        private set

    /**
     * 计算得到的Y轴偏移量
     */
    var translateY = 0F
        private set

    /**
     * 计算得到的最大缩放比例
     */
    private var maxScale = 1F

    /**
     * 当前是填满宽还是高
     */
    var isFitHeight = false
        private set

    /**
     * 计算得到的X轴的缩放
     */
    var scaleX = 1F
        private set

    /**
     * 计算得到的Y轴的缩放
     */
    var scaleY = 1F
        private set

    /**
     * The CENTER branch and the small-image CENTER_INSIDE case set only translation, so without
     * this reset they would keep an earlier call's scale.
     */
    private fun reset() {
        translateX = 0F
        translateY = 0F

        scaleX = 1F
        scaleY = 1F
        maxScale = 1F
        isFitHeight = false
    }

    /**
     * 根据视图和图片的宽高，以及ScaleType来确定计算缩放与平移
     */
    fun configure(viewWidth: Float, viewHeight: Float, imageWidth: Float, imageHeight: Float,
                  scaleType: ScaleType) {
        // Any zero size skips all work, which avoids dividing by zero; the properties then keep
        // their last values.
        if (!(viewWidth == 0F || viewHeight == 0F || imageWidth == 0F || imageHeight == 0F)) {
            reset()
            // Used only by CENTER and the small-image CENTER_INSIDE case; the offset is negative
            // on an axis where the image is larger than the view.
            val centerTranslateX: Float = (viewWidth - imageWidth) / 2F
            val centerTranslateY: Float = (viewHeight - imageHeight) / 2F

            val rawImageSideRatio: Float = imageWidth / imageHeight
            val viewSideRatio: Float = viewWidth / viewHeight
            when (scaleType) {
                ScaleType.FIT_XY -> {
                    val imageWBbyVw: Float = viewWidth / imageWidth
                    val imageHBbyVh: Float = viewHeight / imageHeight

                    // The anonymous function is called at once: it stores the larger ratio and
                    // sets isFitHeight when the width ratio wins, and its result is assigned to
                    // maxScale again. In every branch isFitHeight is true exactly when maxScale
                    // comes from the width ratio.
                    maxScale = fun():Float{
                        maxScale = max(imageWBbyVw, imageHBbyVh)
                        isFitHeight = imageWBbyVw > imageHBbyVh
                        return maxScale
                    }()

                    // A 200x100 image in a 100x200 view gets scaleX 0.5 and scaleY 2, maxScale 2
                    // and isFitHeight false.
                    scaleX = imageWBbyVw
                    scaleY = imageHBbyVh
                }
                // Uniform fit with no translation, which leaves the image at the top-left.
                ScaleType.FIT_START -> if (rawImageSideRatio > viewSideRatio) {
                    val imageWBbyVw: Float = viewWidth / imageWidth
                    maxScale = fun():Float{
                        maxScale = imageWBbyVw
                        isFitHeight = true
                        return maxScale
                    }()

                    scaleX = imageWBbyVw
                    scaleY = imageWBbyVw
                } else {
                    val imageHBbyVh: Float = viewHeight / imageHeight
                    maxScale = fun():Float{
                        maxScale = imageHBbyVh
                        isFitHeight = false
                        return maxScale
                    }()

                    scaleX = imageHBbyVh
                    scaleY = imageHBbyVh
                }
                // The leftover space goes before the image: a 200x100 image in a 100x200 view
                // scales by 0.5 to 100x50, so translateY is 150.
                ScaleType.FIT_END -> if (rawImageSideRatio > viewSideRatio) {
                    val imageWBbyVw: Float = viewWidth / imageWidth
                    maxScale = fun():Float{
                        maxScale = imageWBbyVw
                        isFitHeight = true
                        return maxScale
                    }()

                    scaleX = imageWBbyVw
                    scaleY = imageWBbyVw

                    translateY = viewHeight - imageHeight * imageWBbyVw
                } else {
                    val imageHBbyVh: Float = viewHeight / imageHeight

                    maxScale = fun():Float{
                        maxScale = imageHBbyVh
                        isFitHeight = false
                        return maxScale
                    }()

                    scaleX = imageHBbyVh
                    scaleY = imageHBbyVh

                    translateX = viewWidth - imageWidth * imageHBbyVh
                }
                // Splits the leftover space evenly; the same example gives translateY (200 - 50) /
                // 2 = 75.
                ScaleType.FIT_CENTER -> if (rawImageSideRatio > viewSideRatio) {
                    val imageWBbyVw: Float = viewWidth / imageWidth
                    maxScale = fun():Float{
                        maxScale = imageWBbyVw
                        isFitHeight = true
                        return maxScale
                    }()

                    scaleX = imageWBbyVw
                    scaleY = imageWBbyVw

                    translateY = (viewHeight - imageHeight * imageWBbyVw) / 2f
                } else {
                    val imageHBbyVh: Float = viewHeight / imageHeight
                    maxScale = fun():Float{
                        maxScale = imageHBbyVh
                        isFitHeight = false
                        return maxScale
                    }()

                    scaleX = imageHBbyVh
                    scaleY = imageHBbyVh

                    translateX = (viewWidth - imageWidth * imageHBbyVh) / 2f
                }
                // Only an image strictly smaller than the view on both axes stays unscaled and is
                // centered, so 50x40 in 100x200 gives translation 25, 80. Any other image is
                // fitted as in FIT_CENTER.
                ScaleType.CENTER_INSIDE -> if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    translateX = centerTranslateX
                    translateY = centerTranslateY
                } else if (rawImageSideRatio > viewSideRatio) {
                    val imageWBbyVw: Float = viewWidth / imageWidth

                    maxScale = fun():Float{
                        maxScale = imageWBbyVw
                        isFitHeight = true
                        return maxScale
                    }()

                    scaleX = imageWBbyVw
                    scaleY = imageWBbyVw
                    translateY = (viewHeight - imageHeight * imageWBbyVw) / 2f
                } else {
                    val imageHBbyVh: Float = viewHeight / imageHeight

                    maxScale = fun():Float{
                        maxScale = imageHBbyVh
                        isFitHeight = false
                        return maxScale
                    }()

                    scaleX = imageHBbyVh
                    scaleY = imageHBbyVh
                    translateX = (viewWidth - imageWidth * imageHBbyVh) / 2f
                }
                // The ratio test is the reverse of the fit modes, so the image covers the view: a
                // 200x100 image in a 100x200 view scales by 2 to 400x200, and translateX is -150.
                ScaleType.CENTER_CROP -> if (rawImageSideRatio > viewSideRatio) {
                    val imageHBbyVh: Float = viewHeight / imageHeight

                    maxScale = fun():Float{
                        maxScale = imageHBbyVh
                        isFitHeight = false
                        return maxScale
                    }()
                    scaleX = imageHBbyVh
                    scaleY = imageHBbyVh

                    translateX = (viewWidth - imageWidth * imageHBbyVh) / 2f
                } else {
                    val imageWBbyVw: Float = viewWidth / imageWidth

                    maxScale = fun():Float{
                        maxScale = imageWBbyVw
                        isFitHeight = true
                        return maxScale
                    }()
                    scaleX = imageWBbyVw
                    scaleY = imageWBbyVw

                    translateY = (viewHeight - imageHeight * imageWBbyVw) / 2f
                }
                ScaleType.CENTER -> {
                    translateX = centerTranslateX
                    translateY = centerTranslateY
                }
                else -> {
                    // Any other type, such as MATRIX, scales by the width ratio with no
                    // translation; isFitHeight is set first, so maxScale becomes scaleX.
                    val imageWBbyVW: Float = viewWidth / imageWidth

                    isFitHeight = true
                    scaleX = imageWBbyVW
                    scaleY = imageWBbyVW

                    maxScale = when {
                        isFitHeight -> scaleX
                        else -> scaleY
                    }
                }
            }
        }
    }
}
