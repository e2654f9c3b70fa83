/*
 * Binds dialog_game_invite_select with a LinearLayout root and two required views: an ImageView
 * and a RecyclerView. Both inflate overloads end in bind, which either returns a binding with both
 * fields non-null or throws.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogGameInviteSelectBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView closeView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private DialogGameInviteSelectBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView closeView,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameInviteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameInviteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, and the view is added by hand only when
    // attachToParent is true. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_game_invite_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameInviteSelectBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a failure leaves it naming the missing view. If
    // close_view is present but recycler_view is not, the message names recycler_view.
    int id;
    missingId: {
      id = R.id.close_view;
      android.widget.ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This line is reached only after both views are found. The root must be a LinearLayout, or
      // the cast throws.
      return new DialogGameInviteSelectBinding((android.widget.LinearLayout) rootView, closeView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's resource name goes into a NullPointerException instead of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
