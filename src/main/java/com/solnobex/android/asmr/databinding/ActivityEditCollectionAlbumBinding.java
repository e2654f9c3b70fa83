/*
 * Wraps the activity_edit_collection_album layout, whose root is a ConstraintLayout, in an object
 * with one typed reference per required child: a switch, a title bar, three text views and a plain
 * View. The inflate overloads build the view tree and hand it to bind, which can also be called
 * directly on an existing tree. bind resolves every child by id before it calls the private
 * constructor, so an instance never exists with a view left unset.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public final class ActivityEditCollectionAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Capitalised, unlike the other fields and unlike the switchOpen parameter that sets it, so
   * callers must use this exact spelling.
   */
  @NonNull
  public final IOSSwitchView SwitchOpen;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so only bind can create an instance, and only after all six lookups succeed.
   */
  private ActivityEditCollectionAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull IOSSwitchView switchOpen, @NonNull TitleBar titleBar, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.SwitchOpen = switchOpen;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCollectionAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attach set to false, so it can build the root's layout params
   * from parent without adding it. The manual addView below then attaches only when asked, and
   * that needs a non-null parent or it throws NullPointerException.
   */
  @NonNull
  public static ActivityEditCollectionAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_collection_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCollectionAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switch_open;
      IOSSwitchView switchOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityEditCollectionAlbumBinding((ConstraintLayout) rootView, switchOpen,
          titleBar, tvName, tvStatus, tvTitle, viewLine);
    }
    // Reached only by a break, with id holding the lookup that failed. If tv_name is absent, the
    // later tv_title and view_line lookups never run and the message names tv_name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
