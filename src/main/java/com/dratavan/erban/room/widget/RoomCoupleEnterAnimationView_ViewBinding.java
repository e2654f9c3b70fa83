/*
 * Fills the two avatar views and the tip TextView of RoomCoupleEnterAnimationView from the
 * inflated layout. Each lookup fails if its id is missing or the view has another type. unbind
 * nulls the three fields and throws if it is called a second time.
 */
package com.dratavan.erban.room.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

import butterknife.internal.Utils;

public class RoomCoupleEnterAnimationView_ViewBinding implements Unbinder {
  private RoomCoupleEnterAnimationView target;

  @UiThread
  public RoomCoupleEnterAnimationView_ViewBinding(RoomCoupleEnterAnimationView target,
      View source) {
    this.target = target;

    target.senderAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_sender_avatar, "field 'senderAvatarView'", CircleImageView.class);
    target.receiverAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_receiver_avatar, "field 'receiverAvatarView'", CircleImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCoupleEnterAnimationView target = this.target;
    // target is cleared below on the first unbind, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senderAvatarView = null;
    target.receiverAvatarView = null;
    target.tipsView = null;
  }
}
