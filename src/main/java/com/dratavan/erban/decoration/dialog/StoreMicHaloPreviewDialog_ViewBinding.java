/*
 * Wires StoreMicHaloPreviewDialog's three view fields from a source view and sends debounced taps
 * on tv_desc to the dialog's no-argument onClick. A missing or wrongly typed view makes its lookup
 * throw. unbind clears the target, the fields and the tv_desc listener.
 */
package com.dratavan.erban.decoration.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreMicHaloPreviewDialog_ViewBinding implements Unbinder {
  private StoreMicHaloPreviewDialog target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View descView;

  @UiThread
  public StoreMicHaloPreviewDialog_ViewBinding(final StoreMicHaloPreviewDialog dialog,
      View source) {
    this.target = dialog;
    dialog.mIvHalo = Utils.findRequiredViewAsType(source, R.id.iv_halo, "field 'mIvHalo'", ImageView.class);

    dialog.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);

    View view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
    dialog.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMicHaloPreviewDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHalo = null;
    target.mIvAvatar = null;
    target.mTvDesc = null;

    descView.setOnClickListener(null);
    descView = null;
  }
}
