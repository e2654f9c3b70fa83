/*
 * Connects AllMediaRankListFragment to its inflated layout: the constructor fills the tab and
 * pager fields, and it routes clicks on both play-all views to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the fields and detaching both listeners. A second
 * unbind throws because target is already null.
 */
package com.dratavan.erban.audio.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllMediaRankListFragment_ViewBinding implements Unbinder {
  private AllMediaRankListFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View playAllIconView;

  private View playAllTextView;

  @UiThread
  public AllMediaRankListFragment_ViewBinding(final AllMediaRankListFragment target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_my_wallet_title, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Throws if the layout lacks this view, so a layout change that drops either play-all view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_play_all, "method 'onViewClicked'");
    playAllIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_play_tv, "method 'onViewClicked'");
    playAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMediaRankListFragment target = this.target;
    // Null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops late clicks from calling a fragment that has been released.
    playAllIconView.setOnClickListener(null);
    this.playAllIconView = null;
    playAllTextView.setOnClickListener(null);
    this.playAllTextView = null;
  }
}
