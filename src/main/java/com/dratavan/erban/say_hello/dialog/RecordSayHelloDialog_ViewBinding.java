/*
 * Connects RecordSayHelloDialog's view fields to views found in a source view, and sends clicks on
 * the record, re-record, complete and close buttons to the dialog's onClick. The constructor looks
 * up every view by id and fails with a message naming the field if one is missing or has the wrong
 * type. unbind clears the fields and listeners, and a second call throws.
 */
package com.dratavan.erban.say_hello.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.RingProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecordSayHelloDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; setting it to null marks the binding as cleared.
   */
  private RecordSayHelloDialog target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewImgRecord;

  private View viewImgAgain;

  private View viewImgComplete;

  private View viewImgClose;

  @UiThread
  public RecordSayHelloDialog_ViewBinding(final RecordSayHelloDialog target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClickTips = Utils.findRequiredViewAsType(source, R.id.tv_click_tips, "field 'tvClickTips'", TextView.class);
    // Each clickable view is looked up once and used both for its field and its listener.
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, and the
    // dialog adds its own one-second guard for the record button.
    view = Utils.findRequiredView(source, R.id.img_record, "field 'imgRecord' and method 'onClick'");
    target.imgRecord = Utils.castView(view, R.id.img_record, "field 'imgRecord'", ImageView.class);
    viewImgRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_again, "field 'imgAgain' and method 'onClick'");
    target.imgAgain = Utils.castView(view, R.id.img_again, "field 'imgAgain'", ImageView.class);
    viewImgAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_complete, "field 'imgComplete' and method 'onClick'");
    target.imgComplete = Utils.castView(view, R.id.img_complete, "field 'imgComplete'", ImageView.class);
    viewImgComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", RingProgressView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The group and tips view are required too, because initViews uses both right after binding.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordSayHelloDialog target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of hitting null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvClickTips = null;
    target.imgRecord = null;
    target.imgAgain = null;
    target.imgComplete = null;
    target.rlLoading = null;
    target.viewProgress = null;
    target.imgClose = null;
    target.group = null;
    target.tvTips = null;

    // Removing the listeners drops the views' references to the dialog held through the anonymous
    // handlers.
    viewImgRecord.setOnClickListener(null);
    viewImgRecord = null;
    viewImgAgain.setOnClickListener(null);
    viewImgAgain = null;
    viewImgComplete.setOnClickListener(null);
    viewImgComplete = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
