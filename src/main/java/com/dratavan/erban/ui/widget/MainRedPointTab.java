package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.solnobex.android.asmr.R;
import com.bralavan.library.draggablebubbles.BubbleView;
import com.dratavan.xchat_android_core.auth.AuthModel;

import bubble.BubbleDragger;
import bubble.MessBubbleView;

/**
 * 主页面帶紅點TAB
 * 特定的tab控件，无法通用
 *
 */
public class MainRedPointTab extends ConstraintLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private MainTab tab;
    private View dotView;
    private TextView numberView;

    private int iconRes;
    private int iconSelectRes;
    private String text;
    private int textColor;
    private int textSelectColor;

    public MainRedPointTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainRedPointTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before the findViewById calls below.
        inflate(context, R.layout.main_tab_red_poin_layout, this);


        // The MainTab attributes are read by index: 0 icon, 1 selected icon, 2 text, 3 text
        // colour, 4 selected text colour. MainTab reads the same indices.
        TypedArray mainTabTyped = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
        iconRes = mainTabTyped.getResourceId(0, R.mipmap.ic_main_tab_home);
        iconSelectRes = mainTabTyped.getResourceId(1, R.mipmap.ic_main_tab_home_pressed);
        textColor = mainTabTyped.getColor(3, DEFAULT_TEXT_COLOR);
        textSelectColor = mainTabTyped.getColor(4, DEFAULT_TEXT_COLOR);
        text = mainTabTyped.getString(2);
        mainTabTyped.recycle();


        // The tab is looked up before the setters run. Otherwise their null checks would only
        // store the values.
        tab = findViewById(R.id.main_me_tab_red_point);
        setTabIcon(iconRes);
        setTabIconSelect(iconSelectRes);
        setTabText(text);
        setTabTextColor(textColor);
        setTabTextSelectColor(textSelectColor);
        dotView = findViewById(R.id.view_dot);
        numberView = findViewById(R.id.msg_number);
        //注册支持拖动消息的监听器
        MessBubbleView.setDragListener(numberView, false, new BubbleDragger.DragListener() {
            @Override
            public void dragStart(View bubbleView) {

            }

            @Override
            public void dragFinish(View bubbleView) {

            }

            @Override
            public void dismiss(View bubbleView) {
                // Nothing is cleared unless the IM session is logged in.
                if (!AuthModel.get().isImLogin()) {
                    return;
                }
                NIMClient.getService(MsgService.class).clearAllUnreadCount();
            }
        });
    }

    public void setTabSelected(boolean isSelected) {
        tab.updateSelectedState(isSelected);
    }

    public void setDotVisible(boolean show) {
        dotView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setIsGreyBg(boolean isGreyBg) {
        tab.setIsGreyBg(isGreyBg);
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        // A BubbleView takes the count through setNumText. Other text views use the branch below.
        if (numberView instanceof BubbleView) {
            ((BubbleView) numberView).setNumText(number);
        } else {
            // Zero or a negative count hides the badge.
            numberView.setVisibility(Math.max(number, 0) > 0 ? VISIBLE : GONE);
            // 100 shows "99+", and 99 shows "99".
            if (number > 99) {
                numberView.setText("99+");
            } else {
                numberView.setText(String.valueOf(number));
            }
        }
    }

    //=============================================
    public void setTabText(String text) {
        this.text = text;
        if (null != tab) {
            tab.setTabText(text);
        }
    }

    public void setTabIcon(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        if (null != tab) {
            tab.setTabIcon(iconRes);
        }
    }

    public void setTabIconSelect(@DrawableRes int iconSelectRes) {
        this.iconSelectRes = iconSelectRes;
        if (null != tab) {
            tab.setTabIconSelect(iconSelectRes);
        }
    }

    public void setTabTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        if (null != tab) {
            tab.setTabTextColor(textColor);
        }
    }

    public void setTabTextSelectColor(@ColorInt int textSelectColor) {
        this.textSelectColor = textSelectColor;
        if (null != tab) {
            tab.setTabTextSelectColor(textSelectColor);
        }
    }
    //=============================================

    public void setText(String text) {
        // Unlike setTabText, this does not update the stored text field.
        tab.setText(text);
    }
}
