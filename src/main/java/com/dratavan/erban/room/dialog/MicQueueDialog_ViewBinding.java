/*
 * Binds the dialog's layout views into its ButterKnife fields and sends clicks on the close, help,
 * three tab and join views to MicQueueDialog.onClick. ButterKnife.bind in the dialog's onCreate
 * creates this object with the dialog's window as the view source. unbind undoes both steps,
 * clearing the dialog's fields and detaching every listener it set.
 */
package com.dratavan.erban.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MicQueueDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private MicQueueDialog target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View imgCloseView;

  private View helpView;

  private View allView;

  private View femaleView;

  private View maleView;

  private View joinView;

  @UiThread
  public MicQueueDialog_ViewBinding(final MicQueueDialog dialog, View source) {
    this.target = dialog;

    dialog.tvJoinTips = Utils.findRequiredViewAsType(source, R.id.tv_join_tips, "field 'tvJoinTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    dialog.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing the
    // view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    dialog.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    dialog.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
    dialog.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
    dialog.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    // viewPager and smartRefreshLayout get no click listener, so they are not kept in fields here.
    dialog.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
    dialog.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    dialog.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicQueueDialog dialog = this.target;
    // A second call throws, because target is cleared on the first.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dialog.tvJoinTips = null;
    dialog.imgClose = null;
    dialog.tvHelp = null;
    dialog.tvAll = null;
    dialog.tvFemale = null;
    dialog.tvMale = null;
    dialog.viewPager = null;
    dialog.tvJoin = null;
    dialog.smartRefreshLayout = null;

    this.imgCloseView.setOnClickListener(null);
    this.imgCloseView = null;
    this.helpView.setOnClickListener(null);
    this.helpView = null;
    this.allView.setOnClickListener(null);
    this.allView = null;
    this.femaleView.setOnClickListener(null);
    this.femaleView = null;
    this.maleView.setOnClickListener(null);
    this.maleView = null;
    this.joinView.setOnClickListener(null);
    this.joinView = null;
  }
}
