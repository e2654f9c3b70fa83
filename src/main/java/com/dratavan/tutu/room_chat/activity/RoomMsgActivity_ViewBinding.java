/*
 * Wires RoomMsgActivity's annotated fields and click handler to views found in a source view, and
 * undoes that in unbind. The constructor looks up the indicator and pager and fails if either is
 * missing or of the wrong type. Root view clicks go through a debouncing listener to
 * onViewClicked. unbind may run once only; a second call throws because target has already been
 * cleared.
 */
package com.dratavan.tutu.room_chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

public class RoomMsgActivity_ViewBinding implements Unbinder {
    private RoomMsgActivity target;

    private View rootView;

    @UiThread
    public RoomMsgActivity_ViewBinding(RoomMsgActivity target, View source) {
        this.target = target;

        target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        rootView = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMsgActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewIndicator = null;
        target.viewpager = null;

        // Removing the listener drops its reference to the activity, so the view no longer keeps
        // the finished screen reachable.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
