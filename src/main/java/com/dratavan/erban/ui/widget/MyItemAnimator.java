package com.dratavan.erban.ui.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator for the room message list: new messages fade in quickly, and an updated message
 * is redrawn in place instead of cross-fading, so a busy chat does not flicker.
 */
public class MyItemAnimator extends DefaultItemAnimator {

    public MyItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(120);
        setRemoveDuration(120);
        setMoveDuration(120);
    }
}
