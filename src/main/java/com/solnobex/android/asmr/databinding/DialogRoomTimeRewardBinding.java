/*
 * Holds typed references to the views of the dialog_room_time_reward layout, found once and kept
 * for the binding's lifetime. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or call bind on a view tree they already have. bind looks up
 * every required child id in a fixed order, and the first one it cannot find aborts the whole
 * binding with a NullPointerException naming that id, so a partly filled binding is never
 * returned. getRoot then hands back the root ConstraintLayout that bind was given.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogRoomTimeRewardBinding implements ViewBinding {
  /**
   * The root of the bound tree, the same object passed to bind, cast to ConstraintLayout; it is
   * private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each public view field below is final and set once in the constructor, so it points at the
   * view found during bind for as long as this binding lives; a freshly inflated copy of the
   * layout needs a new binding.
   */
  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgLevel1;

  @NonNull
  public final ImageView imgLevel2;

  @NonNull
  public final ImageView imgLevel3;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightBack;

  @NonNull
  public final ImageView imgTask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTask;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvRankContent;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewAvatar;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewMiddle;

  @NonNull
  public final View viewRank;

  @NonNull
  public final View viewTop;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just copies them into the fields in parameter order.
   */
  private DialogRoomTimeRewardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView avatarList, @NonNull RoundedImageView imgAvatar,
      @NonNull ImageView imgBack, @NonNull ImageView imgClose, @NonNull ImageView imgLeft,
      @NonNull ImageView imgLevel1, @NonNull ImageView imgLevel2, @NonNull ImageView imgLevel3,
      @NonNull ImageView imgRight, @NonNull ImageView imgRightBack, @NonNull ImageView imgTask,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewTask,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvLevel1,
      @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvRankContent,
      @NonNull TextView tvRankTitle, @NonNull TextView tvRule, @NonNull TextView tvRuleContent,
      @NonNull TextView tvTitle, @NonNull View viewAvatar, @NonNull View viewBottom,
      @NonNull View viewMiddle, @NonNull View viewRank, @NonNull View viewTop) {
    this.rootLayout = rootLayout;
    this.avatarList = avatarList;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgLeft = imgLeft;
    this.imgLevel1 = imgLevel1;
    this.imgLevel2 = imgLevel2;
    this.imgLevel3 = imgLevel3;
    this.imgRight = imgRight;
    this.imgRightBack = imgRightBack;
    this.imgTask = imgTask;
    this.recyclerView = recyclerView;
    this.recyclerViewTask = recyclerViewTask;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvRankContent = tvRankContent;
    this.tvRankTitle = tvRankTitle;
    this.tvRule = tvRule;
    this.tvRuleContent = tvRuleContent;
    this.tvTitle = tvTitle;
    this.viewAvatar = viewAvatar;
    this.viewBottom = viewBottom;
    this.viewMiddle = viewMiddle;
    this.viewRank = viewRank;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRoomTimeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTimeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the inflater returns the layout's own root
    // rather than the parent; passing parent still lets the root get layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_room_time_reward, parent, false);
    // Attaching by hand keeps root pointing at the layout root, which bind needs, and adds it as
    // the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimeRewardBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when a lookup fails, it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block: a successful pass reaches the return inside it, and any break jumps past that
    // return straight to the error code below.
    missingId: {
      id = R.id.avatar_list;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup, so such a root fails here on
      // the first id.
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      // The result type is inferred from the variable, so a view with this id that is not a
      // RoundedImageView raises a ClassCastException here rather than the missing-view error.
      RoundedImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_level_1;
      ImageView imgLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel1 == null) {
        break missingId;
      }

      id = R.id.img_level_2;
      ImageView imgLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel2 == null) {
        break missingId;
      }

      id = R.id.img_level_3;
      ImageView imgLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel3 == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right_back;
      ImageView imgRightBack = ViewBindings.findChildViewById(rootView, id);
      if (imgRightBack == null) {
        break missingId;
      }

      id = R.id.img_task;
      ImageView imgTask = ViewBindings.findChildViewById(rootView, id);
      if (imgTask == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_task;
      RecyclerView recyclerViewTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTask == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // As with every lookup here, only the absence of the view is reported by id; a view of the
      // wrong type fails with a cast error instead.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_level_1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level_2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_level_3;
      TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tv_rank_content;
      TextView tvRankContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRankContent == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_rule_content;
      TextView tvRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      // Declared as plain View, so a view of any type under this id passes; only its presence is
      // checked.
      View viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      id = R.id.view_rank;
      View viewRank = ViewBindings.findChildViewById(rootView, id);
      if (viewRank == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast of rootView can still throw a
      // ClassCastException if the root of the tree is not a ConstraintLayout.
      return new DialogRoomTimeRewardBinding((ConstraintLayout) rootView, avatarList, imgAvatar,
          imgBack, imgClose, imgLeft, imgLevel1, imgLevel2, imgLevel3, imgRight, imgRightBack,
          imgTask, recyclerView, recyclerViewTask, smartRefreshLayout, tvLevel1, tvLevel2, tvLevel3,
          tvRankContent, tvRankTitle, tvRule, tvRuleContent, tvTitle, viewAvatar, viewBottom,
          viewMiddle, viewRank, viewTop);
    }
    // getResourceName yields the full "package:type/entry" form, for example
    // "com.solnobex.android.asmr:id/img_task" when img_task is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the labeled block ends with an unconditional return, this line runs only after a
    // break, and the lookup order decides which id is reported when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
