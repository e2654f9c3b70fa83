/*
 * Builds a tab navigator from a list of title strings. Each title becomes a centred 15sp text view
 * that turns bold and changes colour when selected, and a short rounded line in the app colour
 * marks the current tab. Taps are only forwarded to an optional listener with the tab's index; the
 * adapter does not change pages itself.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import navigator.CommonNavigatorAdapter;
import navigator.IPagerIndicator;
import navigator.IPagerTitleView;

import indicators.LinePagerIndicator;

import java.util.List;

public class TabTitleAdapter extends CommonNavigatorAdapter {


    private List<String> titles;

    public TabTitleAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The 2dp height with a 1dp corner radius makes both ends of the 8dp line fully rounded.
        indicator.setLineHeight(DensityUtils.dpToPx(2));
        indicator.setLineWidth(DensityUtils.dpToPx(8));
        indicator.setRoundRadius(DensityUtils.dpToPx(1));
        // Both shader colours are the same, so the line is drawn in one solid colour.
        int[] colors = new int[]{context.getResources().getColor(R.color.appColor),
                context.getResources().getColor(R.color.appColor)};
        indicator.setShaderColors(colors);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index must lie inside titles; it is captured by the click listener below.
        TabTitleView titleView = new TabTitleView(context, titles.get(index));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the tabs were
                // built still receives taps.
                if (listener != null) {
                    listener.onTabClick(index);
                }
            }
        });
        return titleView;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private OnTabClickListener listener;

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }


    class TabTitleView extends AppCompatTextView implements IPagerTitleView {

        public TabTitleView(Context context, String title) {
            super(context);
            // setTextSize(float) takes sp units.
            setTextSize(15);
            setPadding(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
            setText(title);
            setGravity(Gravity.CENTER);
        }


        @Override
        public void onDeselected(int i, int i1) {
            // Fake bold thickens the stroke when drawing rather than switching to a bold font
            // face; onSelected turns it back on.
            setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.recent_contacts_list_tab_unselect_color));
            getPaint().setFakeBoldText(false);
        }

        @Override
        public void onEnter(int i, int i1, float v, boolean b) {

        }

        @Override
        public void onSelected(int i, int i1) {
            setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.main_msg_tab_seclect_color));
            getPaint().setFakeBoldText(true);
        }

        @Override
        public void onLeave(int i, int i1, float v, boolean b) {

        }
    }
}
