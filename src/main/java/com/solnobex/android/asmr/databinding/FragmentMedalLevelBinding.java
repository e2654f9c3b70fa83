/*
 * Wraps an inflated fragment_medal_level layout whose root is a SmartRefreshLayout containing one
 * RecyclerView. inflate passes the root to bind, which requires R.id.recycler_view and casts the
 * root. The root therefore backs both getRoot and refreshLayout, and levelRecyclerView holds the
 * only looked-up child.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMedalLevelBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Filled from R.id.recycler_view; the field name does not match the ID.
   */
  @NonNull
  public final RecyclerView levelRecyclerView;

  /**
   * The same object as rootView, because bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMedalLevelBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.levelRecyclerView = recyclerView;
    this.refreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. addView attaches it only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medal_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // There is only one required lookup, so a break here always reports R.id.recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after the RecyclerView was found. A root that is not a SmartRefreshLayout throws
      // ClassCastException here.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentMedalLevelBinding((SmartRefreshLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // Converts the recorded ID into its resource name so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
