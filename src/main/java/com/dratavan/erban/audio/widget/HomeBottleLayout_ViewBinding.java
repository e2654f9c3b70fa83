/*
 * Connects a HomeBottleLayout to the views inside a given root view: the constructor looks up
 * eleven child views by resource id and stores them in the layout's fields, and unbind clears
 * those fields again. Every lookup but the last also casts to the expected view type, and a
 * missing view or a wrong type makes the lookup fail while the binding is being built. The two
 * calls are meant to happen once each, constructor first and unbind last.
 */
package com.dratavan.erban.audio.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.audio.view.PlayLoadingImageView;
import com.dratavan.erban.common.widget.CircleImageView;

public class HomeBottleLayout_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private HomeBottleLayout target;

  @UiThread
  public HomeBottleLayout_ViewBinding(HomeBottleLayout target, View source) {
    this.target = target;

    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.stvConstellation = Utils.findRequiredViewAsType(source, R.id.stv_constellation, "field 'stvConstellation'", TextView.class);
    target.stvLocation = Utils.findRequiredViewAsType(source, R.id.stv_location, "field 'stvLocation'", TextView.class);
    target.plivPlay = Utils.findRequiredViewAsType(source, R.id.pliv_play, "field 'plivPlay'", PlayLoadingImageView.class);
    target.tvLikeValue = Utils.findRequiredViewAsType(source, R.id.tv_like_value, "field 'tvLikeValue'", TextView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.userInRoomView = Utils.findRequiredViewAsType(source, R.id.tv_user_in_room, "field 'userInRoomView'", TextView.class);
    target.vapView = Utils.findRequiredViewAsType(source, R.id.vap_view, "field 'vapView'", AnimView.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.viewDefaultBackground = Utils.findRequiredView(source, R.id.view_default_background, "field 'viewDefaultBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBottleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind finds null and throws instead
    // of repeating the work.
    this.target = null;

    target.civAvatar = null;
    target.tvNick = null;
    target.ivGender = null;
    target.stvConstellation = null;
    target.stvLocation = null;
    target.plivPlay = null;
    target.tvLikeValue = null;
    target.ivReport = null;
    target.userInRoomView = null;
    target.vapView = null;
    target.viewDefaultBackground = null;
  }
}
