package com.dratavan.erban.decoration.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;

import g.b_2;
import g.c_2;

/**
 * Uses the same scheme for MyDecorationMoreActivity: operator and close taps go to its onClick. No
 * back button is bound here.
 */
public class MyDecorationMoreActivity_ViewBinding implements Unbinder {

    private MyDecorationMoreActivity target;

    private View operatorView;
    private View closeView;

    @UiThread
    public MyDecorationMoreActivity_ViewBinding(MyDecorationMoreActivity target, View source) {
        this.target = target;
        target.mRecyclerMyDress = c_2.c(source, R.id.recycler_my_dress, "field 'mRecyclerMyDress'", RecyclerView.class);
        target.mTvDressBarName = c_2.c(source, R.id.tv_dress_bar_name, "field 'mTvDressBarName'", TextView.class);
        target.mTvDressBarPrice = c_2.c(source, R.id.tv_dress_bar_price, "field 'mTvDressBarPrice'", TextView.class);
        target.mTvDressBarDays = c_2.c(source, R.id.tv_dress_bar_days, "field 'mTvDressBarDays'", TextView.class);
        // The operator view is both a field and a click target. It is kept so unbind can remove
        // its listener.
        View view = c_2.b(source, R.id.tv_dress_bar_operator, "field 'mTvDressBarOperator' and method 'onClick'");
        target.mTvDressBarOperator = c_2.a(view, R.id.tv_dress_bar_operator, "field 'mTvDressBarOperator'", TextView.class);
        operatorView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        target.mFlDressBar = c_2.c(source, R.id.fl_dress_bar, "field 'mFlDressBar'", FrameLayout.class);
        target.mRlCarPreview = c_2.c(source, R.id.rl_car_preview, "field 'mRlCarPreview'", RelativeLayout.class);
        target.mSvgaCarPlay = c_2.c(source, R.id.svga_car_play, "field 'mSvgaCarPlay'", SVGAImageView.class);
        view = c_2.b(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws. Every bound field is set to null and both click listeners
        // are removed.
        MyDecorationMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerMyDress = null;
        target.mTvDressBarName = null;
        target.mTvDressBarPrice = null;
        target.mTvDressBarDays = null;
        target.mTvDressBarOperator = null;
        target.mFlDressBar = null;
        target.mRlCarPreview = null;
        target.mSvgaCarPlay = null;

        operatorView.setOnClickListener(null);
        operatorView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
