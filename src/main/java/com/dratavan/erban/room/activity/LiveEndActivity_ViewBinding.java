/*
 * Connects LiveEndActivity's annotated fields and its room_close click handler to views in the
 * given source hierarchy, then disconnects them on unbind. The constructor fills each field and
 * keeps the room_close view so unbind can detach its listener. Unbind may run only once.
 */
package com.dratavan.erban.room.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveEndActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the bindings as released.
   */
  private LiveEndActivity target;

  private View roomCloseView;

  @UiThread
  public LiveEndActivity_ViewBinding(LiveEndActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, so the layout must
    // contain all of these views.
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'backgroundView'", ImageView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", ImageView.class);
    target.nickView = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'nickView'", TextView.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idView'", TextView.class);
    target.collectCountView = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'collectCountView'", TextView.class);
    target.fansCountView = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'fansCountView'", TextView.class);
    target.memberCountView = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'memberCountView'", TextView.class);
    target.liveEndDurationView = Utils.findRequiredViewAsType(source, R.id.tv_live_end_duration, "field 'liveEndDurationView'", TextView.class);
    target.liveEndIncomeView = Utils.findRequiredViewAsType(source, R.id.tv_live_end_income, "field 'liveEndIncomeView'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.room_close, "method 'onViewClicked'");
    roomCloseView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding them
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.avatarView = null;
    target.nickView = null;
    target.idView = null;
    target.collectCountView = null;
    target.fansCountView = null;
    target.memberCountView = null;
    target.liveEndDurationView = null;
    target.liveEndIncomeView = null;
    target.flexboxLayout = null;

    // Detaching the listener stops the kept view from calling back into the released activity.
    roomCloseView.setOnClickListener(null);
    roomCloseView = null;
  }
}
