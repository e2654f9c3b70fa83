/*
 * Wraps a layout whose root is itself the TextView and exposes that single view as both getRoot
 * and valueText. inflate builds it and passes it to bind, which checks only that the root is
 * non-null and is a TextView.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnobex.android.asmr.R;

public final class LayoutRoomOwnerGiftValueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView valueText;

  private LayoutRoomOwnerGiftValueBinding(@NonNull TextView rootView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomOwnerGiftValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_owner_gift_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomOwnerGiftValueBinding bind(@NonNull View rootView) {
    // There are no child IDs to search, so an explicit null check on the root takes the place of
    // the lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // valueText and rootView refer to the same object; a root of any other class fails this cast
    // with ClassCastException.
    TextView valueText = (TextView) rootView;

    return new LayoutRoomOwnerGiftValueBinding((TextView) rootView, valueText);
  }
}
