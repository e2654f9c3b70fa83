/*
 * Gives typed access to the nineteen child views of the dialog_match_edit layout. The inflate
 * overloads build the hierarchy from that layout and pass its root to bind. bind looks up every
 * required child by id and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. bind is the only path to an instance, and it throws a NullPointerException naming
 * the first id it cannot find, so every public field of a constructed binding is non-null.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.VoiceBar;

public final class DialogMatchEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view reference that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewGender;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvMatchRule;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTimbreTitle;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final View viewLocation;

  /**
   * The declared type is VoiceBar, so the voice_bar element in the layout must be that class or a
   * subclass. The generic lookup result is cast on assignment in bind, so any other view class
   * there ends in a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final VoiceBar voiceBar;

  /**
   * Private so that only bind can create a binding, after it has found every argument; the
   * constructor only stores references and checks nothing.
   */
  private DialogMatchEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBackground, @NonNull ImageView imgClose, @NonNull ImageView imgConfirm,
      @NonNull ImageView imgLocation, @NonNull ImageView imgTitle, @NonNull ImageView imgTopBg,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewGender,
      @NonNull Space space, @NonNull TextView tvLocation, @NonNull TextView tvLocationTitle,
      @NonNull TextView tvMatchRule, @NonNull TextView tvNo, @NonNull TextView tvRecord,
      @NonNull TextView tvTimbreTitle, @NonNull TextView tvVoiceTitle, @NonNull TextView tvYes,
      @NonNull View viewLocation, @NonNull VoiceBar voiceBar) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.imgClose = imgClose;
    this.imgConfirm = imgConfirm;
    this.imgLocation = imgLocation;
    this.imgTitle = imgTitle;
    this.imgTopBg = imgTopBg;
    this.recyclerView = recyclerView;
    this.recyclerViewGender = recyclerViewGender;
    this.space = space;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMatchRule = tvMatchRule;
    this.tvNo = tvNo;
    this.tvRecord = tvRecord;
    this.tvTimbreTitle = tvTimbreTitle;
    this.tvVoiceTitle = tvVoiceTitle;
    this.tvYes = tvYes;
    this.viewLocation = viewLocation;
    this.voiceBar = voiceBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the view a caller places into a window or parent
    // to show this layout.
    return rootView;
  }

  @NonNull
  public static DialogMatchEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes have nothing to build LayoutParams from
    // and nothing is attached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent.
    // A given parent still supplies LayoutParams for the root, and attaching happens on the next
    // lines.
    View root = inflater.inflate(R.layout.dialog_match_edit, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Every step stores the id before its lookup, so after a break, id still holds the view that
      // was missing. Lookups run in field-name order, so if img_close and tv_yes are both absent,
      // only img_close is reported.
      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageView imgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_gender;
      RecyclerView recyclerViewGender = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGender == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_match_rule;
      TextView tvMatchRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchRule == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_timbre_title;
      TextView tvTimbreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimbreTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.view_location;
      View viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.voice_bar;
      VoiceBar voiceBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout, and any other root type fails here with a ClassCastException.
      return new DialogMatchEditBinding((ConstraintLayout) rootView, imgBackground, imgClose,
          imgConfirm, imgLocation, imgTitle, imgTopBg, recyclerView, recyclerViewGender, space,
          tvLocation, tvLocationTitle, tvMatchRule, tvNo, tvRecord, tvTimbreTitle, tvVoiceTitle,
          tvYes, viewLocation, voiceBar);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing img_close produces
    // a message ending in id/img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
