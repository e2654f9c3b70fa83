// Stand-in for RollViewPager's ColorPointHintView (com.jude.rollviewpager.hintview, not served by any
// registry): the row of page dots under a RollPagerView, one per real page, the current one drawn with
// makeFocusDrawable() and the others with makeNormalDrawable() (subclasses draw their own shapes).
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.Util;

public class ColorPointHintView extends LinearLayout {

    private final int focusColor;
    private final int normalColor;
    private Drawable focusDrawable;
    private Drawable normalDrawable;
    private int length;
    private int current = -1;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public Drawable makeFocusDrawable() {
        return dot(focusColor);
    }

    public Drawable makeNormalDrawable() {
        return dot(normalColor);
    }

    private Drawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(color);
        dot.setCornerRadius(Util.dip2px(getContext(), 4));
        dot.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return dot;
    }

    /** Lays out one dot per page. */
    public void initView(int length) {
        removeAllViews();
        this.length = length;
        this.current = -1;
        focusDrawable = makeFocusDrawable();
        normalDrawable = makeNormalDrawable();
        int margin = Util.dip2px(getContext(), 2);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(lp);
            dot.setImageDrawable(normalDrawable);
            addView(dot);
        }
        setCurrent(0);
    }

    /** Marks the dot of the given real page as the current one. */
    public void setCurrent(int position) {
        if (position < 0 || position >= length || position == current) {
            return;
        }
        if (current >= 0 && current < getChildCount()) {
            ((ImageView) getChildAt(current)).setImageDrawable(normalDrawable);
        }
        ((ImageView) getChildAt(position)).setImageDrawable(focusDrawable);
        current = position;
    }
}
