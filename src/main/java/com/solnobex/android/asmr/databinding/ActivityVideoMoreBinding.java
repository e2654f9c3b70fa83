/*
 * Binds the activity_video_more layout: an included layout wrapped by its own
 * LayoutMaybeYouLikeBinding, plus a RecyclerView and a title bar. inflate builds the tree and
 * calls bind. bind finds layout_root and hands that view to LayoutMaybeYouLikeBinding.bind, then
 * finds the other two views and constructs the binding. A missing id checked here ends bind with a
 * NullPointerException naming it.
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
import com.dratavan.erban.base.TitleBar;

public final class ActivityVideoMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Holds the binding made for the included layout, rather than the View found under layout_root.
   */
  @NonNull
  public final LayoutMaybeYouLikeBinding layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewVideo;

  @NonNull
  public final TitleBar titleBar;

  private ActivityVideoMoreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutMaybeYouLikeBinding layoutRoot, @NonNull RecyclerView recyclerViewVideo,
      @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.layoutRoot = layoutRoot;
    this.recyclerViewVideo = recyclerViewVideo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_more, parent, false);
    // The root is attached here, before bind, only when attachToParent is true; the inflate call
    // above passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layout_root;
      // Looked up as a plain View because only the nested bind uses it, and no View field keeps
      // it.
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view_video and title_bar are checked. If one of those
      // is missing, it has already run when the exception is thrown.
      LayoutMaybeYouLikeBinding binding_layoutRoot = LayoutMaybeYouLikeBinding.bind(layoutRoot);

      id = R.id.recycler_view_video;
      RecyclerView recyclerViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityVideoMoreBinding((ConstraintLayout) rootView, binding_layoutRoot,
          recyclerViewVideo, titleBar);
    }
    // Only the three ids checked in this method can reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
