/*
 * Declares typed view references and a bindable click listener for a data-bound dialog layout: a
 * title, two LinearLayouts and four text views. A concrete subclass implements setClickListener
 * and performs the binding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRoomImposeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.LinearLayout llMore;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvInvite;

  @NonNull
  public final android.widget.TextView tvFriend;

  @NonNull
  public final android.widget.TextView tvPwd;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Passes the binding component, root and number of observed local fields to ViewDataBinding,
   * then keeps the views mapped by the subclass.
   */
  protected DialogRoomImposeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.LinearLayout llRoot, android.widget.LinearLayout llMore, android.widget.TextView tvCancel, android.widget.TextView tvInvite, android.widget.TextView tvFriend, android.widget.TextView tvPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.llRoot = llRoot;
    this.llMore = llMore;
    this.tvCancel = tvCancel;
    this.tvInvite = tvInvite;
    this.tvFriend = tvFriend;
    this.tvPwd = tvPwd;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
