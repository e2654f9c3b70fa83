/*
 * Binds the text message holder's avatar, badge and medal views to its fields by view ID, on top
 * of the parent binding, and clears them on unbind. Each lookup throws if the view is missing or
 * has the wrong type, so the layout must contain all seven IDs. Unbind works once; a second call
 * throws.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.widget.MedalView;

import butterknife.internal.Utils;

public class MessageTextViewHolder_ViewBinding extends MessageDefaultHolder_ViewBinding {
  /**
   * Held at this level so a repeated unbind is caught here before the parent's unbind runs.
   */
  private MessageTextViewHolder holder2;

  @UiThread
  public MessageTextViewHolder_ViewBinding(MessageTextViewHolder holder, View source) {
    super(holder, source);

    this.holder2 = holder;
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    holder.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_noble, "field 'ivNoble'", ImageView.class);
    holder.mMedalView = Utils.findRequiredViewAsType(source, R.id.v_medal, "field 'mMedalView'", MedalView.class);
    holder.imgMedal = Utils.findRequiredViewAsType(source, R.id.img_medal, "field 'imgMedal'", ImageView.class);
    holder.ivUserOfficial = Utils.findRequiredViewAsType(source, R.id.iv_user_official, "field 'ivUserOfficial'", ImageView.class);
    holder.ivIconVip = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'ivIconVip'", ImageView.class);
    holder.ivUserFamous = Utils.findRequiredViewAsType(source, R.id.iv_user_famous, "field 'ivUserFamous'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling the reference before clearing fields is what makes a second unbind throw
    // instead of silently repeating.
    MessageTextViewHolder holder = this.holder2;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder2 = null;

    holder.ivAvatar = null;
    holder.ivNoble = null;
    holder.mMedalView = null;
    holder.imgMedal = null;
    holder.ivUserOfficial = null;
    holder.ivIconVip = null;
    holder.ivUserFamous = null;

    // Delegates last so the parent clears the fields it bound in the superclass constructor.
    super.unbind();
  }
}
