/*
 * Binds a gift dialog layout under a LinearLayout root to typed references for a close image, a
 * gift RecyclerView and a filter text. Either inflate overload creates the tree and hands it to
 * bind. bind resolves btn_close, rv_gifts and tv_filter in that order and throws naming the first
 * one absent.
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

public final class DialogReceivedGiftBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView btnClose;

  /**
   * A plain RecyclerView reference; the caller must supply the adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGifts;

  @NonNull
  public final android.widget.TextView tvFilter;

  private DialogReceivedGiftBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView btnClose,
      @NonNull androidx.recyclerview.widget.RecyclerView rvGifts,
      @NonNull android.widget.TextView tvFilter) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvGifts = rvGifts;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout root; the parent receives it below only
    // when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_received_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceivedGiftBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_close;
      android.widget.ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      androidx.recyclerview.widget.RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      android.widget.TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The three views are non-null here, and the root must be a LinearLayout for the cast to
      // succeed.
      return new DialogReceivedGiftBinding((android.widget.LinearLayout) rootView, btnClose, rvGifts, tvFilter);
    }
    // Converts the id into its resource name so the NullPointerException message states which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
