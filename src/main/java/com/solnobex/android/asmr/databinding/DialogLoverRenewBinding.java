/*
 * Binds a dialog layout with a LinearLayout root to typed references for two images, a gift
 * RecyclerView and four text views. inflate builds the tree detached from any parent and then
 * optionally adds it. Every route ends in bind, which runs seven id lookups in a fixed order and
 * stops at the first miss. A failed bind throws before any object exists, so callers never receive
 * a partly filled binding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogLoverRenewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Exposed as a plain RecyclerView; bind sets no adapter or layout manager, so the caller must
   * supply both.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGifts;

  @NonNull
  public final android.widget.TextView tvNick;

  @NonNull
  public final android.widget.TextView tvOtherAnchor;

  @NonNull
  public final android.widget.TextView tvRenew;

  @NonNull
  public final android.widget.TextView tvTip;

  private DialogLoverRenewBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView ivAvatar,
      @NonNull android.widget.ImageView ivClose,
      @NonNull androidx.recyclerview.widget.RecyclerView rvGifts,
      @NonNull android.widget.TextView tvNick,
      @NonNull android.widget.TextView tvOtherAnchor,
      @NonNull android.widget.TextView tvRenew,
      @NonNull android.widget.TextView tvTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.rvGifts = rvGifts;
    this.tvNick = tvNick;
    this.tvOtherAnchor = tvOtherAnchor;
    this.tvRenew = tvRenew;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoverRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so nothing is attached and no parent layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoverRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout root, which bind expects,
    // instead of the parent.
    View root = inflater.inflate(R.layout.dialog_lover_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoverRenewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming that view. For example, if tv_nick is absent, the first three lookups succeed, id is
    // left as tv_nick, and the exception names it.
    missingId: {
      id = R.id.iv_avatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      androidx.recyclerview.widget.RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      android.widget.TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_other_anchor;
      android.widget.TextView tvOtherAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAnchor == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      android.widget.TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      android.widget.TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new DialogLoverRenewBinding((android.widget.LinearLayout) rootView, ivAvatar, ivClose, rvGifts, tvNick, tvOtherAnchor, tvRenew, tvTip);
    }
    // A missing view surfaces as a NullPointerException at bind time, carrying the resource name,
    // rather than as a null field found later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
