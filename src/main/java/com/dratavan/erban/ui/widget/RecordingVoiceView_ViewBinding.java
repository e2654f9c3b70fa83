/*
 * Wires RecordingVoiceView to its inflated layout. The constructor looks up each required child by
 * id and writes it into the view's package-private fields. For the four tappable images it also
 * installs a debouncing click listener that forwards to onClick. unbind reverses this by clearing
 * the fields and listeners, and a second unbind throws because target is nulled first.
 */
package com.dratavan.erban.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.RingProgressView;

/**
 * <p> 录音 bindingview </p>
 *
 */
public class RecordingVoiceView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that is how unbind detects a repeat call.
     */
    private RecordingVoiceView target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View recordClickView;
    private View againClickView;
    private View completeClickView;
    private View closeClickView;

    @UiThread
    public RecordingVoiceView_ViewBinding(RecordingVoiceView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // quoted text is used only in that message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvClickTips = Utils.findRequiredViewAsType(source, R.id.tv_click_tips, "field 'tvClickTips'", TextView.class);
        View view;
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also given the listener.
        view = Utils.findRequiredView(source, R.id.img_record, "field 'imgRecord' and method 'onClick'");
        target.imgRecord = Utils.castView(view, R.id.img_record, "field 'imgRecord'", ImageView.class);
        recordClickView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive too quickly,
        // before calling onClick; this is on top of the view's own 1000 ms guard on img_record.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_again, "field 'imgAgain' and method 'onClick'");
        target.imgAgain = Utils.castView(view, R.id.img_again, "field 'imgAgain'", ImageView.class);
        againClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_complete, "field 'imgComplete' and method 'onClick'");
        target.imgComplete = Utils.castView(view, R.id.img_complete, "field 'imgComplete'", ImageView.class);
        completeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", RingProgressView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordingVoiceView target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Once these are null, the view's null checks on imgRecord and tvTime make late callbacks
        // return early.
        target.tvTime = null;
        target.tvClickTips = null;
        target.imgRecord = null;
        target.imgAgain = null;
        target.imgComplete = null;
        target.viewProgress = null;
        target.imgClose = null;
        target.group = null;
        target.tvTips = null;

        // Removing the listeners leaves the views with no reference back to the target.
        recordClickView.setOnClickListener(null);
        recordClickView = null;
        againClickView.setOnClickListener(null);
        againClickView = null;
        completeClickView.setOnClickListener(null);
        completeClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;


    }
}
