package com.bralavan.library.draggablebubbles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge: white text on a red pill (unless the layout gives another background),
 * hidden at zero and capped at "99+".
 */
public class BubbleView extends AppCompatTextView {

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine();
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable pill = new GradientDrawable();
            pill.setColor(Color.RED);
            pill.setCornerRadius(100 * density);
            setBackground(pill);
            int horizontal = (int) (5 * density);
            setPadding(horizontal, 0, horizontal, 0);
            setMinWidth((int) (16 * density));
            setMinHeight((int) (16 * density));
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }

    /**
     * Shows the count; zero or less hides the badge, more than 99 shows "99+".
     */
    public void setNumText(int number) {
        if (number <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
