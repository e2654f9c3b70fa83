/*
 * Seek bar that draws an elapsed/total time label in white 9sp text over its track, centred on the
 * thumb so the label moves with it. Progress and max are read as seconds and multiplied by 1000
 * for TimeUtils. onSizeChanged measures the label height, and onDraw uses it to centre the text
 * vertically.
 */
package com.bralavan.melrevik.audio.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.dratavan.xchat_android_library.utils.TimeUtils;

public class IndicatorSeekBar extends AppCompatSeekBar {

    private final Rect textBounds = new Rect();
    private Paint textPaint;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(spToPx(9));
    }

    /**
     * Converts sp to pixels with the device's display metrics, truncating to int.
     */
    private int spToPx(float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = TimeUtils.formatMinutesSeconds((getProgress() * 1000)) + "/" + TimeUtils.formatMinutesSeconds((getMax() * 1000));

        // Example: progress 30, max 120, width 500 and thumb width 40 give percent 0.25, delta
        // 0.25 * 460 = 115, and x = 20 + 115 = 135, the thumb's centre.
        float percent = getProgress() / (float) getMax();
        float thumbIntrinsicWidth = getThumb().getIntrinsicWidth();
        float delta = percent * (getMeasuredWidth() - thumbIntrinsicWidth);
        // The y value is the text baseline, set half the label height below the middle so the text
        // appears vertically centred.
        canvas.drawText(text, thumbIntrinsicWidth / 2 + delta, (getMeasuredHeight() + textBounds.height()) / 2f, textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the height of these bounds is used, so measuring a max/max label once per size
        // change is enough.
        String text = TimeUtils.formatMinutesSeconds((getMax() * 1000));
        text = text + "/" + text;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 禁止父布局拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(event);
    }
}
