/*
 * Binds RoomNobleTextLayout to its layout. Each of the three tab views is found, cast to TextView,
 * stored in the target and given a debouncing click listener that forwards the clicked view to
 * onViewClicked, which switches on its id. The binding also finds the remaining-count TextView and
 * loads the three strings used to build the count line. unbind nulls the four view fields, removes
 * the three listeners and can run only once.
 */
package com.dratavan.erban.room.widget;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomNobleTextLayout_ViewBinding implements Unbinder {
  private RoomNobleTextLayout target;

  private View normalClickView;

  private View barrageClickView;

  private View allServiceNotifyClickView;

  @UiThread
  public RoomNobleTextLayout_ViewBinding(final RoomNobleTextLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and castView then fails when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'normalView' and method 'onViewClicked'");
    target.normalView = Utils.castView(view, R.id.tv_normal, "field 'normalView'", TextView.class);
    // Each clickable view is kept in its own field so unbind can detach its listener later.
    normalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        // The clicked view p is passed on because onViewClicked picks the tab from its id.
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_barrage, "field 'barrageView' and method 'onViewClicked'");
    target.barrageView = Utils.castView(view, R.id.tv_barrage, "field 'barrageView'", TextView.class);
    barrageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_service_notify, "field 'allServiceNotifyView' and method 'onViewClicked'");
    target.allServiceNotifyView = Utils.castView(view, R.id.tv_all_service_notify, "field 'allServiceNotifyView'", TextView.class);
    allServiceNotifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.remainsTimesView = Utils.findRequiredViewAsType(source, R.id.tv_remain_times, "field 'remainsTimesView'", TextView.class);
    // The strings are read once here from the source view's resources; unbind does not clear the
    // three String fields.
    Resources res = source.getContext().getResources();
    target.roomBarrageRemainsTipsFront = res.getString(R.string.text_room_barrage_remains_times);
    target.allServiceNotifyRemainsTipsFront = res.getString(R.string.text_all_service_notify_remains_times);
    target.unit = res.getString(R.string.text_unit_stripe);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomNobleTextLayout target = this.target;
    // A repeated unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalView = null;
    target.barrageView = null;
    target.allServiceNotifyView = null;
    target.remainsTimesView = null;

    this.normalClickView.setOnClickListener(null);
    this.normalClickView = null;
    this.barrageClickView.setOnClickListener(null);
    this.barrageClickView = null;
    this.allServiceNotifyClickView.setOnClickListener(null);
    this.allServiceNotifyClickView = null;
  }
}
