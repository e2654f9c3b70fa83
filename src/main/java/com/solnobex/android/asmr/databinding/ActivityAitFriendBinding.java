/*
 * View binding for a layout with a fragment container, a title bar and a search row. bind fetches
 * five required children by id, and the constructor keeps them beside the ConstraintLayout root.
 * Inflation goes through bind, so a missing child fails at once with an exception naming its id
 * instead of leaving a null field.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityAitFriendBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The FragmentContainerView is only a host view; this binding does not choose or add any
   * fragment.
   */
  @NonNull
  public final FragmentContainerView friendFragmentContainer;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView labelText;

  /**
   * Looked up from view_search, so that view must be an EditText or a subclass for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final EditText searchInput;

  private ActivityAitFriendBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FragmentContainerView friendFragmentContainer, @NonNull ImageView searchImage,
      @NonNull TitleBar titleBar, @NonNull TextView labelText, @NonNull EditText searchInput) {
    this.rootLayout = rootLayout;
    this.friendFragmentContainer = friendFragmentContainer;
    this.searchImage = searchImage;
    this.titleBar = titleBar;
    this.labelText = labelText;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAitFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAitFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so passing attachToParent true with a null
    // parent throws when addView runs.
    View root = inflater.inflate(R.layout.activity_ait_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAitFriendBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; on a break it is the id reported in the exception.
    int id;
    missingId: {
      id = R.id.fcv_friend;
      FragmentContainerView friendFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Example: if title_bar is absent, the lookups for fcv_friend and iv_search have already
      // passed. id now equals R.id.title_bar, and the break reports title_bar as missing.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.view_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only fits a layout whose top view is
      // that class.
      return new ActivityAitFriendBinding((ConstraintLayout) rootView, friendFragmentContainer,
          searchImage, titleBar, labelText, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
