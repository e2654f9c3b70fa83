/*
 * Links the fields of UserSearchResultAdapter.ViewHolder to views in its row by resource id, and
 * releases them in unbind. The constructor looks up each of the six views.
 * Utils.findRequiredViewAsType throws, naming the field, if a view is missing or has another type.
 */
package com.dratavan.erban.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class UserSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSearchResultAdapter.ViewHolder target;

  @UiThread
  public UserSearchResultAdapter$ViewHolder_ViewBinding(
      UserSearchResultAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'nick'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'gender'", ImageView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'userLevel'", ImageView.class);
    target.charmLevel = Utils.findRequiredViewAsType(source, R.id.iv_charm_level, "field 'charmLevel'", ImageView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws.
    UserSearchResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.avatar = null;
    target.nick = null;
    target.gender = null;
    target.userLevel = null;
    target.charmLevel = null;
    target.action = null;
  }
}
