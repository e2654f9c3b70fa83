/*
 * Connects MyDecorationActivity's annotated fields and click handler to the views under a given
 * root view. The constructor looks up each id, fails if a view is missing or of the wrong type,
 * and assigns the fields. Clicks on the operator, back and close views go through a debouncing
 * listener to target.onClick. unbind reverses this and may run only once: it nulls every field,
 * removes the three listeners and throws if called again.
 */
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
import com.tencent.qgame.animplayer.AnimView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDecorationActivity_ViewBinding implements Unbinder {

    private MyDecorationActivity target;

    /**
     * Raw click-source views, kept only so unbind can remove their listeners.
     */
    private View operatorView;
    private View backView;
    private View closeView;

    @UiThread
    public MyDecorationActivity_ViewBinding(MyDecorationActivity target, View source) {
        this.target = target;
        target.mRecyclerMyDecoration = Utils.findRequiredViewAsType(source, R.id.recycler_my_decoration, "field 'mRecyclerMyDecoration'", RecyclerView.class);
        target.mSvgaCarPlay = Utils.findRequiredViewAsType(source, R.id.svga_car_play, "field 'mSvgaCarPlay'", SVGAImageView.class);
        target.mRlCarPreview = Utils.findRequiredViewAsType(source, R.id.rl_car_preview, "field 'mRlCarPreview'", RelativeLayout.class);
        target.mFlDressBar = Utils.findRequiredViewAsType(source, R.id.fl_dress_bar, "field 'mFlDressBar'", FrameLayout.class);
        target.mTvDressBarName = Utils.findRequiredViewAsType(source, R.id.tv_dress_bar_name, "field 'mTvDressBarName'", TextView.class);
        target.mTvDressBarPrice = Utils.findRequiredViewAsType(source, R.id.tv_dress_bar_price, "field 'mTvDressBarPrice'", TextView.class);
        target.mTvDressBarDays = Utils.findRequiredViewAsType(source, R.id.tv_dress_bar_days, "field 'mTvDressBarDays'", TextView.class);
        // The operator view is both a field and a click source, so it is found untyped, kept for
        // unbind and then cast to TextView.
        View view = Utils.findRequiredView(source, R.id.tv_dress_bar_operator, "field 'mTvDressBarOperator' and method 'onClick'");
        target.mTvDressBarOperator = Utils.castView(view, R.id.tv_dress_bar_operator, "field 'mTvDressBarOperator'", TextView.class);
        operatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.vapCarPlay = Utils.findRequiredViewAsType(source, R.id.vap_car_play, "field 'vapCarPlay'", AnimView.class);
        // The back id comes from another library's R class; it has no field and is kept only in
        // backView.
        view = Utils.findRequiredView(source, tech.sud.mgp.R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDecorationActivity target = this.target;
        // Clearing target first makes a second unbind fail here rather than touch fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerMyDecoration = null;
        target.mSvgaCarPlay = null;
        target.mRlCarPreview = null;
        target.mFlDressBar = null;
        target.mTvDressBarName = null;
        target.mTvDressBarPrice = null;
        target.mTvDressBarDays = null;
        target.mTvDressBarOperator = null;
        // After this, activity code that runs later, such as the SVGA parse callback, sees these
        // views as null.
        target.vapCarPlay = null;

        operatorView.setOnClickListener(null);
        operatorView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
