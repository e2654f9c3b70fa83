/*
 * View binding for a form layout. inflate builds the layout, bind looks up seventeen required
 * child views by id, and the private constructor stores them with the ConstraintLayout root. The
 * lookups run in a fixed order inside one labelled block. The first missing view stops the search
 * and raises an exception naming that view's resource id, so a successful binding has every field
 * non-null.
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

import com.google.android.material.textfield.TextInputEditText;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class ActivityAddinfoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final ImageView maleImage;

  /**
   * avatarImage is typed as CircleImageView, so the view at iv_avatar must be that class or a
   * subclass, or the generic lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView birthdayTipsText;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final TextView customText;

  /**
   * Both input fields use TextInputEditText, so the views at tv_invite_code and tv_nick must be of
   * that type or the assignment in bind fails.
   */
  @NonNull
  public final TextInputEditText inviteCodeInput;

  @NonNull
  public final TextView inviteCodeTipsText;

  @NonNull
  public final TextInputEditText nickInput;

  @NonNull
  public final TextView nickTipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final View birthdayDivider;

  @NonNull
  public final View inviteCodeDivider;

  @NonNull
  public final View nickDivider;

  /**
   * Private, so instances come only from bind, which has checked that no argument is null before
   * this runs.
   */
  private ActivityAddinfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView femaleImage,
      @NonNull ImageView maleImage, @NonNull CircleImageView avatarImage,
      @NonNull ImageView backImage, @NonNull TextView birthdayText,
      @NonNull TextView birthdayTipsText, @NonNull TextView commitText,
      @NonNull TextView customText, @NonNull TextInputEditText inviteCodeInput,
      @NonNull TextView inviteCodeTipsText, @NonNull TextInputEditText nickInput,
      @NonNull TextView nickTipsText, @NonNull TextView titleText, @NonNull TextView warningText,
      @NonNull View birthdayDivider, @NonNull View inviteCodeDivider, @NonNull View nickDivider) {
    this.rootLayout = rootLayout;
    this.femaleImage = femaleImage;
    this.maleImage = maleImage;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.birthdayText = birthdayText;
    this.birthdayTipsText = birthdayTipsText;
    this.commitText = commitText;
    this.customText = customText;
    this.inviteCodeInput = inviteCodeInput;
    this.inviteCodeTipsText = inviteCodeTipsText;
    this.nickInput = nickInput;
    this.nickTipsText = nickTipsText;
    this.titleText = titleText;
    this.warningText = warningText;
    this.birthdayDivider = birthdayDivider;
    this.inviteCodeDivider = inviteCodeDivider;
    this.nickDivider = nickDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Convenience form with no parent and no attachment; the inflated root then gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityAddinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself. With attachToParent true, the
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_addinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddinfoBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Labelled block: break missingId jumps past the return to the error path below, so one throw
    // serves all seventeen lookups.
    missingId: {
      id = R.id.img_female;
      ImageView femaleImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.img_male;
      ImageView maleImage = ViewBindings.findChildViewById(rootView, id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_birthday_tips;
      TextView birthdayTipsText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTipsText == null) {
        break missingId;
      }

      // Example: if the layout has no tv_commit, commitText is null and id is left as
      // R.id.tv_commit. The exception message then ends with that id's resource name.
      id = R.id.tv_commit;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextInputEditText inviteCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeInput == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_tips;
      TextView inviteCodeTipsText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTipsText == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextInputEditText nickInput = ViewBindings.findChildViewById(rootView, id);
      if (nickInput == null) {
        break missingId;
      }

      id = R.id.tv_nick_tips;
      TextView nickTipsText = ViewBindings.findChildViewById(rootView, id);
      if (nickTipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.view_birthday;
      View birthdayDivider = ViewBindings.findChildViewById(rootView, id);
      if (birthdayDivider == null) {
        break missingId;
      }

      id = R.id.view_invite_code;
      View inviteCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeDivider == null) {
        break missingId;
      }

      id = R.id.view_nick;
      View nickDivider = ViewBindings.findChildViewById(rootView, id);
      if (nickDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other class throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityAddinfoBinding((ConstraintLayout) rootView, femaleImage, maleImage,
          avatarImage, backImage, birthdayText, birthdayTipsText, commitText, customText,
          inviteCodeInput, inviteCodeTipsText, nickInput, nickTipsText, titleText, warningText,
          birthdayDivider, inviteCodeDivider, nickDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code handling a mismatched layout has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
