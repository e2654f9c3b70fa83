/*
 * Binds the dialog_switch_game layout, a ConstraintLayout with a close ImageView, a RecyclerView
 * and a title TextView, to typed fields. inflate creates the tree and delegates to bind, which
 * resolves the three children in order and then calls the private constructor. A binding is
 * therefore returned only when every child exists; otherwise bind throws a NullPointerException
 * that names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogSwitchGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerGame;

  @NonNull
  public final TextView tvTitle;

  private DialogSwitchGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerGame, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerGame = recyclerGame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_switch_game, parent, false);
    // With attachToParent true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchGameBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    // If iv_close and tv_title are both absent, iv_close is reported because its lookup runs
    // first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_game;
      RecyclerView recyclerGame = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGame == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSwitchGameBinding((ConstraintLayout) rootView, ivClose, recyclerGame,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
