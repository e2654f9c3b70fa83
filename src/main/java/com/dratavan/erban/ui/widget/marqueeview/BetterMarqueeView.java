/*
 * A ViewFlipper that cycles through child views built once from a small adapter. setAdapter fills
 * the children, and startScroll runs the flipper's timer only when there are two or more. Both
 * animations move by the view's own height, so the next row rises from below while the current one
 * leaves upward.
 */
package com.dratavan.erban.ui.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical marquee: shows its adapter's items one at a time, each sliding up and out as the next
 * slides in, every few seconds. With a single item nothing moves.
 */
public class BetterMarqueeView extends ViewFlipper {

    /**
     * Milliseconds between flips; the 500 ms slide fits within it.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private Adapter<? extends ViewHolder> adapter;

    public BetterMarqueeView(Context context) {
        this(context, null);
    }

    public BetterMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Builds one row per item now; a later data change needs setAdapter again.
     */
    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        // The flipper stops before the old rows are removed. setAdapter does not restart it, so
        // startScroll must be called again.
        stopFlipping();
        removeAllViews();
        this.adapter = adapter;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.createAndBind(this, i);
            addView(holder.itemView);
        }
    }

    public Adapter<? extends ViewHolder> getAdapter() {
        return adapter;
    }

    public void startScroll() {
        // With no adapter or a single row it stops instead, so a lone item stays still.
        if (adapter != null && getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Every row gets its own new holder, created and bound once; rows are not recycled.
         */
        VH createAndBind(android.view.ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent);
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
