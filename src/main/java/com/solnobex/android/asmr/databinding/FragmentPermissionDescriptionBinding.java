/*
 * Binds the two AppCompatTextViews of R.layout.fragment_permission_description, from
 * R.id.tv_desc_title and R.id.tv_description, to titleText and descriptionText. The
 * ConstraintLayout root sits behind getRoot. The one-argument inflate delegates to the
 * three-argument one, which hands the inflated root to bind. bind throws, naming the first absent
 * ID.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class FragmentPermissionDescriptionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView descriptionText;

  private FragmentPermissionDescriptionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflated root, not parent, comes back for bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if both views are absent, the break at tv_desc_title fires
    // first and only that ID appears in the message.
    missingId: {
      id = R.id.tv_desc_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new FragmentPermissionDescriptionBinding((ConstraintLayout) rootView, titleText,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
