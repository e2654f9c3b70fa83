/*
 * Fills RadishRecordActivity's two view fields from the bound layout and clears them again on
 * unbind; the activity holds this object as its Unbinder.
 */
package com.dratavan.erban.radish.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class RadishRecordActivity_ViewBinding implements Unbinder {
  private RadishRecordActivity target;

  @UiThread
  public RadishRecordActivity_ViewBinding(RadishRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_radish_record, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpRadishRecord = Utils.findRequiredViewAsType(source, R.id.vp_radish_record, "field 'mVpRadishRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadishRecordActivity target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mVpRadishRecord = null;
  }
}
