/*
 * Binds the views of the fragment_recent_contacts layout. The inflate overloads build the layout,
 * add it to the parent only when asked, and pass the root to bind. bind looks up cl_open_notify,
 * iv_close, recycler_view and tv_open_notify in that order and throws on the first one that is
 * absent, naming its resource. The root also serves as refreshLayout. closeButton and ivClose
 * refer to the same ImageView.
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

public final class FragmentRecentContactsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout notifyLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView notifyText;

  /**
   * This is the same ImageView as ivClose, typed here as a plain View.
   */
  @NonNull
  public final android.view.View closeButton;

  private FragmentRecentContactsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clOpenNotify, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvOpenNotify) {
    this.rootView = rootView;
    this.closeButton = ivClose;
    this.notifyLayout = clOpenNotify;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.notifyText = tvOpenNotify;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_recent_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentContactsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with id set, so its name can be reported.
    int id;
    missingId: {
      id = R.id.cl_open_notify;
      ConstraintLayout clOpenNotify = ViewBindings.findChildViewById(rootView, id);
      if (clOpenNotify == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view doubles as the refresh layout. The cast throws ClassCastException if the
      // layout root is not a SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_open_notify;
      TextView tvOpenNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotify == null) {
        break missingId;
      }

      return new FragmentRecentContactsBinding((SmartRefreshLayout) rootView, clOpenNotify, ivClose,
          recyclerView, refreshLayout, tvOpenNotify);
    }
    // The numeric id left by the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
