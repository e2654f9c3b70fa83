/*
 * Binds the dialog_user_regression layout, giving typed access to an action image, an animation
 * view, an avatar, a list, a nickname text and a placeholder. Both inflate overloads delegate to
 * bind, which looks up six children in sequence and stops at the first one absent, reporting it by
 * resource name. When all six are present, bind passes them to the private constructor. Unlike the
 * other child fields, contentLayout is not looked up: it is the root itself, so contentLayout and
 * getRoot return the same object. All fields are final and set once in the constructor.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.common.widget.CircleImageView;

/** The type Dialog user regression binding. */
public final class DialogUserRegressionBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both come from casting the view passed to bind.
   */
  @NonNull private final ConstraintLayout rootView;

  /** The 弹窗按钮. */
  @NonNull public final AppCompatImageView actionImage;

  /** The Background anim. */
  @NonNull public final AnimView backgroundAnim;

  /** The Content layout. */
  @NonNull public final ConstraintLayout contentLayout;

  /** The Avatar image. */
  @NonNull
  public final CircleImageView avatarImage;

  /** The recycler view. */
  @NonNull public final RecyclerView recyclerView;

  /** The Nick text. */
  @NonNull
  public final AppCompatTextView nickText;

  /** The Background placeholder. */
  @NonNull
  public final Placeholder backgroundPlaceholder;

  private DialogUserRegressionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionImage,
      @NonNull AnimView backgroundAnim,
      @NonNull ConstraintLayout contentLayout,
      @NonNull CircleImageView avatarImage,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView nickText,
      @NonNull Placeholder backgroundPlaceholder) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.backgroundAnim = backgroundAnim;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.recyclerView = recyclerView;
    this.nickText = nickText;
    this.backgroundPlaceholder = backgroundPlaceholder;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dialog user regression binding.
   *
   * @param inflater the inflater
   * @return the dialog user regression binding
   */
  @NonNull
  public static DialogUserRegressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dialog user regression binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the dialog user regression binding
   */
  @NonNull
  public static DialogUserRegressionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attachment is done by the explicit addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_regression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dialog user regression binding.
   *
   * @param rootView the root view
   * @return the dialog user regression binding
   */
  @NonNull
  public static DialogUserRegressionBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so a break leaves id on the missing view.
    // With a layout missing recycler_view, the action, background and iv_avatar checks pass and
    // the exception names recycler_view.
    int id;
    missingId:
    {
      id = R.id.action;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.background;
      AnimView backgroundAnim = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnim == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException instead of a missing-id message, even if
      // later children are also absent.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.view_background;
      Placeholder backgroundPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlaceholder == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null, so every constructor argument meets
      // its NonNull annotation; rootView is cast a second time here but yields the same object as
      // contentLayout.
      return new DialogUserRegressionBinding(
          (ConstraintLayout) rootView,
          actionImage,
          backgroundAnim,
          contentLayout,
          avatarImage,
          recyclerView,
          nickText,
          backgroundPlaceholder);
    }
    // getResourceName resolves against rootView's resources. The resulting name is appended to the
    // message of a NullPointerException, which is the exception type used for any absent required
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
