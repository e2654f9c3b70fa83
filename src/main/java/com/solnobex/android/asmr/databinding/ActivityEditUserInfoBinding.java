/*
 * Wraps the activity_edit_user_info layout, rooted in a ConstraintLayout, in an object holding 26
 * typed child references: plain, rounded and circular image views, a title bar, text views and two
 * plain Views. inflate builds the tree and passes it to bind, and bind may also be handed an
 * existing tree. bind looks up each child by id in a fixed sequence and throws at the first one
 * not found; only when all 26 resolve does it call the private constructor. Field names often
 * differ from the ids they are read from, so the lookups in bind are where one maps to the other.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.common.widget.CircleImageView;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five ...MoreIcon fields are read from img_birthday_more, img_gander_more, img_nick_more,
   * img_sign_more and img_voice_more. genderMoreIcon and genderTitle both come from ids spelled
   * with gander, so a search for gender in the layout finds neither.
   */
  @NonNull
  public final AppCompatImageView birthdayMoreIcon;

  @NonNull
  public final AppCompatImageView genderMoreIcon;

  @NonNull
  public final AppCompatImageView nickMoreIcon;

  @NonNull
  public final AppCompatImageView signMoreIcon;

  @NonNull
  public final AppCompatImageView voiceMoreIcon;

  /**
   * photoSlot0, photoSlot1 and photoSlot2 come from ids iv0, iv1 and iv2 in that order, so the
   * digit in each field matches the digit in its id.
   */
  @NonNull
  public final RoundedImageView photoSlot0;

  @NonNull
  public final RoundedImageView photoSlot1;

  @NonNull
  public final RoundedImageView photoSlot2;

  /**
   * Read from ivAvatar. findChildViewById returns whatever type the caller asks for, so if the
   * layout held another image class, the assignment in bind would throw ClassCastException rather
   * than yield null.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final AppCompatImageView selectPhotoIcon;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Text fields come in value and title pairs read from two id styles: values from camelCase ids
   * such as tvBirthday, titles from snake_case ids such as tv_birthday_title. idValue has no title
   * field, and voiceTitle has no value field.
   */
  @NonNull
  public final AppCompatTextView birthdayValue;

  @NonNull
  public final AppCompatTextView birthdayTitle;

  @NonNull
  public final AppCompatTextView genderTitle;

  @NonNull
  public final AppCompatTextView genderValue;

  @NonNull
  public final AppCompatTextView idValue;

  @NonNull
  public final AppCompatTextView nickValue;

  @NonNull
  public final AppCompatTextView nickTitle;

  /**
   * Read from tvPersonalizedSignature, while its title partner signTitle comes from tv_sign_title.
   */
  @NonNull
  public final AppCompatTextView signatureValue;

  @NonNull
  public final AppCompatTextView photoValue;

  @NonNull
  public final AppCompatTextView photoTitle;

  @NonNull
  public final AppCompatTextView signTitle;

  @NonNull
  public final AppCompatTextView voiceTitle;

  /**
   * Typed only as View, so callers get just the base View API from photoMoreView and spaceView.
   */
  @NonNull
  public final View photoMoreView;

  @NonNull
  public final View spaceView;

  /**
   * Takes the root and the 26 children in the same order bind passes them. Twelve parameters share
   * AppCompatTextView and seven share AppCompatImageView, so swapping two of them still compiles
   * but binds the wrong view.
   */
  private ActivityEditUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView birthdayMoreIcon, @NonNull AppCompatImageView genderMoreIcon,
      @NonNull AppCompatImageView nickMoreIcon, @NonNull AppCompatImageView signMoreIcon,
      @NonNull AppCompatImageView voiceMoreIcon, @NonNull RoundedImageView photoSlot0,
      @NonNull RoundedImageView photoSlot1, @NonNull RoundedImageView photoSlot2,
      @NonNull CircleImageView avatar, @NonNull AppCompatImageView genderIcon,
      @NonNull AppCompatImageView selectPhotoIcon, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView birthdayValue, @NonNull AppCompatTextView birthdayTitle,
      @NonNull AppCompatTextView genderTitle, @NonNull AppCompatTextView genderValue,
      @NonNull AppCompatTextView idValue, @NonNull AppCompatTextView nickValue,
      @NonNull AppCompatTextView nickTitle, @NonNull AppCompatTextView signatureValue,
      @NonNull AppCompatTextView photoValue, @NonNull AppCompatTextView photoTitle,
      @NonNull AppCompatTextView signTitle, @NonNull AppCompatTextView voiceTitle,
      @NonNull View photoMoreView, @NonNull View spaceView) {
    this.rootView = rootView;
    this.birthdayMoreIcon = birthdayMoreIcon;
    this.genderMoreIcon = genderMoreIcon;
    this.nickMoreIcon = nickMoreIcon;
    this.signMoreIcon = signMoreIcon;
    this.voiceMoreIcon = voiceMoreIcon;
    this.photoSlot0 = photoSlot0;
    this.photoSlot1 = photoSlot1;
    this.photoSlot2 = photoSlot2;
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.selectPhotoIcon = selectPhotoIcon;
    this.titleBar = titleBar;
    this.birthdayValue = birthdayValue;
    this.birthdayTitle = birthdayTitle;
    this.genderTitle = genderTitle;
    this.genderValue = genderValue;
    this.idValue = idValue;
    this.nickValue = nickValue;
    this.nickTitle = nickTitle;
    this.signatureValue = signatureValue;
    this.photoValue = photoValue;
    this.photoTitle = photoTitle;
    this.signTitle = signTitle;
    this.voiceTitle = voiceTitle;
    this.photoMoreView = photoMoreView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, so the addView below is the only attach. Passing attachToParent
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the 26 children is required. Because the first failure ends the search, the
   * lookup order only decides which id is reported when several are absent.
   */
  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_birthday_more;
      AppCompatImageView birthdayMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthdayMoreIcon == null) {
        break missingId;
      }

      id = R.id.img_gander_more;
      AppCompatImageView genderMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderMoreIcon == null) {
        break missingId;
      }

      id = R.id.img_nick_more;
      AppCompatImageView nickMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (nickMoreIcon == null) {
        break missingId;
      }

      id = R.id.img_sign_more;
      AppCompatImageView signMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (signMoreIcon == null) {
        break missingId;
      }

      id = R.id.img_voice_more;
      AppCompatImageView voiceMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv0;
      RoundedImageView photoSlot0 = ViewBindings.findChildViewById(rootView, id);
      if (photoSlot0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      RoundedImageView photoSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (photoSlot1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      RoundedImageView photoSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (photoSlot2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivGender;
      AppCompatImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectPhoto;
      AppCompatImageView selectPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoIcon == null) {
        break missingId;
      }

      // The same title_bar id is looked up by the collection album binding too. findChildViewById
      // searches only under the given rootView, so the two layouts do not mix.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      AppCompatTextView birthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValue == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      AppCompatTextView birthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_gander_title;
      AppCompatTextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.tvGender;
      AppCompatTextView genderValue = ViewBindings.findChildViewById(rootView, id);
      if (genderValue == null) {
        break missingId;
      }

      id = R.id.tvId;
      AppCompatTextView idValue = ViewBindings.findChildViewById(rootView, id);
      if (idValue == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AppCompatTextView nickValue = ViewBindings.findChildViewById(rootView, id);
      if (nickValue == null) {
        break missingId;
      }

      id = R.id.tv_nick_title;
      AppCompatTextView nickTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickTitle == null) {
        break missingId;
      }

      id = R.id.tvPersonalizedSignature;
      AppCompatTextView signatureValue = ViewBindings.findChildViewById(rootView, id);
      if (signatureValue == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      AppCompatTextView photoValue = ViewBindings.findChildViewById(rootView, id);
      if (photoValue == null) {
        break missingId;
      }

      id = R.id.tv_photo_title;
      AppCompatTextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      AppCompatTextView signTitle = ViewBindings.findChildViewById(rootView, id);
      if (signTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      AppCompatTextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      id = R.id.view_photo_more;
      View photoMoreView = ViewBindings.findChildViewById(rootView, id);
      if (photoMoreView == null) {
        break missingId;
      }

      id = R.id.view_space;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. When a view is added or
      // removed, this call, the constructor, the fields and the assignments change together.
      return new ActivityEditUserInfoBinding((ConstraintLayout) rootView, birthdayMoreIcon,
          genderMoreIcon, nickMoreIcon, signMoreIcon, voiceMoreIcon, photoSlot0, photoSlot1,
          photoSlot2, avatar, genderIcon, selectPhotoIcon, titleBar, birthdayValue, birthdayTitle,
          genderTitle, genderValue, idValue, nickValue, nickTitle, signatureValue, photoValue,
          photoTitle, signTitle, voiceTitle, photoMoreView, spaceView);
    }
    // id still holds the last attempted lookup. If tvGender is missing, for example, the search
    // ends at that sixteenth lookup after 15 successes, and the ten lookups after it are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
