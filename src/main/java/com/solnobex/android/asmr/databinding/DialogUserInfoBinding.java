/*
 * Holds typed references to the views of the user info dialog layout, so callers can reach them
 * without doing their own id lookups. A binding is built in one of two ways. The inflate methods
 * turn the layout resource into a view tree and hand its root to bind, or bind is called directly
 * on a tree that already exists. bind looks up each required child by id, throws at the first one
 * that is absent, and otherwise passes them all to the private constructor, which stores them in
 * public final fields. Two further views are looked up inside the constructor itself and are not
 * part of that required check.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.widget.HeadWearView;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the one view
 * tree it was bound to and must be rebuilt if that tree is replaced.
 */
public final class DialogUserInfoBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree; kept private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout relationLayout;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final Space frameSpace;

  @NonNull
  public final Group group;

  @NonNull
  public final Group groupMedal;

  @NonNull
  public final Placeholder guideline;

  @NonNull
  public final ImageView medalImage;

  @NonNull
  public final ImageView nobleImage;

  @NonNull
  public final ImageView iv101;

  @NonNull
  public final HeadWearView avatarHeadWear;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final ImageView famousFrame;

  /**
   * Bound from the iv_gender id but typed as a TextView, so only TextView methods are available on
   * it.
   */
  @NonNull
  public final TextView gender;

  @NonNull
  public final AppCompatImageView goodNumber;

  @NonNull
  public final AppCompatImageView ivNewUser;

  @NonNull
  public final ImageView nobleTop;

  @NonNull
  public final ImageView relationMore;

  @NonNull
  public final ImageView roomCard;

  /**
   * Bound from the iv_tag id; tagRecycler is a separate RecyclerView and not related to this
   * field.
   */
  @NonNull
  public final ImageView tag;

  @NonNull
  public final AppCompatImageView userCharm;

  @NonNull
  public final AppCompatImageView userFamous;

  @NonNull
  public final AppCompatImageView userLevel;

  @NonNull
  public final AppCompatImageView userOfficial;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final LinearLayout gridButtonLayout;

  @NonNull
  public final LinearLayout layoutUserInfoBottom;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final ConstraintLayout medalInfoLayout;

  @NonNull
  public final ConstraintLayout nobleInfoLayout;

  @NonNull
  public final RecyclerView recyclerViewMic;

  @NonNull
  public final RecyclerView tagRecycler;

  @NonNull
  public final RecyclerView relationRecycler;

  @NonNull
  public final Space spaceContentEnd;

  @NonNull
  public final Space spaceContentStart;

  @NonNull
  public final TextView erbanId;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView medalLevel;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView tvNoble;

  @NonNull
  public final TextView nobleLevel;

  @NonNull
  public final TextView relation;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView userInfoPageButton;

  @NonNull
  public final View vBgHeader;

  /**
   * Unlike the fields above, this and honorTitle are not passed in by bind but found by id in the
   * constructor, so a layout without these ids still binds.
   */
  @NonNull
  public final android.view.View headerBackground;

  @NonNull
  public final android.widget.TextView honorTitle;

  /**
   * Only bind calls this, after it has confirmed each argument is non-null. The parameter names
   * follow the layout ids (clContent, tvNick and so on) while the fields use other names, so the
   * assignments below are the only map between the two.
   */
  private DialogUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRelation, @NonNull FlexboxLayout flexbox,
      @NonNull Space frameSpace, @NonNull Group group, @NonNull Group groupMedal,
      @NonNull Placeholder guideline, @NonNull ImageView imgMedal, @NonNull ImageView imgNoble,
      @NonNull ImageView iv101, @NonNull HeadWearView ivAvatarHeadWear,
      @NonNull AppCompatImageView ivBadge, @NonNull ImageView ivFamousFrame,
      @NonNull TextView ivGender, @NonNull AppCompatImageView ivGoodNumber,
      @NonNull AppCompatImageView ivNewUser, @NonNull ImageView ivNobleTop,
      @NonNull ImageView ivRelationMore, @NonNull ImageView ivRoomCard, @NonNull ImageView ivTag,
      @NonNull AppCompatImageView ivUserCharm, @NonNull AppCompatImageView ivUserFamous,
      @NonNull AppCompatImageView ivUserLevel, @NonNull AppCompatImageView ivUserOfficial,
      @NonNull ImageView ivVip, @NonNull LinearLayout layoutGridButton,
      @NonNull LinearLayout layoutUserInfoBottom, @NonNull LinearLayout llBottomButtons,
      @NonNull LinearLayout llIcon, @NonNull ConstraintLayout medalInfoLayout,
      @NonNull ConstraintLayout nobleInfoLayout, @NonNull RecyclerView recyclerViewMic,
      @NonNull RecyclerView recyclerViewTag, @NonNull RecyclerView rvRelation,
      @NonNull Space spaceContentEnd, @NonNull Space spaceContentStart,
      @NonNull TextView tvErbanId, @NonNull TextView tvFollow, @NonNull TextView tvMedal,
      @NonNull TextView tvMedalLevel, @NonNull TextView tvNick, @NonNull TextView tvNoble,
      @NonNull TextView tvNobleLevel, @NonNull TextView tvRelation, @NonNull TextView tvReport,
      @NonNull TextView userInfoPageBtn, @NonNull View vBgHeader) {
    this.rootView = rootView;
    // Searched under the root given to the constructor; the field keeps whatever findChildViewById
    // returns, and no lookup failure here stops the binding from being built.
    this.headerBackground = ViewBindings.findChildViewById(rootView, R.id.header_background);
    this.honorTitle = ViewBindings.findChildViewById(rootView, R.id.honor_title);
    this.avatar = avatar;
    this.contentLayout = clContent;
    this.relationLayout = clRelation;
    this.flexbox = flexbox;
    this.frameSpace = frameSpace;
    this.group = group;
    this.groupMedal = groupMedal;
    this.guideline = guideline;
    this.medalImage = imgMedal;
    this.nobleImage = imgNoble;
    this.iv101 = iv101;
    this.avatarHeadWear = ivAvatarHeadWear;
    this.ivBadge = ivBadge;
    this.famousFrame = ivFamousFrame;
    // The iv_gender view lands in gender; like most assignments here, the field name drops the iv
    // or tv prefix of its id.
    this.gender = ivGender;
    this.goodNumber = ivGoodNumber;
    this.ivNewUser = ivNewUser;
    this.nobleTop = ivNobleTop;
    this.relationMore = ivRelationMore;
    this.roomCard = ivRoomCard;
    this.tag = ivTag;
    this.userCharm = ivUserCharm;
    this.userFamous = ivUserFamous;
    this.userLevel = ivUserLevel;
    this.userOfficial = ivUserOfficial;
    this.vip = ivVip;
    this.gridButtonLayout = layoutGridButton;
    this.layoutUserInfoBottom = layoutUserInfoBottom;
    this.bottomButtonsLayout = llBottomButtons;
    this.llIcon = llIcon;
    this.medalInfoLayout = medalInfoLayout;
    this.nobleInfoLayout = nobleInfoLayout;
    this.recyclerViewMic = recyclerViewMic;
    this.tagRecycler = recyclerViewTag;
    this.relationRecycler = rvRelation;
    this.spaceContentEnd = spaceContentEnd;
    this.spaceContentStart = spaceContentStart;
    this.erbanId = tvErbanId;
    this.follow = tvFollow;
    this.tvMedal = tvMedal;
    this.medalLevel = tvMedalLevel;
    this.nick = tvNick;
    this.tvNoble = tvNoble;
    this.nobleLevel = tvNobleLevel;
    this.relation = tvRelation;
    this.report = tvReport;
    this.userInfoPageButton = userInfoPageBtn;
    this.vBgHeader = vBgHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root are not resolved
   * against any container and nothing is attached; the caller must place getRoot itself.
   */
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view.
   */
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout parameters suited to that parent. The attach happens separately
    // below, so bind runs on the inflated root rather than on the parent, which an attaching
    // inflate would return instead.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before bind runs, so if a required view is
      // missing the root stays attached when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-built view tree, for example one inflated elsewhere. rootView must
   * contain every id checked below and must be a ConstraintLayout, or an exception results.
   */
  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // id always holds the id of the lookup in progress. Breaking out of this labeled block skips
    // the return and lands on the error path, where id names the view that was not found. Example:
    // if avatar is found but cl_content is not, the break after that lookup leaves id at the
    // cl_content id, and the message names it.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null rather than throwing when nothing matches; each null test relies
      // on that. If rootView is not a ViewGroup every lookup finds nothing, so the avatar id is
      // the one reported.
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_relation;
      ConstraintLayout clRelation = ViewBindings.findChildViewById(rootView, id);
      if (clRelation == null) {
        break missingId;
      }

      id = R.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.frameSpace;
      Space frameSpace = ViewBindings.findChildViewById(rootView, id);
      if (frameSpace == null) {
        break missingId;
      }

      // group and group_medal are ConstraintLayout Group helpers that control the visibility of
      // the views they reference. They are still required here like any other child.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_medal;
      Group groupMedal = ViewBindings.findChildViewById(rootView, id);
      if (groupMedal == null) {
        break missingId;
      }

      // The guideline id resolves to a Placeholder here, so the layout element with this id must
      // be a Placeholder or a subclass, whatever its name suggests.
      id = R.id.guideline;
      Placeholder guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_medal;
      ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.img_noble;
      ImageView imgNoble = ViewBindings.findChildViewById(rootView, id);
      if (imgNoble == null) {
        break missingId;
      }

      id = R.id.iv_101;
      ImageView iv101 = ViewBindings.findChildViewById(rootView, id);
      if (iv101 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_head_wear;
      // The found view is cast to HeadWearView on assignment, so the layout element with this id
      // must be that class or a subclass, or a ClassCastException is thrown here instead of the
      // missing-view error.
      HeadWearView ivAvatarHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarHeadWear == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      AppCompatImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivFamousFrame;
      ImageView ivFamousFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFamousFrame == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      // The found view is cast to TextView on assignment; if iv_gender in the layout is some other
      // view type, a ClassCastException is thrown here rather than the missing-view error.
      TextView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_good_number;
      AppCompatImageView ivGoodNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodNumber == null) {
        break missingId;
      }

      id = R.id.iv_new_user;
      AppCompatImageView ivNewUser = ViewBindings.findChildViewById(rootView, id);
      if (ivNewUser == null) {
        break missingId;
      }

      id = R.id.iv_noble_top;
      ImageView ivNobleTop = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleTop == null) {
        break missingId;
      }

      id = R.id.iv_relation_more;
      ImageView ivRelationMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationMore == null) {
        break missingId;
      }

      id = R.id.iv_room_card;
      ImageView ivRoomCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCard == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_user_charm;
      AppCompatImageView ivUserCharm = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCharm == null) {
        break missingId;
      }

      id = R.id.iv_user_famous;
      AppCompatImageView ivUserFamous = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFamous == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      AppCompatImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.iv_user_official;
      AppCompatImageView ivUserOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivUserOfficial == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_grid_button;
      LinearLayout layoutGridButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridButton == null) {
        break missingId;
      }

      id = R.id.layout_user_info_bottom;
      LinearLayout layoutUserInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_buttons;
      LinearLayout llBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtons == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.medalInfoLayout;
      ConstraintLayout medalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalInfoLayout == null) {
        break missingId;
      }

      id = R.id.nobleInfoLayout;
      ConstraintLayout nobleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleInfoLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_mic;
      RecyclerView recyclerViewMic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMic == null) {
        break missingId;
      }

      id = R.id.recycler_view_tag;
      RecyclerView recyclerViewTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = R.id.rv_relation;
      RecyclerView rvRelation = ViewBindings.findChildViewById(rootView, id);
      if (rvRelation == null) {
        break missingId;
      }

      id = R.id.space_content_end;
      Space spaceContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentEnd == null) {
        break missingId;
      }

      id = R.id.space_content_start;
      Space spaceContentStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentStart == null) {
        break missingId;
      }

      id = R.id.tv_erban_id;
      TextView tvErbanId = ViewBindings.findChildViewById(rootView, id);
      if (tvErbanId == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_level;
      TextView tvMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalLevel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_noble;
      TextView tvNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoble == null) {
        break missingId;
      }

      id = R.id.tv_noble_level;
      TextView tvNobleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleLevel == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.user_info_page_btn;
      TextView userInfoPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPageBtn == null) {
        break missingId;
      }

      id = R.id.v_bg_header;
      // Typed as plain View, so any view with this id passes. This is the last required check;
      // reaching the return below means each lookup found a view.
      View vBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vBgHeader == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that holds all the ids but is
      // not a ConstraintLayout fails here with a ClassCastException, not with the missing-view
      // error.
      return new DialogUserInfoBinding((ConstraintLayout) rootView, avatar, clContent, clRelation,
          flexbox, frameSpace, group, groupMedal, guideline, imgMedal, imgNoble, iv101,
          ivAvatarHeadWear, ivBadge, ivFamousFrame, ivGender, ivGoodNumber, ivNewUser, ivNobleTop,
          ivRelationMore, ivRoomCard, ivTag, ivUserCharm, ivUserFamous, ivUserLevel, ivUserOfficial,
          ivVip, layoutGridButton, layoutUserInfoBottom, llBottomButtons, llIcon, medalInfoLayout,
          nobleInfoLayout, recyclerViewMic, recyclerViewTag, rvRelation, spaceContentEnd,
          spaceContentStart, tvErbanId, tvFollow, tvMedal, tvMedalLevel, tvNick, tvNoble,
          tvNobleLevel, tvRelation, tvReport, userInfoPageBtn, vBgHeader);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns the
    // integer into a readable name of the form package:type/entry, and it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message because later lookups never run, so fixing
    // one missing view may expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
