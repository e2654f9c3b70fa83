/*
 * Gives typed access to the header_pk_invite_user_list_layout views: one RecyclerView and two
 * AppCompatTextView titles under a ConstraintLayout root. Both inflate overloads end in bind,
 * which resolves the children by ID in a fixed order and throws on the first one it cannot find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class HeaderPkInviteUserListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pkRecordRecyclerView;

  @NonNull
  public final AppCompatTextView tvTitlePkRecord;

  @NonNull
  public final AppCompatTextView tvTitleRoom;

  private HeaderPkInviteUserListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pkRecordRecyclerView, @NonNull AppCompatTextView tvTitlePkRecord,
      @NonNull AppCompatTextView tvTitleRoom) {
    this.rootView = rootView;
    this.pkRecordRecyclerView = pkRecordRecyclerView;
    this.tvTitlePkRecord = tvTitlePkRecord;
    this.tvTitleRoom = tvTitleRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPkInviteUserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and false for
    // attachToParent keeps parent.addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPkInviteUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_pk_invite_user_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPkInviteUserListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the break carries exactly the ID that failed to the
    // error below. For example, if only tv_title_room is absent, the first two lookups succeed and
    // the message names tv_title_room.
    missingId: {
      id = R.id.pk_record_recycler_view;
      RecyclerView pkRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pkRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title_pk_record;
      AppCompatTextView tvTitlePkRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePkRecord == null) {
        break missingId;
      }

      id = R.id.tv_title_room;
      AppCompatTextView tvTitleRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRoom == null) {
        break missingId;
      }

      return new HeaderPkInviteUserListLayoutBinding((ConstraintLayout) rootView,
          pkRecordRecyclerView, tvTitlePkRecord, tvTitleRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
