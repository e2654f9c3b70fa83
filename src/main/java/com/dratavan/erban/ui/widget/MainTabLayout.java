/*
 * A bottom bar of five tabs, each kept in the tabs array at its position index while the views are
 * added to the layout in a different display order. A click on a tab, a call to selectTab and a
 * call to setSelectedPosition all go through selectTab, which marks one tab selected and tells the
 * listener. The badge setters touch only the message and moments tabs.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;

/**
 * 主页面底部的TAB栏：0 首页，1 派对，2 我的，3 消息，4 动态（位置即 MainActivity 的 mainPosition）。
 * 点击或 selectTab 选中一个 tab 时通知 OnTabClickListener；家长模式下只留首页和动态。
 */
public class MainTabLayout extends LinearLayout {

    public interface OnTabClickListener {
        void onMainTabSelected(int position, int tabPosition, int subTabPosition);
    }

    private static final int TAB_MSG = 3;
    private static final int TAB_MOMENTS = 4;

    /**
     * Indexed by position, not by display order, so tabs[3] is the message tab wherever it sits on
     * screen.
     */
    private final MainRedPointTab[] tabs = new MainRedPointTab[5];
    private OnTabClickListener onTabClickListener;
    /**
     * Stays -1 until a tab is selected for the first time.
     */
    private int selectedPosition = -1;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int[] texts = {R.string.main_tab_recommend, R.string.text_main_tab_party, R.string.my,
                R.string.main_msg, R.string.text_main_tab_moments};
        // 显示顺序：首页、派对、动态、消息、我的
        int[] order = {0, 1, TAB_MOMENTS, TAB_MSG, 2};
        // Tabs are added in display order 0, 1, 4, 3, 2, so index 2 becomes the last child on
        // screen.
        for (int position : order) {
            MainRedPointTab tab = new MainRedPointTab(context, null);
            tab.setTabText(context.getString(texts[position]));
            tab.setDotVisible(false);
            tab.setNumber(0);
            // The lambda captures this position, so a click reports the array index rather than
            // the tab's on-screen place.
            tab.setOnClickListener(v -> selectTab(position, -1, 0));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs[position] = tab;
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * 选中 position 的 tab 并通知监听者；tabPosition/subTabPosition 交给该页面切换它自己的子 tab（-1 表示不切换）。
     */
    public void selectTab(int position, int tabPosition, int subTabPosition) {
        // An out-of-range position changes neither the selection nor the listener.
        if (position < 0 || position >= tabs.length) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTabSelected(i == position);
        }
        // The listener is told even when the position was already selected.
        if (onTabClickListener != null) {
            onTabClickListener.onMainTabSelected(position, tabPosition, subTabPosition);
        }
    }

    public void setSelectedPosition(int position) {
        selectTab(position, -1, 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 家长模式下隐藏派对、我的和消息三个 tab。
     */
    public void setParentMode(boolean isParentMode) {
        // Positions 1 to 3 are the party, my and message tabs, while 0 and 4 stay visible.
        for (int i = 1; i <= TAB_MSG; i++) {
            tabs[i].setVisibility(isParentMode ? View.GONE : View.VISIBLE);
        }
    }

    public void setUnReadMomentCount(boolean hasUnread) {
        tabs[TAB_MOMENTS].setDotVisible(hasUnread);
    }

    public void setMsgNum(int number) {
        tabs[TAB_MSG].setNumber(number);
    }

    /**
     * count 为未读消息数（已减去转接会话的消息）；只有转接会话有未读时显示红点。
     */
    public void updateMsgNum(int count, int transferNum) {
        setMsgNum(count);
        // For example, count 0 with transferNum 2 shows only the dot, while count 3 shows the
        // number and hides the dot.
        tabs[TAB_MSG].setDotVisible(count <= 0 && transferNum > 0);
    }
}
