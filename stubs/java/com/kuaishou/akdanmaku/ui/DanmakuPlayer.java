// Stand-in for AkDanmaku's DanmakuPlayer (com.kuaishou.akdanmaku, not served by any registry): holds the bullet comments
// and has the view bound to it draw them with the renderer while started, each on its own line from the top (they do
// not move across it).
package com.kuaishou.akdanmaku.ui;

import android.graphics.Canvas;

import com.kuaishou.akdanmaku.DanmakuConfig;
import com.kuaishou.akdanmaku.data.DanmakuItem;
import com.kuaishou.akdanmaku.data.DanmakuItemData;
import com.kuaishou.akdanmaku.render.DanmakuRenderer;
import com.kuaishou.akdanmaku.utils.Size;

import java.util.ArrayList;
import java.util.List;

public class DanmakuPlayer {

    private final DanmakuRenderer renderer;
    private final List<DanmakuItem> items = new ArrayList<>();
    private final DanmakuDisplayer displayer = new DanmakuDisplayer() {
    };
    private DanmakuConfig config = new DanmakuConfig();
    private DanmakuView view;
    private boolean started;

    public DanmakuPlayer(DanmakuRenderer renderer) {
        this.renderer = renderer;
    }

    public void bindView(DanmakuView danmakuView) {
        view = danmakuView;
        view.player = this;
        view.invalidate();
    }

    public void start(DanmakuConfig danmakuConfig) {
        config = danmakuConfig;
        started = true;
        redraw();
    }

    /** Replaces the comments held. */
    public void updateData(List<DanmakuItemData> data) {
        items.clear();
        for (DanmakuItemData item : data) items.add(new DanmakuItem(item));
        redraw();
    }

    public void send(DanmakuItemData item) {
        items.add(new DanmakuItem(item));
        redraw();
    }

    public void release() {
        started = false;
        if (view != null) view.player = null;
        items.clear();
    }

    private void redraw() {
        if (view != null) view.invalidate();
    }

    void draw(Canvas canvas) {
        if (!started) return;
        int top = 0;
        for (DanmakuItem item : items) {
            Size size = renderer.measure(item, displayer, config);
            canvas.save();
            canvas.translate(0, top);
            canvas.clipRect(0, 0, size.getWidth(), size.getHeight());
            renderer.draw(item, canvas, displayer, config);
            canvas.restore();
            top += size.getHeight();
        }
    }
}
