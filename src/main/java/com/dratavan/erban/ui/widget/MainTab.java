package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;

/**
 * 主页面的TAB
 * 特定的tab控件，无法通用
 *
 */
public class MainTab extends AppCompatTextView {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private Context context;

    private int iconRes;
    private int iconSelectRes;
    private int textColor;
    private int textSelectColor;
    private String text;

    private boolean greyBackground;

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The attribute indices match those read by MainRedPointTab. Defaults are the home icons and
     * #333333 text.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding(ScreenUtil.dip2px(4));
        TypedArray mainTabTyped = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
        iconRes = mainTabTyped.getResourceId(0, R.mipmap.ic_main_tab_home);
        iconSelectRes = mainTabTyped.getResourceId(1, R.mipmap.ic_main_tab_home_pressed);
        textColor = mainTabTyped.getColor(3, DEFAULT_TEXT_COLOR);
        textSelectColor = mainTabTyped.getColor(4, DEFAULT_TEXT_COLOR);
        text = mainTabTyped.getString(2);
        mainTabTyped.recycle();

        // The tab starts in the unselected look.
        updateSelectedState(false);
        setText(text);
    }

    public void updateSelectedState(boolean isSelected) {
        // The text colour and the icon both follow the selected state.
        setTextColor(isSelected ? textSelectColor : textColor);
        if (!isSelected) {
            setIcon( iconRes);
        } else {
            setIcon( iconSelectRes);
        }
    }

    public void setIcon(@DrawableRes int icon) {
        Drawable layoutIcon = ContextCompat.getDrawable(context, icon);
        // setCompoundDrawables draws nothing without bounds. Here the width comes from the minimum
        // width and the height from the intrinsic height. icon must be a valid drawable resource.
        layoutIcon.setBounds(0, 0, layoutIcon.getMinimumWidth(), layoutIcon.getIntrinsicHeight());
        // The icon sits above the text.
        setCompoundDrawables(null, layoutIcon, null, null);
    }

    public void setIsGreyBg(boolean isGreyBg) {
        greyBackground = isGreyBg;
    }

    public void setTabText(@Nullable String text) {
        this.text = text;
        setText(text);
    }

    public void setTabIcon(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        // Changing the normal icon redraws the tab as unselected, even if it was selected.
        updateSelectedState(false);
    }

    public void setTabIconSelect(@DrawableRes int iconSelectRes) {
        // This only stores the value. It takes effect on the next updateSelectedState call.
        this.iconSelectRes = iconSelectRes;
    }

    public void setTabTextColor(@ColorInt int textColor) {
        // Stored only. Visible after the next updateSelectedState call.
        this.textColor = textColor;
    }

    public void setTabTextSelectColor(@ColorInt int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }
}
