/*
 * View binding for a layout holding a search field, clear and back icons and a RecyclerView.
 * inflate builds the layout unattached, optionally adds it to a parent, and hands it to bind. bind
 * looks up eight required children in a fixed order and stops at the first missing one, throwing
 * with its resource name. Otherwise it passes them with the root to the private constructor, which
 * only stores them in public final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class ActivityPkInviteUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvSearch;

  /**
   * viewHolder and viewSearch are typed as plain View, so a view of any class with these ids
   * passes the lookup.
   */
  @NonNull
  public final View viewHolder;

  @NonNull
  public final View viewSearch;

  private ActivityPkInviteUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearText,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEdit,
      @NonNull ImageView searchIcon, @NonNull TextView tvSearch, @NonNull View viewHolder,
      @NonNull View viewSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.tvSearch = tvSearch;
    this.viewHolder = viewHolder;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkInviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkInviteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false, so the inflater returns the layout root and bind receives it. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pk_invite_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkInviteUserListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id just tried. Example: if search_edit is missing, three lookups pass,
    // the fourth breaks, and the message names search_edit.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // succeed.
      return new ActivityPkInviteUserListBinding((ConstraintLayout) rootView, ivBack, ivClearText,
          recyclerView, searchEdit, searchIcon, tvSearch, viewHolder, viewSearch);
    }
    // Runs only after a break. The numeric id is turned into its resource name so the error names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
