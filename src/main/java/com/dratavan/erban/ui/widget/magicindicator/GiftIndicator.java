package com.dratavan.erban.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.xchat_android_core.gift.bean.GiftTab;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The gift panel's row of tabs. A tap on a tab selects it and emits its position; an expanded tab
 * shows its title, a collapsed one its name. Each selection, by tap or setPosition, also emits the
 * gift list type of the selected tab, and a tab can be shown or hidden by its type.
 */
public class GiftIndicator extends LinearLayout {

    private final List<GiftTab> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final PublishSubject<Integer> tabSelectSubject = PublishSubject.create();
    private final PublishSubject<Integer> typeSubject = PublishSubject.create();
    private int normalColor;
    private int selectedColor;
    private int position = -1;

    public GiftIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public GiftIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initTabs(List<GiftTab> tabList, int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        removeAllViews();
        tabs.clear();
        tabViews.clear();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabList.size(); i++) {
            GiftTab tab = tabList.get(i);
            TextView view = new TextView(getContext());
            view.setText(tab.getName());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, 0, padding, 0);
            view.setTextColor(normalColor);
            view.setSingleLine();
            view.setEllipsize(android.text.TextUtils.TruncateAt.END);
            final int index = i;
            view.setOnClickListener(v -> {
                setPosition(index);
                tabSelectSubject.onNext(index);
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            tabViews.add(view);
        }
        if (position >= 0) setPosition(position);
    }

    public Observable<Integer> getTabSelectObservable() {
        return tabSelectSubject;
    }

    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView view = tabViews.get(i);
            view.setTextColor(i == position ? selectedColor : normalColor);
            view.getPaint().setFakeBoldText(i == position);
            view.invalidate();
        }
        if (position >= 0 && position < tabs.size()) {
            typeSubject.onNext(tabs.get(position).getType());
        }
    }

    /** Gift list types of the tabs as they are selected. */
    public Observable<Integer> getTypeObservable() {
        return typeSubject;
    }

    /** The gift list type of the selected tab; 0 before any tab is selected. */
    public int getCurrentType() {
        return position < 0 || position >= tabs.size() ? 0 : tabs.get(position).getType();
    }

    /** Shows the tab of this gift list type. */
    public void showType(int type) {
        setTypeVisibility(type, VISIBLE);
    }

    /** Hides the tab of this gift list type. */
    public void hideType(int type) {
        setTypeVisibility(type, GONE);
    }

    private void setTypeVisibility(int type, int visibility) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getType() == type) {
                tabViews.get(i).setVisibility(visibility);
            }
        }
    }

    public void expandTab(int position) {
        if (position < 0 || position >= tabViews.size()) return;
        tabViews.get(position).setText(tabs.get(position).getTitle());
    }

    public void collapseTab(int position) {
        if (position < 0 || position >= tabViews.size()) return;
        tabViews.get(position).setText(tabs.get(position).getName());
    }
}
