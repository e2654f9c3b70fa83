/*
 * Is driven by the navigator through the four title callbacks. onSelected and onDeselected set one
 * of the two colours outright, while onLeave and onEnter blend between them by the scroll
 * fraction. Both colours stay 0 until set, so callers set them before the first callback.
 */
package com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import navigator.IPagerTitleView;

/**
 * A text title whose colour moves between the normal and the selected colour as the pager
 * scrolls onto it or away from it.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * One shared evaluator serves every instance and interpolates each ARGB channel separately.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A leavePercent of 0 keeps the selected colour and 1 gives the normal one. At 0.5 each
        // channel sits halfway, so leaving black for white passes through mid grey.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirrors onLeave: enterPercent runs from the normal colour at 0 to the selected colour at
        // 1.
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
    }
}
