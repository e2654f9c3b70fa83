/*
 * Gives typed access to a dialog layout whose LinearLayout root contains a single AnimView
 * animation player. Both inflate overloads end in bind, which looks the player up by id and throws
 * if it is absent. A returned binding therefore always carries a non-null animView.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogLoveMatchingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  private DialogLoveMatchingBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull com.tencent.qgame.animplayer.AnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoveMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoveMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout parameters apply, while the view is added to the
    // parent only when requested.
    View root = inflater.inflate(R.layout.dialog_love_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoveMatchingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      // The lookup searches rootView's children and their subtrees, not rootView itself.
      com.tencent.qgame.animplayer.AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      return new DialogLoveMatchingBinding((android.widget.LinearLayout) rootView, animView);
    }
    // Reached only through a break. Since anim_view is the sole lookup, the message always names
    // anim_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
