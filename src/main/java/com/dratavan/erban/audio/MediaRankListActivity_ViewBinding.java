/*
 * Binder for MediaRankListActivity that finds the back button, tab strip and pager in the source
 * view and casts each into the activity's fields. It routes back clicks to onViewClicked through a
 * debouncing click listener. unbind clears the fields and the click listener, and a second call
 * throws because the target is already null.
 */
package com.dratavan.erban.audio;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.sud.mgp.R;

public class MediaRankListActivity_ViewBinding implements Unbinder {
  private MediaRankListActivity target;

  private View ivBackView;

  @UiThread
  public MediaRankListActivity_ViewBinding(final MediaRankListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // passing one on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids come from the app's R class, while iv_back comes from the imported one.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.stl_my_wallet_title, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaRankListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
