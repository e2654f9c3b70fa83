/*
 * Binds the fragment_category_tag_item layout: a play-all image and text, a RecyclerView inside or
 * beside a SmartRefreshLayout, and text views for sort, multiple choice and complete. The root is
 * a LinearLayout. Each route in goes through bind. bind looks up all seven children by id in a
 * fixed order and constructs the instance only when every one is present. Otherwise it throws a
 * NullPointerException that names the first missing id. Fields are final and public, so callers
 * read the views directly for the life of the instance.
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

public final class FragmentCategoryTagItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imgPlayAll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout from the scwang library, so the view with id
   * smart_refresh_layout must be of that class.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final android.widget.TextView tvComplete;

  @NonNull
  public final android.widget.TextView tvMultipleChoice;

  @NonNull
  public final android.widget.TextView tvPlayAll;

  @NonNull
  public final android.widget.TextView tvSort;

  private FragmentCategoryTagItemBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView imgPlayAll,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout,
      @NonNull android.widget.TextView tvComplete,
      @NonNull android.widget.TextView tvMultipleChoice,
      @NonNull android.widget.TextView tvPlayAll,
      @NonNull android.widget.TextView tvSort) {
    this.rootView = rootView;
    this.imgPlayAll = imgPlayAll;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvComplete = tvComplete;
    this.tvMultipleChoice = tvMultipleChoice;
    this.tvPlayAll = tvPlayAll;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only provides layout params, and attachment
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_category_tag_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryTagItemBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first lookup that returns null, with id still holding that view's id.
    // If both tv_complete and tv_sort were missing, tv_complete would be reported because it is
    // checked earlier.
    missingId: {
      id = R.id.img_play_all;
      android.widget.ImageView imgPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup covers the refresh layout found under rootView, independent of where
      // recycler_view sits in the tree.
      id = R.id.smart_refresh_layout;
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      android.widget.TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_multiple_choice;
      android.widget.TextView tvMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleChoice == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      android.widget.TextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      android.widget.TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Every child was found. The cast requires the layout root to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new FragmentCategoryTagItemBinding((android.widget.LinearLayout) rootView, imgPlayAll, recyclerView, smartRefreshLayout, tvComplete, tvMultipleChoice, tvPlayAll, tvSort);
    }
    // Converts the numeric id to its full resource name, so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
