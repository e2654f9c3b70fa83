package com.dratavan.erban.ui.widget.magicindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.xchat_android_core.gift.bean.GiftTab;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The tab row of the gift panel: one tab per gift list type, the selected one in the select colour.
 * A tap or setPosition selects a tab and reports it twice: its position to
 * getTabSelectObservable and its gift list type to getTypeObservable.
 */
public class GiftIndicator extends LinearLayout {

    private final List<GiftTab> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final PublishSubject<Integer> positionSubject = PublishSubject.create();
    private final PublishSubject<Integer> typeSubject = PublishSubject.create();
    private int normalColor;
    private int selectColor;
    private int position = -1;

    public GiftIndicator(Context context) {
        this(context, null);
    }

    public GiftIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void initTabs(List<GiftTab> tabList, int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        tabs.clear();
        tabViews.clear();
        removeAllViews();
        position = -1;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < tabList.size(); i++) {
            GiftTab tab = tabList.get(i);
            TextView view = new TextView(getContext());
            view.setText(tab.getName());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(normalColor);
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER);
            final int index = i;
            view.setOnClickListener(v -> setPosition(index));
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabs.add(tab);
            tabViews.add(view);
        }
    }

    /** Selects the tab at this position and reports it. */
    public void setPosition(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        this.position = position;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView view = tabViews.get(i);
            boolean selected = i == position;
            view.setTextColor(selected ? selectColor : normalColor);
            view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        positionSubject.onNext(position);
        typeSubject.onNext(tabs.get(position).getType());
    }

    /** The gift list type of the selected tab; 0 before any tab is selected. */
    public int getCurrentType() {
        return position < 0 ? 0 : tabs.get(position).getType();
    }

    /** Positions of the tabs as they are selected. */
    public Observable<Integer> getTabSelectObservable() {
        return positionSubject;
    }

    /** Gift list types of the tabs as they are selected. */
    public Observable<Integer> getTypeObservable() {
        return typeSubject;
    }

    /** Shows the tab of this gift list type. */
    public void showType(int type) {
        setTypeVisibility(type, View.VISIBLE);
    }

    /** Hides the tab of this gift list type. */
    public void hideType(int type) {
        setTypeVisibility(type, View.GONE);
    }

    private void setTypeVisibility(int type, int visibility) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getType() == type) {
                tabViews.get(i).setVisibility(visibility);
            }
        }
    }
}
