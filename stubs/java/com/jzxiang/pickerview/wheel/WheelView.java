// Stand-in for jzxiang's WheelView (com.jzxiang.pickerview, not served by any registry): a vertical wheel
// that shows the items of its adapter around the current one, moves by one item per item height dragged,
// optionally wraps around (cyclic), and tells its listeners when the current item changes.
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jzxiang.pickerview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that removes and rebuilds its five item views on each change of the current item,
 * and steps one item for each 40 dp dragged. Unlike the library's wheel, it has no fling or scroll
 * animation, so the wheel stops on release exactly where the drag left it.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** The wheel shows no scrolling animation, so animated and not animated moves are the same. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                View empty = new View(getContext());
                addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight()));
                continue;
            }
            View item = viewAdapter.getItem(index, null, this);
            item.setAlpha(offset == 0 ? 1f : 0.4f);
            item.setSelected(offset == 0);
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight()));
        }
    }

    private int itemHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                int step = itemHeight();
                while (Math.abs(dragged) >= step) {
                    int direction = dragged > 0 ? 1 : -1;
                    setCurrentItem(currentItem + direction);
                    dragged -= direction * step;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dragged) < itemHeight() / 4f) {
                    // a tap on an item above or below the middle moves to it
                    int tapped = (int) (event.getY() / itemHeight()) - VISIBLE_ITEMS / 2;
                    if (tapped != 0) {
                        setCurrentItem(currentItem + tapped);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
