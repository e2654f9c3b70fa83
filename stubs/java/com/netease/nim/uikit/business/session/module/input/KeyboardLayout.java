// Stand-in for com.netease.nim.uikit.business.session.module.input.KeyboardLayout of the NetEase IM UI
// kit: the root layout of a session screen.
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {
    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
