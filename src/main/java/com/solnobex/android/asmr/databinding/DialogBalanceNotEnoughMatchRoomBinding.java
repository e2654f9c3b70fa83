/*
 * Binds the four AppCompatImageView children of the dialog_balance_not_enough_match_room layout
 * under a ConstraintLayout root. inflate builds the tree, attaches it to the parent only when
 * requested, and passes it to bind. bind looks up background, button, close and text in that order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Every view field is final and set once by the private constructor, which only bind calls.
 */
public final class DialogBalanceNotEnoughMatchRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView button;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView text;

  private DialogBalanceNotEnoughMatchRoomBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView button,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView text) {
    this.root = root;
    this.background = background;
    this.button = button;
    this.close = close;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBalanceNotEnoughMatchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at addView; the inflater itself never
   * attaches, because false is passed to it.
   */
  @NonNull
  public static DialogBalanceNotEnoughMatchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_balance_not_enough_match_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceNotEnoughMatchRoomBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the failed lookup, which the code after it turns
    // into a resource name for the error message.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatImageView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout.
      return new DialogBalanceNotEnoughMatchRoomBinding((ConstraintLayout) rootView, background,
          button, close, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
