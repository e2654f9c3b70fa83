/*
 * Binds the views and click handlers that AddBlackListActivity declares with ButterKnife
 * annotations. The constructor looks up each view in source, fills the annotated fields and routes
 * five clickable views to the activity's single onClick. unbind reverses all of this, and the
 * activity calls it in onDestroy through the Unbinder it holds.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBlackListActivity_ViewBinding implements Unbinder {
  private AddBlackListActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View addBlackListView;

  private View backgroundView;

  private View contentView;

  private View reportView;

  private View remarkView;

  @UiThread
  public AddBlackListActivity_ViewBinding(final AddBlackListActivity activity, View source) {
    this.target = activity;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_add_black_list, "field 'tvAddBlackList' and method 'onClick'");
    activity.tvAddBlackList = Utils.castView(view, R.id.tv_add_black_list, "field 'tvAddBlackList'", TextView.class);
    addBlackListView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    activity.svTop = Utils.findRequiredViewAsType(source, R.id.sv_top, "field 'svTop'", IOSSwitchView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_background, "field 'tvBackground' and method 'onClick'");
    activity.tvBackground = Utils.castView(view, R.id.tv_chat_background, "field 'tvBackground'", TextView.class);
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // rl_content, tv_report and tv_remark have no fields; they are looked up only to attach
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "method 'onClick'");
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBlackListActivity activity = target;
    // A second unbind throws; target is cleared first so that check holds.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.tvAddBlackList = null;
    activity.tvName = null;
    activity.ivAvatar = null;
    activity.svTop = null;
    activity.tvBackground = null;

    // Removing the listeners stops them from calling into an activity that is being destroyed.
    addBlackListView.setOnClickListener(null);
    addBlackListView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
