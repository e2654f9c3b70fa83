/*
 * Wraps the views of the activity_match_room_success layout so callers reach each one through a
 * typed final field instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves each required child id in a fixed order and calls the
 * private constructor only once all of them are found. If an id is absent, bind throws rather than
 * return a partly filled binding, so every public field is non-null once an instance exists.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ActivityMatchRoomSuccessBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as the ViewBinding interface expects; bind fills
   * it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline groupLine;

  @NonNull
  public final RoundedImageView imgAnchor;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final RoundedImageView imgUser;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvMatchSuccessTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final AnimView vapTitle;

  @NonNull
  public final View viewAnchor;

  @NonNull
  public final View viewUser;

  @NonNull
  public final AnimView vpaBackground;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private ActivityMatchRoomSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline groupLine, @NonNull RoundedImageView imgAnchor,
      @NonNull AppCompatImageView imgBackground, @NonNull ImageView imgCancel,
      @NonNull ImageView imgSave, @NonNull ImageView imgTitle, @NonNull RoundedImageView imgUser,
      @NonNull TextView tvAnchor, @NonNull TextView tvCountDownTime,
      @NonNull TextView tvMatchSuccessTime, @NonNull TextView tvUser, @NonNull AnimView vapTitle,
      @NonNull View viewAnchor, @NonNull View viewUser, @NonNull AnimView vpaBackground) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.imgAnchor = imgAnchor;
    this.imgBackground = imgBackground;
    this.imgCancel = imgCancel;
    this.imgSave = imgSave;
    this.imgTitle = imgTitle;
    this.imgUser = imgUser;
    this.tvAnchor = tvAnchor;
    this.tvCountDownTime = tvCountDownTime;
    this.tvMatchSuccessTime = tvMatchSuccessTime;
    this.tvUser = tvUser;
    this.vapTitle = vapTitle;
    this.viewAnchor = viewAnchor;
    this.viewUser = viewUser;
    this.vpaBackground = vpaBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; same as the three-argument form with null and false.
   */
  @NonNull
  public static ActivityMatchRoomSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchRoomSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root; attachment
    // is passed as false and done by hand below, so the root is added at most once. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_match_room_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchRoomSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a jump: any null lookup breaks past the return to the error code
    // below, while id still holds the id that failed. Lookups run in a fixed order, so when
    // several views are missing only the first is reported; for example, if img_cancel and tv_user
    // are both absent, group_line through img_save succeed and the exception names img_cancel.
    missingId: {
      id = R.id.group_line;
      // ViewBindings.findChildViewById searches beneath rootView, and the generic result is cast
      // to the declared type, so a view of the wrong class fails with ClassCastException rather
      // than null.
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
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.vap_title;
      AnimView vapTitle = ViewBindings.findChildViewById(rootView, id);
      if (vapTitle == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; binding any other root
      // throws ClassCastException here, even after every child was found.
      return new ActivityMatchRoomSuccessBinding((ConstraintLayout) rootView, groupLine, imgAnchor,
          imgBackground, imgCancel, imgSave, imgTitle, imgUser, tvAnchor, tvCountDownTime,
          tvMatchSuccessTime, tvUser, vapTitle, viewAnchor, viewUser, vpaBackground);
    }
    // getResourceName turns the numeric id into its readable form, such as package:id/img_cancel,
    // so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
