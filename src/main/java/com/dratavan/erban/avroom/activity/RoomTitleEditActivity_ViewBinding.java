/*
 * Binds RoomTitleEditActivity's three view fields from a root view and clears them again. The
 * constructor finds each view with findRequiredViewAsType, which fails when a view is missing or
 * of the wrong type. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException. The title bar id comes from a different R class than the other two ids.
 */
package com.dratavan.erban.avroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.dratavan.erban.base.TitleBar;

public class RoomTitleEditActivity_ViewBinding implements Unbinder {
  private RoomTitleEditActivity target;

  @UiThread
  public RoomTitleEditActivity_ViewBinding(RoomTitleEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editText = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.et_desc, "field 'editText'", EditText.class);
    target.tvDescLength = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.tvDescLength, "field 'tvDescLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTitleEditActivity target = this.target;
    // The target is set to null before the fields are cleared, so only the first unbind gets past
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editText = null;
    target.tvDescLength = null;
  }
}
