/*
 * Draws a rounded line along the bottom of the view that tracks the pager's scroll between titles.
 * onPositionDataProvide supplies the title bounds. Each onPageScrolled picks the current and next
 * title edges by mode, interpolates between them by the scroll offset, chooses a colour, and
 * invalidates. onDraw only paints the rectangle computed last.
 */
package indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.indicator.Extrapolator;
import app.position.PositionInfo;
import navigator.IPagerIndicator;

/**
 * A line at the bottom of the titles that slides from title to title with the pager. Mode 0 spans
 * the title, 1 the title's text, 2 draws lineWidth centred under the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * The default of 0 is MODE_MATCH_EDGE, so without setMode the line spans the whole title.
     */
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors;
    private int[] shaderColors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionInfo> positionDataList = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The defaults are 3dp high and 10dp wide, converted to pixels with the screen density;
        // lineWidth is used only in MODE_EXACTLY.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    /**
     * Shader colours take precedence over colors. Two or more give a gradient, and one gives a
     * solid colour.
     */
    public void setShaderColors(int[] shaderColors) {
        this.shaderColors = shaderColors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle stays empty until the first scroll callback, so nothing is drawn before
        // then.
        if (lineRect.width() <= 0) return;
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) return;
        // The next title is looked up at position + 1 even on the last page, so the lookup must
        // accept an index beyond the list.
        PositionInfo current = Extrapolator.extrapolate(positionDataList, position);
        PositionInfo next = Extrapolator.extrapolate(positionDataList, position + 1);
        float currentLeft;
        float currentRight;
        float nextLeft;
        float nextRight;
        if (mode == MODE_WRAP_CONTENT) {
            currentLeft = current.contentLeft;
            currentRight = current.contentRight;
            nextLeft = next.contentLeft;
            nextRight = next.contentRight;
        } else if (mode == MODE_EXACTLY) {
            // This centres a fixed-width line under the title. For a title with left 100 and width
            // 80 and a lineWidth of 30, the line runs from 125 to 155.
            currentLeft = current.left + (current.width() - lineWidth) / 2;
            currentRight = currentLeft + lineWidth;
            nextLeft = next.left + (next.width() - lineWidth) / 2;
            nextRight = nextLeft + lineWidth;
        } else {
            currentLeft = current.left;
            currentRight = current.right;
            nextLeft = next.left;
            nextRight = next.right;
        }
        // Both edges move linearly with the offset. For a current left of 125, a next left of 245
        // and an offset of 0.5, the left edge is 185.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        lineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        lineRect.bottom = getHeight();
        // The line sits flush with the view's bottom edge and is lineHeight tall.
        lineRect.top = getHeight() - lineHeight;
        if (shaderColors != null && shaderColors.length > 1) {
            // The gradient runs across the line's current span, so it is rebuilt on every scroll
            // callback.
            paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, shaderColors, null, Shader.TileMode.CLAMP));
        } else if (shaderColors != null && shaderColors.length == 1) {
            // The shader must be cleared, or a gradient left from an earlier setting would hide
            // the solid colour.
            paint.setShader(null);
            paint.setColor(shaderColors[0]);
        } else if (colors != null && !colors.isEmpty()) {
            paint.setShader(null);
            // One colour per title; the line shows the colour of the title it is nearest to.
            int index = positionOffset < 0.5f ? position : position + 1;
            // The index wraps around the list, so with three colours, index 4 uses colours[1].
            // Math.abs keeps a negative index in range. When neither colour source is set, the
            // paint keeps whatever colour it already has.
            paint.setColor(colors.get(Math.abs(index) % colors.size()));
        }
        // Redrawing is requested after every scroll step so the line follows the finger.
        invalidate();
    }

    /**
     * Selecting a page does nothing here, because the line moves only through onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionInfo> dataList) {
        // The list is kept by reference. New bounds take effect on the next onPageScrolled, not
        // immediately.
        positionDataList = dataList;
    }
}
