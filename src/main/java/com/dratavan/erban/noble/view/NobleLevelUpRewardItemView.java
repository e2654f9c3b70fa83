package com.dratavan.erban.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * One reward slot of the noble level-up dialog: a column holding the reward's picture over its
 * name, as the dialog's layout puts them in it.
 */
public class NobleLevelUpRewardItemView extends LinearLayout {

    public NobleLevelUpRewardItemView(Context context) {
        this(context, null);
    }

    public NobleLevelUpRewardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleLevelUpRewardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
