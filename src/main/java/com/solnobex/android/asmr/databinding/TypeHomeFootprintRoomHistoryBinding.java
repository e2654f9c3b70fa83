/*
 * Binds the type_home_footprint_room_history layout to typed fields: a title, a clear text, an
 * image and a RecyclerView under a ConstraintLayout root. Both inflate methods inflate the layout
 * and then pass the tree to bind. bind checks each child id in a fixed order and builds the object
 * only when all of them are present. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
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

public final class TypeHomeFootprintRoomHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name, taken by casting rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the child with id tv_clear; the field name differs from that id.
   */
  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView tvTitle;

  private TypeHomeFootprintRoomHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull ImageView imgHistory,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.imgHistory = imgHistory;
    this.recyclerView = recyclerView;
    this.clearText = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeHomeFootprintRoomHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeHomeFootprintRoomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the layout params fit the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.type_home_footprint_room_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeHomeFootprintRoomHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each break leaves the block with id set to the failing lookup. For example, a missing
    // tv_clear exits with id equal to R.id.tv_clear, and that name appears in the exception.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.img_history;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TypeHomeFootprintRoomHistoryBinding((ConstraintLayout) rootView, layoutRoot,
          imgHistory, recyclerView, tvClear, tvTitle);
    }
    // Converts the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
