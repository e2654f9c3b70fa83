/*
 * Connects MyDecorationMoreActivity's fields and click handler to the views under a root view, in
 * the same way as for MyDecorationActivity. It covers a dress list, a price bar and an SVGA
 * preview, with no VAP view and no back button. The constructor requires every listed id, casts
 * each view to its field type, and routes operator and close clicks through a debouncing listener
 * to target.onClick. unbind may run once: it nulls the eight fields and detaches both listeners.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDecorationMoreActivity_ViewBinding implements Unbinder {

    private MyDecorationMoreActivity target;

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View operatorView;
    private View closeView;

    @UiThread
    public MyDecorationMoreActivity_ViewBinding(MyDecorationMoreActivity target, View source) {
        this.target = target;
        target.mRecyclerMyDress = Utils.findRequiredViewAsType(source, R.id.recycler_my_dress, "field 'mRecyclerMyDress'", RecyclerView.class);
        target.mTvDressBarName = Utils.findRequiredViewAsType(source, R.id.tv_dress_bar_name, "field 'mTvDressBarName'", TextView.class);
        target.mTvDressBarPrice = Utils.findRequiredViewAsType(source, R.id.tv_dress_bar_price, "field 'mTvDressBarPrice'", TextView.class);
        target.mTvDressBarDays = Utils.findRequiredViewAsType(source, R.id.tv_dress_bar_days, "field 'mTvDressBarDays'", TextView.class);
        // Found untyped because the same view serves as the mTvDressBarOperator field and as a
        // click source; it is then cast to TextView.
        View view = Utils.findRequiredView(source, R.id.tv_dress_bar_operator, "field 'mTvDressBarOperator' and method 'onClick'");
        target.mTvDressBarOperator = Utils.castView(view, R.id.tv_dress_bar_operator, "field 'mTvDressBarOperator'", TextView.class);
        operatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mFlDressBar = Utils.findRequiredViewAsType(source, R.id.fl_dress_bar, "field 'mFlDressBar'", FrameLayout.class);
        target.mRlCarPreview = Utils.findRequiredViewAsType(source, R.id.rl_car_preview, "field 'mRlCarPreview'", RelativeLayout.class);
        target.mSvgaCarPlay = Utils.findRequiredViewAsType(source, R.id.svga_car_play, "field 'mSvgaCarPlay'", SVGAImageView.class);
        // The close view has no field; it exists here only as a click source.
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
        MyDecorationMoreActivity target = this.target;
        // A second call throws, because target was cleared on the first call.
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

        // Listeners are removed after the fields are nulled, using the views kept in the
        // constructor.
        operatorView.setOnClickListener(null);
        operatorView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
