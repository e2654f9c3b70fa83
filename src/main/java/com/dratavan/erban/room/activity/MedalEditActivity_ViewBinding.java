package com.dratavan.erban.room.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.dratavan.erban.base.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MedalEditActivity's title bar and name field, and sends iv_clean and btn_done clicks to
 * its single onClick. The clickable views are kept so unbind can detach their listeners. Unbind
 * may run only once.
 */
public class MedalEditActivity_ViewBinding implements Unbinder {
  private MedalEditActivity target;

  private View clearView;

  private View doneView;

  @UiThread
  public MedalEditActivity_ViewBinding(MedalEditActivity target, View source) {
    this.target = target;

    // The title bar id comes from the uikit R class, and the other ids come from the app's R
    // class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtMedalName = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.et_medal_name, "field 'mEtMedalName'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.iv_clean, "method 'onClick'");
    clearView = view;
    // Both clickable views share one target handler, which tells them apart by view id; debouncing
    // drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.btn_done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalEditActivity target = this.target;
    // A second unbind throws here rather than clearing an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtMedalName = null;

    // Listeners are removed before the references are dropped, so late clicks cannot reach the
    // activity.
    clearView.setOnClickListener(null);
    clearView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
