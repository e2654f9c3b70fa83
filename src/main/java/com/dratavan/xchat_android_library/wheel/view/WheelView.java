/*
 * Draws an adapter's items as a vertical wheel five rows tall and lets a vertical drag change the
 * current item. The view's height is split into five equal rows. currentItem picks the row drawn
 * in the middle, and scrollOffset shifts every row by the part of a drag that has not yet become a
 * whole item. Touch moves update both fields and redraw; release or cancel drops the offset so the
 * current item snaps back to the middle.
 */
package com.dratavan.xchat_android_library.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scroll wheel: the items of its adapter in a column, the current one in the middle between two
 * lines. Dragging moves through the items; on release the wheel settles on the nearest one.
 */
public class WheelView extends View {

    /** The items a wheel shows. */
    public interface WheelAdapter {
        int getItemsCount();

        Object getItem(int index);

        String getItemText(int index);
    }

    /**
     * Number of rows the height is divided into; onDraw also paints one extra row above and below
     * these, so items sliding in during a drag are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private int currentItem;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current index inside the new adapter; with no items, min gives -1 and max
        // turns it into 0.
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        // With no items the index and offset are left as they are.
        if (count == 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(index, count - 1));
        // Dropping the offset puts the chosen item exactly on the middle row.
        scrollOffset = 0;
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // For a view 500 pixels high each row is 100 pixels; before layout the height is 0, so
        // rows are 0 high.
        return (float) getHeight() / VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // The guide lines sit half a row above and below the center: for a view 500 pixels high,
        // at y 200 and 300.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = itemsCount();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from a row's center to the text baseline, so the glyphs are centered vertically
        // on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // Runs i from -3 to 3, the middle row plus three rows each way, and skips indexes outside
        // the adapter.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, or before layout gives the view a height, the touch is left to View.
        if (itemsCount() == 0 || itemHeight() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = itemHeight();
                // A full item's drag moves the current item by one.
                while (scrollOffset > itemHeight / 2 && currentItem > 0) {
                    // With 100-pixel rows, a 60-pixel drag down makes the offset 60, which is past
                    // half a row, so the previous item becomes current and the offset drops to
                    // -40, leaving the text where it was on screen.
                    currentItem--;
                    scrollOffset -= itemHeight;
                }
                // The first and last items stop both loops, so at either end the offset simply
                // follows the finger until release.
                while (scrollOffset < -itemHeight / 2 && currentItem < itemsCount() - 1) {
                    currentItem++;
                    scrollOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the leftover offset, so the wheel settles on whichever item is current at
                // release.
                scrollOffset = 0;
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
