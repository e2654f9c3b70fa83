/*
 * Connects RoomDailyTaskFinishedDialog to its views. The constructor fills wordsView from tv_words
 * and routes clicks on iv_close to onViewClicked. unbind clears the field and the listener so the
 * dialog no longer holds these views.
 */
package com.dratavan.erban.room.widget.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomDailyTaskFinishedDialog_ViewBinding implements Unbinder {
  private RoomDailyTaskFinishedDialog target;

  private View closeView;

  @UiThread
  public RoomDailyTaskFinishedDialog_ViewBinding(final RoomDailyTaskFinishedDialog target,
      View source) {
    this.target = target;

    View view;
    target.wordsView = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'wordsView'", TextView.class);
    // findRequiredView throws if the layout has no iv_close, so a layout change without that id
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onViewClicked(finder);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDailyTaskFinishedDialog target = this.target;
    // Each binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordsView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
