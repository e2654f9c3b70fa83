/*
 * Turns the search screen layout into typed fields for its seventeen child views and its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind finds each child
 * by ID in a fixed order and throws a NullPointerException naming the first ID it cannot find. All
 * fields are final and set only by the private constructor, which bind calls after every lookup
 * has succeeded, so each field of a returned binding is non-null.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;
import com.solnobex.android.asmr.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * root holds the view passed to bind, cast to ConstraintLayout. Unlike the child fields it is
   * private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Group is a ConstraintLayout helper that applies visibility changes to every view it
   * references, so hiding it hides them all together.
   */
  @NonNull
  public final Group groupSearchHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSearchHistory;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LabelsView lvHotSearch;

  @NonNull
  public final RecyclerView ryInRoom;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvEntryRoom;

  @NonNull
  public final TextView tvLabelHotSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTextSearchHistory;

  /**
   * Typed only as View, so code that needs a specific subtype has to cast it.
   */
  @NonNull
  public final View viewHolder;

  @NonNull
  public final View viewSearch;

  /**
   * Private, so a binding can only be obtained through inflate or bind, and only after every view
   * has been found.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull Group groupSearchHistory, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearSearchHistory, @NonNull ImageView ivClearText,
      @NonNull LabelsView labelsView, @NonNull LabelsView lvHotSearch,
      @NonNull RecyclerView ryInRoom, @NonNull EditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull TextView tvEntryRoom, @NonNull TextView tvLabelHotSearch, @NonNull TextView tvSearch,
      @NonNull TextView tvTextSearchHistory, @NonNull View viewHolder, @NonNull View viewSearch) {
    this.root = root;
    this.clContainer = clContainer;
    this.fragmentContainer = fragmentContainer;
    this.groupSearchHistory = groupSearchHistory;
    this.ivBack = ivBack;
    this.ivClearSearchHistory = ivClearSearchHistory;
    this.ivClearText = ivClearText;
    this.labelsView = labelsView;
    this.lvHotSearch = lvHotSearch;
    this.ryInRoom = ryInRoom;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.tvEntryRoom = tvEntryRoom;
    this.tvLabelHotSearch = tvLabelHotSearch;
    this.tvSearch = tvSearch;
    this.tvTextSearchHistory = tvTextSearchHistory;
    this.viewHolder = viewHolder;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. A non-null parent still supplies the root's layout
    // parameters, and the root is attached by hand below only when requested.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its ID in id before searching, so when the block is left early id still
      // holds the ID of the view that was not found.
      id = R.id.cl_container;
      // findChildViewById searches the root's descendants for the ID and returns null, rather than
      // throwing, when no view has it.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        // Breaking out skips all remaining lookups. For example, if search_edit is missing, the
        // search stops there and the error names search_edit even if views checked later are also
        // missing.
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_search_history;
      Group groupSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchHistory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_history;
      ImageView ivClearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.labels_view;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.lv_hot_search;
      LabelsView lvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvHotSearch == null) {
        break missingId;
      }

      id = R.id.ry_in_room;
      RecyclerView ryInRoom = ViewBindings.findChildViewById(rootView, id);
      if (ryInRoom == null) {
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

      id = R.id.tv_entry_room;
      TextView tvEntryRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryRoom == null) {
        break missingId;
      }

      id = R.id.tv_label_hot_search;
      TextView tvLabelHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHotSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_text_search_history;
      TextView tvTextSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSearchHistory == null) {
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

      // The root is cast only here, after all lookups, so a root of the wrong type fails with
      // ClassCastException only once every child has been found.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clContainer, fragmentContainer,
          groupSearchHistory, ivBack, ivClearSearchHistory, ivClearText, labelsView, lvHotSearch,
          ryInRoom, searchEdit, searchIcon, tvEntryRoom, tvLabelHotSearch, tvSearch,
          tvTextSearchHistory, viewHolder, viewSearch);
    }
    // getResourceName returns the package:type/entry form of the ID, which points the message at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
