// Stand-in for AkDanmaku's DanmakuView (com.kuaishou.akdanmaku, not served by any registry): the view bullet comments run over.
// The layouts place it; the stand-in plays no danmaku and draws nothing.
package com.kuaishou.akdanmaku.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
