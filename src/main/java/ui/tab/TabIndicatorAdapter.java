/*
 * Supplies a two-tab navigator. The constructor loads two title strings from app resources,
 * getTitleView builds one BadgeTabTitleView per title, and getIndicator returns a fixed-size
 * rounded line. Taps are forwarded as positions to the OnPositionSelectedListener set through
 * setTabListener, and they are ignored while none is set.
 */
package ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.avroom.widget.OnPositionSelectedListener;
import com.dratavan.erban.decoration.widgets.BadgeTabTitleView;

import indicators.LinePagerIndicator;

import navigator.CommonNavigatorAdapter;
import navigator.IPagerIndicator;
import navigator.IPagerTitleView;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TabIndicatorAdapter extends CommonNavigatorAdapter {
    private List<String> titles = new ArrayList<>();
    private OnPositionSelectedListener listener;
    /**
     * ARGB with alpha 0x66, which is 102 of 255 or about 40% opacity, over the same dark grey that
     * selectedColor uses at full opacity.
     */
    private int normalColor = Color.parseColor("#661A1A1A");
    private int selectedColor = Color.parseColor("#1A1A1A");

    public TabIndicatorAdapter() {
        titles.add(AppContextHolder.getContext().getString(R.string.md5_6ca9f54a0a1665b36a214a24b0a8bdb5));
        titles.add(AppContextHolder.getContext().getString(R.string.md5_aadce2e36610dd73e0a16e711ae42e84));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In MODE_EXACTLY the line keeps the 13 dp width set below, whatever the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(ScreenUtils.dpToPx(context, 4.0));
        indicator.setRoundRadius(ScreenUtils.dpToPx(context, 2.0));
        indicator.setLineWidth(ScreenUtils.dpToPx(context, 13.0));
        // Both shader colors are the same, so the line is drawn in one solid color rather than a
        // gradient.
        indicator.setShaderColors(new int[]{
                context.getResources().getColor(com.solnobex.android.asmr.R.color.color_FFC710),
                context.getResources().getColor(com.solnobex.android.asmr.R.color.color_FFC710)
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        BadgeTabTitleView titleView = new BadgeTabTitleView(context);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        titleView.setMinScale(1.0f);
        titleView.setTextSize(15);
        titleView.setText(titles.get(position));
        // Each view captures its own position, so a tap reports the index the view was built for.
        titleView.setOnClickListener(view -> onItemClick(position, view));
        return titleView;
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }

    public void setTabListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list by reference, so later changes to the caller's list show up in getCount
     * and the titles. The assignment alone does not redraw existing tabs.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
