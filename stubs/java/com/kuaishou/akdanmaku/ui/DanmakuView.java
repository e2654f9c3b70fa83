// Stand-in for AkDanmaku's DanmakuView (com.kuaishou.akdanmaku, not served by any registry): the view bullet comments run over.
// The layouts place it; it draws what the DanmakuPlayer bound to it holds, and nothing without one.
package com.kuaishou.akdanmaku.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {

    DanmakuPlayer player;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (player != null) player.draw(canvas);
    }
}
