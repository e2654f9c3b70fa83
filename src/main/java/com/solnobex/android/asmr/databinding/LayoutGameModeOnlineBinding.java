/*
 * Binds a ConstraintLayout holding a RecyclerView and a RoomOnlineNumTextView into final fields.
 * inflate builds the tree from layout_game_mode_online and passes the root to bind. bind looks up
 * rv_online and then tv_num, and throws a NullPointerException naming whichever id is missing
 * first. Only the three-argument inflate exists, so callers always choose the parent and the
 * attach behaviour.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.widget.RoomOnlineNumTextView;

public final class LayoutGameModeOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoomOnlineNumTextView onlineNumText;

  private LayoutGameModeOnlineBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull RoomOnlineNumTextView onlineNumText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.onlineNumText = onlineNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGameModeOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the root take the parent's
    // layout parameters; the manual addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_mode_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameModeOnlineBinding bind(@NonNull View rootView) {
    int id;
    // If rv_online is found but tv_num is not, id is left at tv_num when the break jumps to the
    // error path.
    missingId: {
      id = R.id.rv_online;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      RoomOnlineNumTextView onlineNumText = ViewBindings.findChildViewById(rootView, id);
      if (onlineNumText == null) {
        break missingId;
      }

      return new LayoutGameModeOnlineBinding((ConstraintLayout) rootView, recyclerView,
          onlineNumText);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
