/*
 * Binds the views of the fragment_pk_rank layout to typed fields. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, and then hands the root to bind.
 * bind looks up cl_bottom, recycler_view and tv_tips_empty in that order and stops at the first
 * one that is absent, throwing with that view's resource name. The root view also serves as
 * refreshLayout, and cl_bottom is wrapped in its own LayoutPkSelfRankBinding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPkRankBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LayoutPkSelfRankBinding clBottom;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as the root view, because bind casts rootView for both fields.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tipsEmpty;

  private FragmentPkRankBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LayoutPkSelfRankBinding clBottom, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvTipsEmpty) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tipsEmpty = tvTipsEmpty;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout root rather than the parent,
    // which is what bind needs. Adding the root afterwards means a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pk_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with id set, so its name can be reported.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // The found container is passed to the nested binding class, so its children are reached
      // through clBottom.
      LayoutPkSelfRankBinding binding_clBottom = LayoutPkSelfRankBinding.bind(clBottom);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root is itself the refresh layout. The cast throws ClassCastException if the
      // root is any other view type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_tips_empty;
      AppCompatTextView tvTipsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsEmpty == null) {
        break missingId;
      }

      return new FragmentPkRankBinding((SmartRefreshLayout) rootView, binding_clBottom, recyclerView,
          refreshLayout, tvTipsEmpty);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
