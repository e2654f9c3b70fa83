/*
 * Connects RoomDailyTaskListDialog to its views. The constructor fills recyclerView and routes
 * iv_close_room_attention clicks to onViewClicked. unbind nulls the field and removes the
 * listener. Because the dialog binds again in onStart, a fresh instance of this class is made each
 * time.
 */
package com.dratavan.erban.room.widget.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomDailyTaskListDialog_ViewBinding implements Unbinder {
  private RoomDailyTaskListDialog target;

  private View closeView;

  @UiThread
  public RoomDailyTaskListDialog_ViewBinding(final RoomDailyTaskListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_room_attention, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener ignores a click that follows right after another one.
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
    RoomDailyTaskListDialog target = this.target;
    // A second unbind on the same instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
