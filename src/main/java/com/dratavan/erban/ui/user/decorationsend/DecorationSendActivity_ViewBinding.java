/*
 * Links DecorationSendActivity's three @BindView fields to views found in the given source view
 * and clears them again in unbind. findRequiredViewAsType fails with an exception if a view is
 * missing or has the wrong class, and the quoted field names appear in that message.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class DecorationSendActivity_ViewBinding implements Unbinder {
  private DecorationSendActivity activity;

  @UiThread
  public DecorationSendActivity_ViewBinding(DecorationSendActivity activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    activity.viewIndicator = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.view_indicator, "field 'viewIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationSendActivity activity = this.activity;
    // Unbinding may happen only once; a second call throws because the activity reference has
    // already been cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the check above catches any repeated
    // call.
    this.activity = null;

    activity.titleBar = null;
    activity.viewpager = null;
    activity.viewIndicator = null;
  }
}
