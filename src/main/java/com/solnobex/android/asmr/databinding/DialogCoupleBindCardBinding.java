/*
 * Gives a dialog typed access to the views of the dialog_couple_bind_card layout: two images,
 * three texts and a RecyclerView under a ConstraintLayout root. Callers either inflate the layout,
 * which then runs bind, or call bind on a view they have already inflated. bind looks up each
 * required child once, so later code reads the public fields instead of searching the tree. If any
 * child is absent, no binding is created and an exception names the missing id.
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

public final class DialogCoupleBindCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView nick;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView sendGift;

  /**
   * Private, so instances come only from bind after every view has been found, which is what lets
   * each field keep its NonNull promise.
   */
  private DialogCoupleBindCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView background,
      @NonNull AppCompatTextView close, @NonNull AppCompatTextView nick,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView sendGift) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.close = close;
    this.nick = nick;
    this.recyclerView = recyclerView;
    this.sendGift = sendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so false here keeps the view from being added twice. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_couple_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleBindCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the first
    // missing view. For example, if avatar and background exist but close does not, the message
    // names close and nick is never searched.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.nick;
      AppCompatTextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogCoupleBindCardBinding((ConstraintLayout) rootView, avatar, background,
          close, nick, recyclerView, sendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
