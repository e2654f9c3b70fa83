/*
 * Binds an included party-game block whose root ConstraintLayout holds two ImageView children.
 * bind takes an already-inflated root and looks up iv_party_game, then iv_party_game_close. If one
 * cannot be found, it throws with the resource name of the first absent view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class IncludeCommonRoomPartyGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPartyGame;

  @NonNull
  public final ImageView ivPartyGameClose;

  /**
   * This is the same object as rootView, because bind passes the root itself here instead of a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout partyGameLayout;

  private IncludeCommonRoomPartyGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPartyGame, @NonNull ImageView ivPartyGameClose,
      @NonNull ConstraintLayout partyGameLayout) {
    this.rootView = rootView;
    this.ivPartyGame = ivPartyGame;
    this.ivPartyGameClose = ivPartyGameClose;
    this.partyGameLayout = partyGameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonRoomPartyGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_party_game;
      ImageView ivPartyGame = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyGame == null) {
        break missingId;
      }

      id = R.id.iv_party_game_close;
      ImageView ivPartyGameClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyGameClose == null) {
        break missingId;
      }

      // The root itself serves as partyGameLayout, so no ID lookup or break applies to it. A root
      // that is not a ConstraintLayout fails at this cast with ClassCastException.
      ConstraintLayout partyGameLayout = (ConstraintLayout) rootView;

      return new IncludeCommonRoomPartyGameBinding((ConstraintLayout) rootView, ivPartyGame,
          ivPartyGameClose, partyGameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
