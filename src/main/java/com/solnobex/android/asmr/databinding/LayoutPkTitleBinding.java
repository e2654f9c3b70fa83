/*
 * Binds the layout_pk_title view tree to typed fields: inflate expands the layout resource and
 * hands the root to bind, which looks up each required child by ID and builds a holder whose
 * fields are final. Callers then reach the invite view, the start view and the plain View child
 * through the public fields, and the root through getRoot. A layout lacking any of the three
 * children, or whose root is not a ConstraintLayout, fails inside bind and gives no partial
 * binding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.pk.widget.PkInviteView;
import com.dratavan.erban.room.pk.widget.PkStartView;

public final class LayoutPkTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PkInviteView pkInviteView;

  @NonNull
  public final PkStartView pkStartView;

  @NonNull
  public final View viewEmpty;

  private LayoutPkTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PkInviteView pkInviteView, @NonNull PkStartView pkStartView,
      @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.pkInviteView = pkInviteView;
    this.pkStartView = pkStartView;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and attaching is
    // done explicitly below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.pk_invite_view;
      PkInviteView pkInviteView = ViewBindings.findChildViewById(rootView, id);
      if (pkInviteView == null) {
        break missingId;
      }

      id = R.id.pk_start_view;
      PkStartView pkStartView = ViewBindings.findChildViewById(rootView, id);
      if (pkStartView == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new LayoutPkTitleBinding((ConstraintLayout) rootView, pkInviteView, pkStartView,
          viewEmpty);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null; e.g. if
    // pk_start_view is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
