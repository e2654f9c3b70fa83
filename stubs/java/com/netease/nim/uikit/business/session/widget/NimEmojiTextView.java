// Stand-in for com.netease.nim.uikit.business.session.widget.NimEmojiTextView of the NetEase IM UI kit: a
// text view for texts with emoji (shown through MoonUtil).
package com.netease.nim.uikit.business.session.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NimEmojiTextView extends AppCompatTextView {
    public NimEmojiTextView(Context context) {
        super(context);
    }

    public NimEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NimEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
