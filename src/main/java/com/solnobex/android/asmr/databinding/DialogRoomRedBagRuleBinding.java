/*
 * Binds the dialog_room_red_bag_rule layout to typed fields: inflate produces the view tree, and
 * bind resolves five required children (four ImageViews and one TextView) under the
 * ConstraintLayout root. A child that cannot be found aborts binding with a NullPointerException
 * that names its resource, so a returned binding never holds a null view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRoomRedBagRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivRedBagBackground;

  @NonNull
  public final ImageView ivRedBagRules;

  @NonNull
  public final ImageView ivRedBagTop;

  @NonNull
  public final TextView tvTips;

  private DialogRoomRedBagRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView ivRedBagBackground,
      @NonNull ImageView ivRedBagRules, @NonNull ImageView ivRedBagTop, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ivRedBagBackground = ivRedBagBackground;
    this.ivRedBagRules = ivRedBagRules;
    this.ivRedBagTop = ivRedBagTop;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRedBagRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller receives a detached root and must add it to a parent
   * itself. With true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogRoomRedBagRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_red_bag_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRedBagRuleBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each lookup, the break leaves it at the first absent child.
    // For example, if close_btn and iv_red_bag_background exist but iv_red_bag_rules does not,
    // iv_red_bag_rules is reported and the later ids are never checked.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_background;
      ImageView ivRedBagBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagBackground == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_rules;
      ImageView ivRedBagRules = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagRules == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_top;
      ImageView ivRedBagTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagTop == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogRoomRedBagRuleBinding((ConstraintLayout) rootView, closeBtn,
          ivRedBagBackground, ivRedBagRules, ivRedBagTop, tvTips);
    }
    // Resource names come back as "package:type/entry", for example
    // "com.solnobex.android.asmr:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
