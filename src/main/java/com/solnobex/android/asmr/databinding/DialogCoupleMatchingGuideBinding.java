/*
 * Binds the dialog_couple_matching_guide layout to two ImageViews under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which finds primary_image and then
 * secondary_image and throws, naming the first missing id, if either is absent.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.solnobex.android.asmr.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCoupleMatchingGuideBinding implements ViewBinding {

  /**
   * Unlike the fields in the other bindings here, these are not final, so callers can reassign
   * them after bind has filled them.
   */
  @NonNull
  public ImageView secondaryImage;
  @NonNull
  public ImageView primaryImage;
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  private DialogCoupleMatchingGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView primaryImage, @NonNull ImageView secondaryImage) {
    this.root = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }

  @NonNull
  public static DialogCoupleMatchingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleMatchingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_couple_matching_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleMatchingGuideBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search so the code after the block can report the failing view. If
    // primary_image is missing, secondary_image is never looked up.
    missingId: {
      id = R.id.primary_image;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new DialogCoupleMatchingGuideBinding((ConstraintLayout) rootView, primaryImage, secondaryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
