/*
 * Binds R.layout.layout_user_medal_wall to a LinearLayout container and a plain View entry.
 * inflate builds the tree and passes its root to bind. bind requires medal_container and then
 * medal_wall_entry before building the binding; the first missing one ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.solnobex.android.asmr.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutUserMedalWallBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;



  /**
   * The two child fields are public and not final, so callers can reassign them after bind.
   */
  @NonNull
  public android.view.View medalWallEntry;

  @NonNull
  public android.widget.LinearLayout medalContainer;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the container before the entry, the reverse of the field declarations; bind passes its
   * arguments in this order.
   */
  private LayoutUserMedalWallBinding(@NonNull ConstraintLayout rootView, @NonNull android.widget.LinearLayout medalContainer, @NonNull android.view.View medalWallEntry) {
    this.rootView = rootView;
    this.medalContainer = medalContainer;
    this.medalWallEntry = medalWallEntry;
  }

  @NonNull
  public static LayoutUserMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserMedalWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserMedalWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_container;
      android.widget.LinearLayout medalContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalContainer == null) {
        break missingId;
      }

      id = R.id.medal_wall_entry;
      android.view.View medalWallEntry = ViewBindings.findChildViewById(rootView, id);
      if (medalWallEntry == null) {
        break missingId;
      }

      // The root itself is cast without a check, so the layout's top view must be a
      // ConstraintLayout.
      return new LayoutUserMedalWallBinding((ConstraintLayout) rootView, medalContainer, medalWallEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
