/*
 * Binds the banner view's five fields to the views with matching ids inside the given source view,
 * and clears them again on unbind. The constructor throws, through the ButterKnife helper, if a
 * view is missing or has the wrong type.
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
import com.dratavan.erban.common.widget.CircleImageView;

import butterknife.internal.Utils;

public class AllServiceNotifyView_ViewBinding implements Unbinder {
  private AllServiceNotifyView target;

  @UiThread
  public AllServiceNotifyView_ViewBinding(AllServiceNotifyView target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.imgNoble = Utils.findRequiredViewAsType(source, R.id.img_noble, "field 'imgNoble'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceNotifyView target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, so code that reads them after unbind must
    // expect null.
    target.imgAvatar = null;
    target.imgNoble = null;
    target.tvNick = null;
    target.clParent = null;
    target.imgBg = null;
  }
}
