/*
 * Binds the layout R.layout.item_pk_mode_view_tips to a typed holder exposing its ConstraintLayout
 * root and one required TextView. Both inflate overloads build the view tree and then pass the
 * root to bind. bind looks up the TextView by id and throws a NullPointerException naming that id
 * when the view is absent.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class ItemPkModeViewTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPkLeftDownTips;

  private ItemPkModeViewTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPkLeftDownTips) {
    this.rootView = rootView;
    this.tvPkLeftDownTips = tvPkLeftDownTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkModeViewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the returned root is detached and the root's
    // layout attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkModeViewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_mode_view_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkModeViewTipsBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name below.
    int id;
    // Breaking out of this block jumps to the error path with id still set to
    // R.id.tv_pk_left_down_tips.
    missingId: {
      id = R.id.tv_pk_left_down_tips;
      TextView tvPkLeftDownTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPkLeftDownTips == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other type throws a
      // ClassCastException instead of a binding.
      return new ItemPkModeViewTipsBinding((ConstraintLayout) rootView, tvPkLeftDownTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
