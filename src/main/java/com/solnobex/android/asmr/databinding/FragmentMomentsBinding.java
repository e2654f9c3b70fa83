/*
 * Binds R.layout.fragment_moments to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the icon, text and RecyclerView children by ID and casts the root
 * itself to SmartRefreshLayout. A binding is built only when every lookup succeeds; otherwise bind
 * throws with the first absent ID.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMomentsBinding implements ViewBinding {
  @NonNull private final SmartRefreshLayout rootLayout;

  @NonNull public final AppCompatImageView noDataIcon;

  @NonNull public final AppCompatTextView noDataText;

  @NonNull public final RecyclerView recyclerView;

  /**
   * This is the same object as rootLayout, because bind passes the one cast root for both
   * constructor arguments.
   */
  public final @NonNull SmartRefreshLayout refreshLayout;

  private FragmentMomentsBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull AppCompatImageView noDataIcon, @NonNull AppCompatTextView noDataText,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.noDataIcon = noDataIcon;
    this.noDataText = noDataText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated view rather than parent, which is
    // what bind needs, and parent can still supply layout params; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that came back null; with
    // no_data_text absent, the message names no_data_text and recycler_view is never checked.
    missingId: {
      id = R.id.no_data_icon;
      AppCompatImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the lookups only reach views below it; a
      // different top-level type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentMomentsBinding((SmartRefreshLayout) rootView, noDataIcon, noDataText,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
