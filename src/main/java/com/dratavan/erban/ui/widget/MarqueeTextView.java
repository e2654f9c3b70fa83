package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls sideways when it does not fit, while marquee is on. It scrolls
 * without focus, so several can run at once in a list.
 */
public class MarqueeTextView extends AppCompatTextView {

    private boolean marquee;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarquee(boolean marquee) {
        this.marquee = marquee;
        if (marquee) {
            setSingleLine();
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setMarqueeRepeatLimit(-1);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        setSelected(marquee);
    }

    /**
     * A marquee only runs on a focused view; while marquee is on this view counts as focused.
     */
    @Override
    public boolean isFocused() {
        return marquee || super.isFocused();
    }
}
