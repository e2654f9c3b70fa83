/*
 * Connects RoomCollectView to its layout. The constructor looks up the count TextView and the
 * collect ImageView in the source view, stores them in the target's fields and routes clicks on
 * the icon to onViewClick through a debouncing listener. unbind clears those fields and the
 * listener, and it can run only once.
 */
package com.dratavan.erban.room.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomCollectView_ViewBinding implements Unbinder {
  private RoomCollectView target;

  private View collectClickView;

  @UiThread
  public RoomCollectView_ViewBinding(final RoomCollectView target, View source) {
    this.target = target;

    View view;
    target.roomCollectNumView = Utils.findRequiredViewAsType(source, R.id.tv_room_collect, "field 'roomCollectNumView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'roomCollectView' and method 'onViewClick'");
    target.roomCollectView = Utils.castView(view, R.id.iv_collect, "field 'roomCollectView'", ImageView.class);
    // The clicked view is kept so unbind can remove its listener.
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCollectView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomCollectNumView = null;
    target.roomCollectView = null;

    this.collectClickView.setOnClickListener(null);
    this.collectClickView = null;
  }
}
