/*
 * Binds the four views of PatriarchModeDialog and routes clicks on three of them to onViewClicked.
 * The constructor looks up each required view in source. It fails with the quoted field
 * description if a view is missing or has the wrong type. It keeps the clickable views so that
 * unbind can detach their listeners. unbind clears the dialog's fields and listeners and may run
 * only once.
 */
package com.dratavan.erban.teen_mode.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PatriarchModeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call to unbind finds null and throws.
   */
  private PatriarchModeDialog target;

  private View viewSetPm;

  private View viewConfirm;

  private View viewClose;

  @UiThread
  public PatriarchModeDialog_ViewBinding(PatriarchModeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_pm, "field 'tvSetPm' and method 'onViewClicked'");
    target.tvSetPm = Utils.castView(view, R.id.tv_set_pm, "field 'tvSetPm'", TextView.class);
    this.viewSetPm = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap does not start PatriarchModeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_tips only gets a field, so no view is kept for it and there is no listener to clear.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    this.viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    this.viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  

  @Override
  @CallSuper
  public void unbind() {
    PatriarchModeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetPm = null;
    target.tvTips = null;
    target.tvConfirm = null;
    target.imgClose = null;

    // Listeners are removed from the kept views so they no longer reference the dialog after
    // unbinding.
    viewSetPm.setOnClickListener(null);
    viewSetPm = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
