/*
 * Binds the dialog_room_operation layout: inflate builds the tree and passes its root to bind,
 * which checks eight children by id (three RecyclerViews, three TextViews and two plain Views) and
 * stores them with the LinearLayout root. The root is exposed twice, through getRoot and as
 * container, and both refer to the same LinearLayout. If any child is absent, bind throws
 * NullPointerException with that child's resource name, so a constructed binding holds no null
 * view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRoomOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is not looked up by id; bind takes it directly from the root view, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvBottomOptList;

  @NonNull
  public final RecyclerView rvOptList;

  @NonNull
  public final RecyclerView rvTopOptList;

  @NonNull
  public final TextView tvActivitiesCenter;

  @NonNull
  public final TextView tvRoomMode;

  @NonNull
  public final TextView tvToolkit;

  @NonNull
  public final View vLineOne;

  @NonNull
  public final View vLineTwo;

  private DialogRoomOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView rvBottomOptList,
      @NonNull RecyclerView rvOptList, @NonNull RecyclerView rvTopOptList,
      @NonNull TextView tvActivitiesCenter, @NonNull TextView tvRoomMode,
      @NonNull TextView tvToolkit, @NonNull View vLineOne, @NonNull View vLineTwo) {
    this.rootView = rootView;
    this.container = container;
    this.rvBottomOptList = rvBottomOptList;
    this.rvOptList = rvOptList;
    this.rvTopOptList = rvTopOptList;
    this.tvActivitiesCenter = tvActivitiesCenter;
    this.tvRoomMode = tvRoomMode;
    this.tvToolkit = tvToolkit;
    this.vLineOne = vLineOne;
    this.vLineTwo = vLineTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only to derive layout params. The view joins the parent
   * only when attachToParent is true, and then parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogRoomOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomOperationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each assigns id first, so a break reports the earliest
    // missing child. For example, if rv_bottom_opt_list is found but rv_opt_list is not, id stays
    // at rv_opt_list, that name is reported, and later ids are never checked.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rv_bottom_opt_list;
      RecyclerView rvBottomOptList = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomOptList == null) {
        break missingId;
      }

      id = R.id.rv_opt_list;
      RecyclerView rvOptList = ViewBindings.findChildViewById(rootView, id);
      if (rvOptList == null) {
        break missingId;
      }

      id = R.id.rv_top_opt_list;
      RecyclerView rvTopOptList = ViewBindings.findChildViewById(rootView, id);
      if (rvTopOptList == null) {
        break missingId;
      }

      id = R.id.tv_activities_center;
      TextView tvActivitiesCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesCenter == null) {
        break missingId;
      }

      id = R.id.tv_room_mode;
      TextView tvRoomMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMode == null) {
        break missingId;
      }

      id = R.id.tv_toolkit;
      TextView tvToolkit = ViewBindings.findChildViewById(rootView, id);
      if (tvToolkit == null) {
        break missingId;
      }

      id = R.id.v_line_one;
      View vLineOne = ViewBindings.findChildViewById(rootView, id);
      if (vLineOne == null) {
        break missingId;
      }

      id = R.id.v_line_two;
      View vLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (vLineTwo == null) {
        break missingId;
      }

      return new DialogRoomOperationBinding((LinearLayout) rootView, container, rvBottomOptList,
          rvOptList, rvTopOptList, tvActivitiesCenter, tvRoomMode, tvToolkit, vLineOne, vLineTwo);
    }
    // The name reads "package:type/entry", for example "com.solnobex.android.asmr:id/tv_toolkit"
    // when tv_toolkit is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
