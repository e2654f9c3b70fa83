package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar with its title centred across the whole bar instead of after the navigation icon.
 */
public class DefaultToolBar extends Toolbar {

    private TextView mCenterTitle;

    public DefaultToolBar(Context context) {
        super(context);
    }

    public DefaultToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCenterTitle(CharSequence title) {
        if (mCenterTitle == null) {
            mCenterTitle = new TextView(getContext());
            mCenterTitle.setSingleLine();
            mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mCenterTitle.setGravity(Gravity.CENTER);
            addView(mCenterTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // The toolbar's own title stays empty so only the centred one shows.
        setTitle("");
        mCenterTitle.setText(title);
    }
}
