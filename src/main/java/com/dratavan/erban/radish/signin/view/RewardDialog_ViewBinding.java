/*
 * Binds RewardDialog's three view fields and sends clicks from the close view and the two
 * task-center views to onViewClicked. It keeps those three views so unbind can remove their
 * listeners. unbind clears every reference and may run only once.
 */
package com.dratavan.erban.radish.signin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardDialog_ViewBinding implements Unbinder {
  private RewardDialog target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View taskCenterView;
  private View taskCenterRedView;
  private View closeView;

  @UiThread
  public RewardDialog_ViewBinding(RewardDialog target, View source) {
    this.target = target;

    View view;
    target.imgReward = Utils.findRequiredViewAsType(source, R.id.img_reward, "field 'imgReward'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_task_center, "method 'onViewClicked'");
    taskCenterView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the task center
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center_red, "method 'onViewClicked'");
    taskCenterRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeView = view;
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
    RewardDialog target = this.target;
    // A second call throws instead of using views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReward = null;
    target.tvTitle = null;
    target.tvTips = null;

    // Removing each listener drops its reference to the dialog, so the views no longer keep the
    // dialog reachable.
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    taskCenterRedView.setOnClickListener(null);
    taskCenterRedView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
