/*
 * Gives typed access to the views of the activity_match_success layout, including a back button, a
 * title text and two AnimView fields. inflate creates the tree from that layout and optionally
 * attaches it, then delegates to bind. bind is the single place where children are looked up; it
 * builds an instance only after every one of its required ids resolves, so no public field is ever
 * null. A missing id stops the whole bind with an exception that names the view, and getRoot
 * returns the top-level ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ActivityMatchSuccessBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline groupLine;

  @NonNull
  public final RoundedImageView imgAnchor;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final RoundedImageView imgUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvMatchSuccessTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View viewAnchor;

  @NonNull
  public final View viewUser;

  @NonNull
  public final AnimView vpaBackground;

  @NonNull
  public final AnimView vpaTitle;

  /**
   * Arguments are positional and several share a type (ImageView, TextView, View, AnimView), so
   * swapping two in the call from bind still compiles but points fields at the wrong views.
   */
  private ActivityMatchSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline groupLine, @NonNull RoundedImageView imgAnchor,
      @NonNull ImageView imgBackground, @NonNull ImageView imgCancel, @NonNull ImageView imgSave,
      @NonNull ImageView imgTitle, @NonNull RoundedImageView imgUser, @NonNull ImageView ivBack,
      @NonNull TextView tvAnchor, @NonNull TextView tvCountDownTime,
      @NonNull TextView tvMatchSuccessTime, @NonNull TextView tvTitle, @NonNull TextView tvUser,
      @NonNull View viewAnchor, @NonNull View viewUser, @NonNull AnimView vpaBackground,
      @NonNull AnimView vpaTitle) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.imgAnchor = imgAnchor;
    this.imgBackground = imgBackground;
    this.imgCancel = imgCancel;
    this.imgSave = imgSave;
    this.imgTitle = imgTitle;
    this.imgUser = imgUser;
    this.ivBack = ivBack;
    this.tvAnchor = tvAnchor;
    this.tvCountDownTime = tvCountDownTime;
    this.tvMatchSuccessTime = tvMatchSuccessTime;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.viewAnchor = viewAnchor;
    this.viewUser = viewUser;
    this.vpaBackground = vpaBackground;
    this.vpaTitle = vpaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
   * container itself if one is needed.
   */
  @NonNull
  public static ActivityMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from the
    // parent without adding the view; the manual addView below then attaches it exactly once when
    // requested, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_match_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call; id keeps the
    // last id tried, which is what the error message reports. Order matters for diagnosis: with
    // iv_back and tv_title both missing, the eight lookups before iv_back succeed, the ninth
    // fails, and only iv_back is named.
    missingId: {
      id = R.id.group_line;
      // The lookup searches the descendants of rootView, and the result is cast to the declared
      // type, so an id attached to a view of another class throws ClassCastException rather than
      // breaking out.
      Guideline groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.img_anchor;
      RoundedImageView imgAnchor = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchor == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.img_user;
      RoundedImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_match_success_time;
      TextView tvMatchSuccessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchSuccessTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      id = R.id.view_user;
      View viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      id = R.id.vpa_background;
      AnimView vpaBackground = ViewBindings.findChildViewById(rootView, id);
      if (vpaBackground == null) {
        break missingId;
      }

      id = R.id.vpa_title;
      AnimView vpaTitle = ViewBindings.findChildViewById(rootView, id);
      if (vpaTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast requires the layout's
      // top element to be a ConstraintLayout.
      return new ActivityMatchSuccessBinding((ConstraintLayout) rootView, groupLine, imgAnchor,
          imgBackground, imgCancel, imgSave, imgTitle, imgUser, ivBack, tvAnchor, tvCountDownTime,
          tvMatchSuccessTime, tvTitle, tvUser, viewAnchor, viewUser, vpaBackground, vpaTitle);
    }
    // Converts the failing numeric id to a resource name like package:id/iv_back; this call itself
    // throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
