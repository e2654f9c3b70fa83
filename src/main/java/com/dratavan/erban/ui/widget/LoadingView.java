package com.dratavan.erban.ui.widget;

import android.graphics.drawable.AnimationDrawable;

import androidx.appcompat.widget.AppCompatImageView;

public class LoadingView extends AppCompatImageView {

    private AnimationDrawable animationDrawable;

    protected LoadingView() {
        super(null);
    }

    /**
     * INVISIBLE keeps the view's space in the layout while hiding it.
     */
    public void hideLoading() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        setVisibility(INVISIBLE);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always stops and hides the loading view.
        hideLoading();
    }
}
