/*
 * Binds a layout whose root is a SmartRefreshLayout holding a RecyclerView with id recycler_view.
 * inflate creates the tree, attaches it to the parent only when asked, and then hands it to bind.
 * bind looks up the list inside the root and reuses the root itself as refreshLayout. The
 * one-argument inflate passes no parent and no attaching, so the root gets no layout params from a
 * container.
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

public final class CommonRefreshRecyclerDefaultViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private CommonRefreshRecyclerDefaultViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshRecyclerDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshRecyclerDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.common_refresh_recycler_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshRecyclerDefaultViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Null when no view with this id sits inside the root, which sends control to the error path
      // instead of building a binding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshLayout is the root itself, so the root and refreshLayout fields point to the same
      // object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new CommonRefreshRecyclerDefaultViewBinding((SmartRefreshLayout) rootView,
          recyclerView, refreshLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with
    // id/recycler_view when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
