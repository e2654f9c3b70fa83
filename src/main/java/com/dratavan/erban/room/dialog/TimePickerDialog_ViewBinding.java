/*
 * Ties a TimePickerDialog to its inflated views in the ButterKnife binding style. The constructor
 * looks up each required view by id and stores it in the target's field. Both the cancel and sure
 * views get a debounced click handler that calls target.onClick. unbind() nulls every field and
 * detaches both handlers, and it works only once.
 */
package com.dratavan.erban.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if source has no tv_cancel, so a layout
    // missing it fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.tv_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.tv_sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The toolbar id comes from the picture library's R class, not the app's.
    target.toolbar = Utils.findRequiredView(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'");
    target.container = Utils.findRequiredView(source, R.id.ll_container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cancel = null;
    target.sure = null;
    target.title = null;
    target.toolbar = null;
    target.container = null;

    // cancelView and sureView are kept only so their listeners can be removed here.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
