/*
 * Fills MainMsgFragment's five annotated view fields from the inflated layout and sends taps on
 * the customer-service icon to its onClick through a debouncing listener. unbind clears those
 * fields and detaches the listener. It may run only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package com.dratavan.erban.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainMsgFragment_ViewBinding implements Unbinder {
  private MainMsgFragment target;

  /**
   * Kept so unbind can remove the click listener from the icon.
   */
  private View customerServiceClickView;

  @UiThread
  public MainMsgFragment_ViewBinding(final MainMsgFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);

    View view;
    // One lookup serves both the field and the click listener; a missing id fails here with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'customerServiceView' and method 'onClick'");
    target.customerServiceView = Utils.castView(view, R.id.iv_customer_service, "field 'customerServiceView'", ImageView.class);
    customerServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customerServiceMsgView = Utils.findRequiredViewAsType(source, R.id.msg_number, "field 'customerServiceMsgView'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.customerServiceView = null;
    target.customerServiceMsgView = null;
    target.clTop = null;

    // Removing the listener stops taps from reaching a fragment whose fields are now null.
    customerServiceClickView.setOnClickListener(null);
    customerServiceClickView = null;
  }
}
