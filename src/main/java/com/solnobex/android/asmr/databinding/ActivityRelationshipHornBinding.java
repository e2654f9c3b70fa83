/*
 * Binds the relationship-horn layout, giving typed access to four ImageView buttons, a
 * SmartRefreshLayout, a RecyclerView, a plain top-bar View and a TextView under a ConstraintLayout
 * root. inflate builds the view tree and hands it to bind. bind resolves the eight children one by
 * one and builds the instance only when all are found; otherwise it throws a NullPointerException
 * with the first missing id's resource name. Every public field of a returned binding is therefore
 * set to a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRelationshipHornBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnMyBroadcast;

  @NonNull
  public final ImageView btnSendBroadcast;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBroadcast;

  /**
   * Held only as a View, so any subclass-specific method needs a cast by the caller.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvSelectType;

  /**
   * Called only from bind, once all eight lookups have returned views.
   */
  private ActivityRelationshipHornBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnMenu, @NonNull ImageView btnMyBroadcast,
      @NonNull ImageView btnSendBroadcast, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBroadcast, @NonNull View topBar, @NonNull TextView tvSelectType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenu = btnMenu;
    this.btnMyBroadcast = btnMyBroadcast;
    this.btnSendBroadcast = btnSendBroadcast;
    this.refreshLayout = refreshLayout;
    this.rvBroadcast = rvBroadcast;
    this.topBar = topBar;
    this.tvSelectType = tvSelectType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationshipHornBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationshipHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned root as the layout's own
    // view, not the parent. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_relationship_horn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationshipHornBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Ids are in camel case and are tried in field order, from btnBack to tvSelectType. If btnMenu
    // is the only absent view, btnBack is found first and the exception names btnMenu.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMyBroadcast;
      ImageView btnMyBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnMyBroadcast == null) {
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

      id = R.id.tvSelectType;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityRelationshipHornBinding((ConstraintLayout) rootView, btnBack, btnMenu,
          btnMyBroadcast, btnSendBroadcast, refreshLayout, rvBroadcast, topBar, tvSelectType);
    }
    // id was last set by the lookup that failed, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
