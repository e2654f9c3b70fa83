/*
 * Binds a ConstraintLayout with an image child and a text child, found by id, into final fields.
 * inflate builds the view tree from layout_empty_horn_list and passes its root to bind. bind finds
 * both children in a fixed order and builds the binding only when both exist, so a binding never
 * holds a null child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutEmptyHornListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView emptyBackground;

  @NonNull
  public final TextView remindText;

  private LayoutEmptyHornListBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView emptyBackground, @NonNull TextView remindText) {
    this.root = root;
    this.emptyBackground = emptyBackground;
    this.remindText = remindText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEmptyHornListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is built without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyHornListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attaching is done by hand in the
    // next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_horn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyHornListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched for, so a failed lookup breaks out with id naming that
    // view; for example, if emptyBg is found but tvEmptyRemind is not, the message names
    // tvEmptyRemind.
    missingId: {
      id = R.id.emptyBg;
      ImageView emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.tvEmptyRemind;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutEmptyHornListBinding((ConstraintLayout) rootView, emptyBackground,
          remindText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
