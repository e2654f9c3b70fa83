/*
 * ButterKnife binding for the network dialog: the constructor fills tipsView and action from the
 * given root view and routes clicks on the OK button and the solution link to onViewClicked, and
 * unbind reverses all of this.
 */
package com.solnobex.android.asmr.widget.net;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetworkBrokenTipsDialog_ViewBinding implements Unbinder {
  private NetworkBrokenTipsDialog target;

  private View actionView;

  private View solutionView;

  @UiThread
  public NetworkBrokenTipsDialog_ViewBinding(final NetworkBrokenTipsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is missing from the layout
    // or has the wrong type.
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_net_broken_tips, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'action' and method 'onViewClicked'");
    target.action = Utils.castView(view, R.id.btn_ok, "field 'action'", TextView.class);
    // The view is kept so unbind can remove its listener.
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        target.onViewClicked(c);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_broken_solution, "method 'onViewClicked'");
    solutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        target.onViewClicked(c);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkBrokenTipsDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsView = null;
    target.action = null;

    actionView.setOnClickListener(null);
    actionView = null;
    solutionView.setOnClickListener(null);
    solutionView = null;
  }
}
