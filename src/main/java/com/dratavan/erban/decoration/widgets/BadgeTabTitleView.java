/*
 * Puts a pager title view and a small badge view side by side inside a RelativeLayout, so a
 * navigator tab can show a marker next to its label. init builds both children once, at
 * construction. Every pager callback (select, deselect, enter, leave) and every styling setter is
 * passed on unchanged to the inner title view, so the navigator drives the title's transitions
 * through this wrapper. The badge starts hidden. Callers find it by its id and change its
 * visibility.
 */
package com.dratavan.erban.decoration.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.XRecyclerView.ScaleTransitionPagerTitleView;

import navigator.IPagerTitleView;

/**
 * 带角标的PagerTitleView
 */
public class BadgeTabTitleView extends RelativeLayout implements IPagerTitleView {

    private Context context;
    private ScaleTransitionPagerTitleView titleView;
    private View badgeView;

    public BadgeTabTitleView(Context context) {
        this(context, null);
    }

    public BadgeTabTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTabTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The badge's ALIGN_RIGHT rule names car_indicator before the title receives that id. This
     * works because RelativeLayout resolves sibling rules by id when it measures, not when the
     * params are built. The badge is added before the title, so the title draws on top wherever
     * the two overlap.
     */
    private void init(Context context) {
        this.context = context;
        titleView = new ScaleTransitionPagerTitleView(context, false);
        badgeView = new View(context);
        badgeView.setBackground(context.getResources().getDrawable(R.drawable.bg_car_tab_badge));
        // The 20×20 size and the 10 margin are raw pixels, not dp, so the badge's physical size
        // changes with screen density.
        LayoutParams params = new LayoutParams(20, 20);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.car_indicator);
        params.leftMargin = 10;
        params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        badgeView.setLayoutParams(params);
        badgeView.setId(R.id.car_badge);
        // The badge stays hidden until a caller looks it up by R.id.car_badge and makes it
        // visible.
        badgeView.setVisibility(GONE);
        addView(badgeView);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(params2);
        titleView.setId(R.id.car_indicator);
        addView(titleView);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.onSelected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.onDeselected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    /**
     * Exposes the inner title so callers can use setters this wrapper does not pass on.
     */
    public ScaleTransitionPagerTitleView getTitleView() {
        return titleView;
    }

    public void setMinScale(float minScale) {
        titleView.setMinScale(minScale);
    }

    public void setNormalColor(int color) {
        titleView.setNormalColor(color);
    }

    public void setSelectedColor(int color) {
        titleView.setSelectedColor(color);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextSize(float size) {
        titleView.setTextSize(size);
    }

}
