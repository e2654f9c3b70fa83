/*
 * Supplies a tab navigator with a fixed number of small bar views and no indicator. Each bar is a
 * thin line inside a relative layout, and its colour switches between grey and the app accent
 * colour as the navigator reports each page being selected or deselected.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solnobex.android.asmr.R;

import navigator.CommonNavigatorAdapter;
import navigator.IPagerIndicator;
import navigator.IPagerTitleView;

public class DividerNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Number of bars; set once in the constructor and returned as the navigator's item count.
     */
    private int count;
    private Context context;

    public DividerNavigatorAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator, so the selected page is shown
        // only by the line colours.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        DividerView view = new DividerView(context);
        return view;
    }

    class DividerView extends RelativeLayout implements IPagerTitleView {


        View line;

        public DividerView(Context context) {
            super(context);
            line = new View(context);
            // Size and margins are raw pixels: a 16 by 4 line with 5 on each side takes 26 pixels
            // of width per bar.
            ViewGroup.MarginLayoutParams lp = new LayoutParams(16, 4);
            lp.setMargins(5, 0, 5, 0);
            addView(line, lp);
        }

        @Override
        public void onDeselected(int i, int i1) {
            // Unselected bars are grey; onSelected below switches to the accent colour.
            line.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
        }

        @Override
        public void onEnter(int i, int i1, float v, boolean b) {

        }

        @Override
        public void onSelected(int i, int i1) {
            line.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.appColor));
        }

        @Override
        public void onLeave(int i, int i1, float v, boolean b) {

        }
    }
}
