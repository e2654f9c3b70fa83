package com.dratavan.erban.ui.gift.widget;

import android.util.SparseArray;

import java.util.LinkedList;

import giftpanel.GiftFaceInfo;
import giftpanel.GiftPanelListener;

/**
 * Spreads the room's gifts over its gift banners: a gift that continues a banner's combo adds to
 * it, any other takes the first free banner, and gifts that find none wait in order until one is
 * free. In hide mode a free banner is gone from the layout, otherwise it only turns invisible.
 */
public class GiftPanelController {
    private final LinkedList<GiftFaceInfo> waiting = new LinkedList<>();
    private SparseArray<GiftFrameLayout> frames = new SparseArray<>();
    private boolean hideMode;
    private GiftPanelListener animations;

    public GiftPanelController init(boolean hideMode, SparseArray<GiftFrameLayout> frames) {
        this.hideMode = hideMode;
        this.frames = frames;
        for (int i = 0; i < frames.size(); i++) {
            frames.valueAt(i).setup(hideMode, animations);
        }
        return this;
    }

    public GiftPanelController setListener(GiftPanelListener animations) {
        this.animations = animations;
        for (int i = 0; i < frames.size(); i++) {
            frames.valueAt(i).setup(hideMode, animations);
        }
        return this;
    }

    public void addGift(GiftFaceInfo info) {
        for (int i = 0; i < frames.size(); i++) {
            GiftFrameLayout frame = frames.valueAt(i);
            if (frame.isShowing(info)) {
                frame.addCombo(info);
                return;
            }
        }
        for (GiftFaceInfo queued : waiting) {
            if (queued.isSameCombo(info)) {
                queued.setGiftNum(queued.getGiftNum() + info.getGiftNum());
                return;
            }
        }
        waiting.add(info);
        showWaiting();
    }

    private void showWaiting() {
        for (int i = 0; i < frames.size() && !waiting.isEmpty(); i++) {
            GiftFrameLayout frame = frames.valueAt(i);
            if (frame.isIdle()) {
                frame.show(waiting.poll(), this::showWaiting);
            }
        }
    }
}
