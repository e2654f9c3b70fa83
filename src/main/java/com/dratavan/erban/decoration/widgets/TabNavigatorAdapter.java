/*
 * Feeds a CommonNavigator one BadgeTabTitleView per TabInfo, plus a single line indicator. Each
 * title takes its label from its TabInfo name and uses fixed colors and text size. A click passes
 * the tab's index to the optional TabClickListener. One tab, matched by name against a string
 * resource, has its badge id swapped so it can be looked up separately from the other badges.
 */
package com.dratavan.erban.decoration.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import screen.ScreenUtils;

import com.netease.nim.uikit.R;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.solnobex.android.asmr.app.AppContextHolder;

import navigator.IPagerIndicator;
import navigator.CommonNavigatorAdapter;
import navigator.IPagerTitleView;

import indicators.LinePagerIndicator;

import java.util.List;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<TabInfo> tabs;
    private Context context;
    private TabClickListener listener;
    private int bottomMargin;
    /**
     * Nothing in this class changes this field, so it keeps its initial value.
     */
    private boolean isDefault = true;

    public TabNavigatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    /**
     * Clicks are ignored until a listener is set. The view argument is not passed on.
     */
    private void onTabClick(int position, View view) {
        if (listener != null) {
            listener.onTabClick(position);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so the navigator shows nothing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Sizes are converted from dp using the adapter's stored context, while the color uses the
        // context argument. A radius of 1.25dp is half the 2.5dp height, so the line's ends are
        // fully rounded.
        indicator.setLineHeight(ScreenUtils.dpToPx(this.context, 2.5));
        indicator.setRoundRadius(ScreenUtils.dpToPx(this.context, 1.25));
        indicator.setLineWidth(ScreenUtils.dpToPx(this.context, 16));
        indicator.setColors(context.getResources().getColor(R.color.appColor));

        // The indicator fills the navigator container, and bottomMargin raises its baseline by the
        // value given to the constructor.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = bottomMargin;
        indicator.setLayoutParams(params);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgeTabTitleView titleView = new BadgeTabTitleView(context);
        if (isDefault) {
            titleView.setNormalColor(ContextCompat.getColor(this.context, com.solnobex.android.asmr.R.color.main_msg_tab_unseclect_color));
            titleView.setSelectedColor(ContextCompat.getColor(this.context, com.solnobex.android.asmr.R.color.main_msg_tab_seclect_color));
        } else {
            titleView.setNormalColor(ContextCompat.getColor(this.context, com.solnobex.android.asmr.R.color.color_66000000));
            titleView.setSelectedColor(ContextCompat.getColor(this.context, com.solnobex.android.asmr.R.color.color_1A1A1A));

        }
        titleView.setMinScale(1);
        titleView.setTextSize(16);
        titleView.setText(tabs.get(index).getName());

        // Only the matching tab gets R.id.car_badge_garage. After the swap, a lookup by car_badge
        // finds the other tabs' badges but not this one.
        if (tabs.get(index).getName().equals(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_332ee66e94ebb428d850a05c484527b7))) {
            // 该Tab的角标换用车库角标Id
            titleView.findViewById(com.solnobex.android.asmr.R.id.car_badge).setId(com.solnobex.android.asmr.R.id.car_badge_garage);
        }
        // The final index is captured, so each title reports its own position.
        titleView.setOnClickListener(v -> onTabClick(index, v));
        return titleView;
    }

    public void setTabClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the tab that was clicked.
     */
    public interface TabClickListener {
        void onTabClick(int index);
    }
}
