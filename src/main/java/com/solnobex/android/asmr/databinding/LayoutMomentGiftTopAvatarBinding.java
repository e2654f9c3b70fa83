/*
 * Binds the three circular images and two Space views of layout_moment_gift_top_avatar to typed
 * fields. inflate builds the view from the layout and passes its root to bind, and callers can
 * also call bind on a view already inflated from that layout. bind looks up each id in a fixed
 * order and stops at the first one that is absent. Only when all five are found does it call the
 * private constructor, so no public field of a returned binding is null.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class LayoutMomentGiftTopAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civTop1;

  @NonNull
  public final CircleImageView civTop2;

  @NonNull
  public final CircleImageView civTop3;

  @NonNull
  public final Space spaceTop2;

  @NonNull
  public final Space spaceTop3;

  private LayoutMomentGiftTopAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civTop1, @NonNull CircleImageView civTop2,
      @NonNull CircleImageView civTop3, @NonNull Space spaceTop2, @NonNull Space spaceTop3) {
    this.rootView = rootView;
    this.civTop1 = civTop1;
    this.civTop2 = civTop2;
    this.civTop3 = civTop3;
    this.spaceTop2 = spaceTop2;
    this.spaceTop3 = spaceTop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentGiftTopAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater would return parent instead of the
    // new view, and bind needs the layout's own root; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_moment_gift_top_avatar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentGiftTopAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // with id still holding the failed lookup; a missing civ_top_2, for example, leaves id at
    // R.id.civ_top_2.
    missingId: {
      id = R.id.civ_top_1;
      // findChildViewById takes its return type from the assignment, so an id that names a
      // different widget type fails with ClassCastException rather than reaching the null check.
      CircleImageView civTop1 = ViewBindings.findChildViewById(rootView, id);
      if (civTop1 == null) {
        break missingId;
      }

      id = R.id.civ_top_2;
      CircleImageView civTop2 = ViewBindings.findChildViewById(rootView, id);
      if (civTop2 == null) {
        break missingId;
      }

      id = R.id.civ_top_3;
      CircleImageView civTop3 = ViewBindings.findChildViewById(rootView, id);
      if (civTop3 == null) {
        break missingId;
      }

      id = R.id.space_top_2;
      Space spaceTop2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = R.id.space_top_3;
      Space spaceTop3 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutMomentGiftTopAvatarBinding((ConstraintLayout) rootView, civTop1, civTop2,
          civTop3, spaceTop2, spaceTop3);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message ends in
    // id/ plus the entry of the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
