/*
 * Animates a pager tab title as the selection moves between tabs. The base class runs the
 * selection and transition callbacks, and this subclass adds scaling, a vertical shift and a
 * fake-bold toggle on the text paint. Scale runs between minScale and 1 as the enter and leave
 * fractions change.
 */
package com.dratavan.erban.ui.widget.XRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Lower bound of the scale range used by onEnter and onLeave; it can be changed through
     * setMinScale.
     */
    private float minScale = 0.75f;
    private float translationOffset = 0f;
    /**
     * Fake-bold value applied to the paint in onDeselected; defaults to true, and the boolean
     * constructor replaces it.
     */
    private boolean boldSelected = true;

    public ScaleTransitionPagerTitleView(Context context,AttributeSet attr) {
        super(context,attr);
    }

    public ScaleTransitionPagerTitleView(Context context,boolean isBold) {
        super(context,null);
        boldSelected = isBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The selected title is drawn without fake bold; invalidate makes the paint change redraw
        // at once.
        getPaint().setFakeBoldText(false);//去掉标题加粗效果
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // With minScale 0.75 and leavePercent 0.5, the scale is 0.75 + 0.25 * 0.5 = 0.875, and it
        // reaches 1.0 when leavePercent is 1.
        setScaleX(minScale + (1.0f - minScale) * leavePercent);
        setScaleY(minScale + (1.0f - minScale) * leavePercent);
        // With translationOffset at 0, the result stays 1 whatever the fraction.
        setTranslationY(1f + (1.0f-leavePercent)*translationOffset);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Fake bold takes the boldSelected value, so with the default true the deselected title is
        // drawn bold.
        getPaint().setFakeBoldText(boldSelected);
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale runs the other way from onLeave: enterPercent 0 gives 1.0, 0.5 gives 0.875 and
        // 1 gives 0.75 with the default minScale.
        setScaleX(1f + (minScale - 1f) * enterPercent);
        setScaleY(1f + (minScale - 1f) * enterPercent);
        setTranslationY(1f + enterPercent*translationOffset);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
