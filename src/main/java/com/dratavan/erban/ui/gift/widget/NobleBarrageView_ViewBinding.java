/*
 * Looks up the four child views of a NobleBarrageView by id, assigns them to its fields, and
 * clears those fields again on unbind.
 */
package com.dratavan.erban.ui.gift.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class NobleBarrageView_ViewBinding implements Unbinder {
  private NobleBarrageView target;

  @UiThread
  public NobleBarrageView_ViewBinding(NobleBarrageView target, View source) {
    // Kept so unbind can clear the same view's fields; a missing id or a view of the wrong type
    // makes the lookup fail here rather than later.
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgNoble = Utils.findRequiredViewAsType(source, R.id.img_noble, "field 'imgNoble'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NobleBarrageView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgNoble = null;
    target.tvNick = null;
    target.clParent = null;
  }
}
