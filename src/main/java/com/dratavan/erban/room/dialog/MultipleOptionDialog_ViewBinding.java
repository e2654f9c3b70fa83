/*
 * Connects a MultipleOptionDialog to its inflated layout. The constructor finds the title,
 * description and option list views by id and assigns them to the dialog's fields. It also sends
 * clicks on the cancel button to the dialog's no-argument onClick, and unbind undoes all of this.
 */
package com.dratavan.erban.room.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultipleOptionDialog_ViewBinding implements Unbinder {
  private MultipleOptionDialog target;

  /**
   * Kept only so that unbind can remove the click listener from the cancel button.
   */
  private View closeView;

  @UiThread
  public MultipleOptionDialog_ViewBinding(final MultipleOptionDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLvOption = Utils.findRequiredViewAsType(source, R.id.lv_option, "field 'mLvOption'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleOptionDialog target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mLvOption = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
