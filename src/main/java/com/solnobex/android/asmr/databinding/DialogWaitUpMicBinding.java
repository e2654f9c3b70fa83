/*
 * Binds the dialog_wait_up_mic layout, giving typed access to an empty-state image and text, a
 * title background image, a refresh container and a wait-info list. It also exposes apply and
 * confirm texts, a count text and a background view. Inflation goes through bind, which resolves
 * nine children in a set order and throws a NullPointerException naming the first missing one.
 * Otherwise bind passes the root, cast to ConstraintLayout, and the nine views to the private
 * constructor. Each field is final, so one binding is tied to one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The type Dialog wait up mic binding. */
public final class DialogWaitUpMicBinding implements ViewBinding {
  /**
   * Reachable only via getRoot; holds the view given to bind after its ConstraintLayout cast.
   */
  @NonNull private final ConstraintLayout rootView;

  /** The Empty image. */
  @NonNull
  public final AppCompatImageView emptyImage;

  /** The 标题背景图. */
  @NonNull
  public final AppCompatImageView titleBgImage;

  /** The 刷新图层. */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /** The Wait info list. */
  @NonNull
  public final RecyclerView waitInfoList;

  /** The 申请. */
  @NonNull
  public final AppCompatTextView applyText;

  /** The 确认. */
  @NonNull
  public final AppCompatTextView confirmText;

  /** The Empty remind text. */
  @NonNull
  public final AppCompatTextView emptyRemindText;

  /** The Up mic num text. */
  @NonNull
  public final AppCompatTextView upMicNumText;

  /** The Background view. */
  @NonNull
  public final View backgroundView;

  /**
   * Called only from bind, after every lookup has been checked for null.
   */
  private DialogWaitUpMicBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyImage,
      @NonNull AppCompatImageView titleBgImage,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView waitInfoList,
      @NonNull AppCompatTextView applyText,
      @NonNull AppCompatTextView confirmText,
      @NonNull AppCompatTextView emptyRemindText,
      @NonNull AppCompatTextView upMicNumText,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.titleBgImage = titleBgImage;
    this.refreshLayout = refreshLayout;
    this.waitInfoList = waitInfoList;
    this.applyText = applyText;
    this.confirmText = confirmText;
    this.emptyRemindText = emptyRemindText;
    this.upMicNumText = upMicNumText;
    this.backgroundView = backgroundView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dialog wait up mic binding.
   *
   * @param inflater the inflater
   * @return the dialog wait up mic binding
   */
  @NonNull
  public static DialogWaitUpMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params
    // and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dialog wait up mic binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the dialog wait up mic binding
   */
  @NonNull
  public static DialogWaitUpMicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may read layout params from parent, but never attaches here. Whether the root
    // ends up in parent is decided only by the addView branch below.
    View root = inflater.inflate(R.layout.dialog_wait_up_mic, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, because addView is invoked on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dialog wait up mic binding.
   *
   * @param rootView the root view
   * @return the dialog wait up mic binding
   */
  @NonNull
  public static DialogWaitUpMicBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a failure reports the first absent view. If only
    // tvEmptyRemind is missing, the six checks from emptyImg through tv_confirm pass and the
    // seventh breaks. The message names tvEmptyRemind, and the tvUpMicNum and view_background
    // lookups never run.
    int id;
    missingId:
    {
      id = R.id.emptyImg;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.img_title_bg;
      AppCompatImageView titleBgImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBgImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvWaitInfo;
      RecyclerView waitInfoList = ViewBindings.findChildViewById(rootView, id);
      if (waitInfoList == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      AppCompatTextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvEmptyRemind;
      AppCompatTextView emptyRemindText = ViewBindings.findChildViewById(rootView, id);
      if (emptyRemindText == null) {
        break missingId;
      }

      id = R.id.tvUpMicNum;
      AppCompatTextView upMicNumText = ViewBindings.findChildViewById(rootView, id);
      if (upMicNumText == null) {
        break missingId;
      }

      // backgroundView is typed as plain View, so any view class carrying this id satisfies the
      // lookup. Being non-null is the only requirement checked.
      id = R.id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Four arguments are AppCompatTextView and two
      // are AppCompatImageView, so a swap within a type would compile yet bind the wrong views.
      return new DialogWaitUpMicBinding(
          (ConstraintLayout) rootView,
          emptyImage,
          titleBgImage,
          refreshLayout,
          waitInfoList,
          applyText,
          confirmText,
          emptyRemindText,
          upMicNumText,
          backgroundView);
    }
    // The resource name of the id that failed becomes part of the exception message, so a layout
    // edit that drops or renames a required child is identified by name at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
