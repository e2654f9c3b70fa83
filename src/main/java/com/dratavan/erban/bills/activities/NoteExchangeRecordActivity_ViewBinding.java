/*
 * Binds NoteExchangeRecordActivity's three view fields by id, and clears them in unbind.
 */
package com.dratavan.erban.bills.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class NoteExchangeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call throws.
   */
  private NoteExchangeRecordActivity target;

  @UiThread
  public NoteExchangeRecordActivity_ViewBinding(NoteExchangeRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.flContain = Utils.findRequiredViewAsType(source, R.id.flContain, "field 'flContain'", FrameLayout.class);
    target.ivGoToTop = Utils.findRequiredViewAsType(source, R.id.iv_goto_top, "field 'ivGoToTop'", ImageView.class);
    // rl_root is taken from a different R class than the other two ids.
    target.rlRoot = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteExchangeRecordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContain = null;
    target.ivGoToTop = null;
    target.rlRoot = null;
  }
}
