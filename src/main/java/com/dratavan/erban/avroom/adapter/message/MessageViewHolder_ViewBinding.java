/*
 * Looks up tv_content in the item view, casts it to TextView and stores it in the holder, then
 * clears that field on unbind; a missing or mistyped view throws at construction.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;

import butterknife.internal.Utils;

public class MessageViewHolder_ViewBinding implements Unbinder {
  private MessageViewHolder holder;

  @UiThread
  public MessageViewHolder_ViewBinding(MessageViewHolder holder, View source) {
    this.holder = holder;
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  /**
   * CallSuper: subclasses that override unbind must delegate here so tvContent is released too. A
   * second call finds the holder reference already null and throws.
   */
  @CallSuper
  @Override
  public void unbind() {
    MessageViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvContent = null;
  }
}
