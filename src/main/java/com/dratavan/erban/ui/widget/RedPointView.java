/*
 * A badge TextView that draws its number itself. setNumber stores the text and asks for layout and
 * redraw. onMeasure widens the badge to fit two or more characters and otherwise keeps it square
 * at the given height. onDraw centers the number using a baseline offset computed once from the
 * font metrics.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;

public class RedPointView extends AppCompatTextView {
    private String number;
    private int horizontalPadding;
    private Rect textBounds;
    private TextPaint textPaint;
    private float textBaselineOffset;

    public RedPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedPointView, 0, 0);
        // Horizontal padding from styleable index 0, 5 dp by default, added on both sides when
        // measuring.
        horizontalPadding = a.getDimensionPixelOffset(0, ScreenUtils.dpToPx(context, 5.0));
        a.recycle();

        textBounds = new Rect();
        // Reuses the TextView's own paint, so the number matches the view's text size.
        textPaint = getPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Distance from the vertical center down to the baseline: with ascent -20 and descent 6 it
        // is 20 - 13 = 7, so the baseline sits 7 px below center and the glyphs appear centered.
        textBaselineOffset = -fontMetrics.ascent - (-fontMetrics.ascent + fontMetrics.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // super.onDraw still draws any text set with setText; the number is drawn on top of it,
        // centered horizontally because of CENTER alignment.
        if (!TextUtils.isEmpty(number)) {
            canvas.drawText(number, (float) getWidth() / 2, (float) getHeight() / 2 + textBaselineOffset, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //单个字符时宽高相等，两个及以上字符按文字宽度加左右内边距撑开
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Only the height size is used, whatever its mode. For example, with height 40 and padding
        // 10, "99" measuring 30 px gives a width of max(50, 40) = 50, while "9" gives max(20, 40)
        // = 40.
        int w = 0;

        if (!TextUtils.isEmpty(number) && number.length() >= 2) {
            textBounds.setEmpty();
            textPaint.getTextBounds(number, 0, number.length(), textBounds);
            w = textBounds.width();
        }
        setMeasuredDimension(Math.max(w + horizontalPadding * 2, h), h);
    }

    public void setNumber(String number) {
        this.number = number;
        // requestLayout is needed because the width depends on the text length; invalidate redraws
        // the number.
        requestLayout();
        invalidate();
    }
}
