// Stand-in for com.netease.nim.uikit.business.session.emoji.EmoticonPickerView of the NetEase IM UI kit:
// the emoji picker under an input. This build carries no emoji set (MoonUtil), so the picker has no
// emoji to offer; show only makes it visible for its listener.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmoticonPickerView extends LinearLayout {
    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        setVisibility(VISIBLE);
    }
}
