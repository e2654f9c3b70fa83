package com.dratavan.erban.audio;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;

import g.b_2;
import g.c_2;

import tech.sud.mgp.R;

/**
 * Binds the three views by id and sends back-button clicks to onViewClicked.
 */
public class MediaRankListActivity_ViewBinding implements Unbinder {
  private MediaRankListActivity target;

  private View ivBackView;

  @UiThread
  public MediaRankListActivity_ViewBinding(final MediaRankListActivity target, View source) {
    this.target = target;

    View view;
    // The back button id is resolved through tech.sud.mgp.R, while the tab layout and pager use
    // the app's own R.
    view = c_2.b(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = c_2.a(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slidingTabLayout = c_2.c(source, com.solnobex.android.asmr.R.id.stl_my_wallet_title, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = c_2.c(source, com.solnobex.android.asmr.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaRankListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the reference from the view back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
