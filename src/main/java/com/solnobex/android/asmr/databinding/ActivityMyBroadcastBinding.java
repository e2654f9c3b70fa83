/*
 * Wraps the activity_my_broadcast layout in a typed holder of five required views: two images, a
 * refresh layout, a recycler view and a top bar. Creation runs inflate and then bind. bind checks
 * each id in turn and either builds the holder or throws, naming the missing view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSendBroadcast;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBroadcast;

  /**
   * topBar is typed as View, so a view of any class at that id satisfies the lookup.
   */
  @NonNull
  public final View topBar;

  /**
   * Takes the views in the order bind finds them; the root arrives already cast.
   */
  private ActivityMyBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSendBroadcast,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBroadcast,
      @NonNull View topBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendBroadcast = btnSendBroadcast;
    this.refreshLayout = refreshLayout;
    this.rvBroadcast = rvBroadcast;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the root, not the parent, reaches bind; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBroadcastBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when the lookup returns null, id still holds the
      // failed one for the message after the block.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendBroadcast;
      ImageView btnSendBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnSendBroadcast == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvBroadcast;
      RecyclerView rvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (rvBroadcast == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMyBroadcastBinding((ConstraintLayout) rootView, btnBack, btnSendBroadcast,
          refreshLayout, rvBroadcast, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
