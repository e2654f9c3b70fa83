/*
 * Holds typed references to the views of layout_home_recommend_media, and only bind builds
 * instances. Both inflate overloads inflate that layout and pass its root to bind. Bind searches
 * under the root for each child by id in a fixed order, ending with right_avatar_flow, and throws
 * a NullPointerException naming the first id it cannot find. The root is cast to ConstraintLayout
 * only in the final constructor call, so a missing child is reported before a root of the wrong
 * type would be. The root is reached only through getRoot, because no public field refers to it.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.rollviewpager.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.widget.coverflow.RecyclerCoverFlow;

/**
 * Typed handles to the views of R.layout.layout_home_recommend_media. The root and all 26 child
 * fields are set once, by bind, and are non-null.
 */
public final class LayoutHomeRecommendMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the same view that bind searched for children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupHead;

  @NonNull
  public final Group loveGroup;

  @NonNull
  public final RoundedImageView centerAvatar;

  @NonNull
  public final RoundedImageView leftAvatar;

  @NonNull
  public final RoundedImageView rightAvatar;

  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final ImageView lidImage;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final ImageView starsImage;

  @NonNull
  public final RecyclerView livingRoomList;

  @NonNull
  public final ProgressBar playingProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RollPagerView rollView;

  @NonNull
  public final RoundedImageView roundImgLeft;

  @NonNull
  public final RoundedImageView roundImgRight;

  @NonNull
  public final RecyclerView gameRoomList;

  /**
   * Typed as RecyclerCoverFlow, while rightAvatarFlow below is a plain RecyclerView. The two come
   * from different ids, rv_right_avatar and right_avatar_flow.
   */
  @NonNull
  public final RecyclerCoverFlow rvRightAvatar;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView choosingInterestsText;

  @NonNull
  public final TextView tvLeftMatch;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView rightNumberText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLeftTitle;

  @NonNull
  public final View viewRightTitle;

  /**
   * Written with a fully qualified name for the same RecyclerView type used elsewhere. It is the
   * last constructor parameter and the last view bind looks up.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rightAvatarFlow;

  /**
   * Private, so only bind builds instances. Several parameters keep their id-based names and are
   * stored under other field names, for example groupLove into loveGroup, imgAvatarCenter into
   * centerAvatar and rvGameRoom into gameRoomList.
   */
  private LayoutHomeRecommendMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupHead, @NonNull Group groupLove, @NonNull RoundedImageView imgAvatarCenter,
      @NonNull RoundedImageView imgAvatarLeft, @NonNull RoundedImageView imgAvatarRight,
      @NonNull ImageView imgBox, @NonNull ImageView imgLid, @NonNull ImageView imgLight,
      @NonNull ImageView imgStars, @NonNull RecyclerView livingRoomRecyclerView,
      @NonNull ProgressBar playingProgress, @NonNull RecyclerView recyclerView,
      @NonNull RollPagerView rollView, @NonNull RoundedImageView roundImgLeft,
      @NonNull RoundedImageView roundImgRight, @NonNull RecyclerView rvGameRoom,
      @NonNull RecyclerCoverFlow rvRightAvatar, @NonNull TextView tvChange,
      @NonNull TextView tvChoosingInterests, @NonNull TextView tvLeftMatch,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightNumber, @NonNull TextView tvTitle,
      @NonNull View viewLeftTitle, @NonNull View viewRightTitle,
      @NonNull RecyclerView rightAvatarFlow) {
    this.rootView = rootView;
    // Assigned out of parameter order, which has no effect because each field is set exactly once
    // here.
    this.rightAvatarFlow = rightAvatarFlow;
    this.groupHead = groupHead;
    this.loveGroup = groupLove;
    this.centerAvatar = imgAvatarCenter;
    this.leftAvatar = imgAvatarLeft;
    this.rightAvatar = imgAvatarRight;
    this.boxImage = imgBox;
    this.lidImage = imgLid;
    this.lightImage = imgLight;
    this.starsImage = imgStars;
    this.livingRoomList = livingRoomRecyclerView;
    this.playingProgress = playingProgress;
    this.recyclerView = recyclerView;
    this.rollView = rollView;
    this.roundImgLeft = roundImgLeft;
    this.roundImgRight = roundImgRight;
    this.gameRoomList = rvGameRoom;
    this.rvRightAvatar = rvRightAvatar;
    this.changeText = tvChange;
    this.choosingInterestsText = tvChoosingInterests;
    this.tvLeftMatch = tvLeftMatch;
    this.tvLeftTitle = tvLeftTitle;
    this.rightNumberText = tvRightNumber;
    this.tvTitle = tvTitle;
    this.viewLeftTitle = viewLeftTitle;
    this.viewRightTitle = viewRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static LayoutHomeRecommendMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecommendMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent. It
    // still returns the inflated root itself, which bind needs as its search root.
    View root = inflater.inflate(R.layout.layout_home_recommend_media, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. A root of another type can pass every lookup yet still
   * fail with ClassCastException at the constructor call.
   */
  @NonNull
  public static LayoutHomeRecommendMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that failed. The
    // code after the block runs only on such a break.
    missingId: {
      // The order decides which id is reported. If group_love and tv_title are both missing,
      // group_head is found, group_love fails next, and the message names group_love; tv_title is
      // never looked up.
      id = R.id.group_head;
      Group groupHead = ViewBindings.findChildViewById(rootView, id);
      if (groupHead == null) {
        break missingId;
      }

      id = R.id.group_love;
      Group groupLove = ViewBindings.findChildViewById(rootView, id);
      if (groupLove == null) {
        break missingId;
      }

      id = R.id.img_avatar_center;
      RoundedImageView imgAvatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarCenter == null) {
        break missingId;
      }

      id = R.id.img_avatar_left;
      RoundedImageView imgAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarLeft == null) {
        break missingId;
      }

      id = R.id.img_avatar_right;
      RoundedImageView imgAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarRight == null) {
        break missingId;
      }

      id = R.id.img_box;
      ImageView imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.img_lid;
      ImageView imgLid = ViewBindings.findChildViewById(rootView, id);
      if (imgLid == null) {
        break missingId;
      }

      id = R.id.img_light;
      ImageView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.img_stars;
      ImageView imgStars = ViewBindings.findChildViewById(rootView, id);
      if (imgStars == null) {
        break missingId;
      }

      id = R.id.living_room_recycler_view;
      RecyclerView livingRoomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (livingRoomRecyclerView == null) {
        break missingId;
      }

      id = R.id.playing_progress;
      ProgressBar playingProgress = ViewBindings.findChildViewById(rootView, id);
      if (playingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roll_view;
      RollPagerView rollView = ViewBindings.findChildViewById(rootView, id);
      if (rollView == null) {
        break missingId;
      }

      id = R.id.round_img_left;
      RoundedImageView roundImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (roundImgLeft == null) {
        break missingId;
      }

      id = R.id.round_img_right;
      RoundedImageView roundImgRight = ViewBindings.findChildViewById(rootView, id);
      if (roundImgRight == null) {
        break missingId;
      }

      id = R.id.rv_game_room;
      RecyclerView rvGameRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvGameRoom == null) {
        break missingId;
      }

      // Assigned as RecyclerCoverFlow. Because findChildViewById is generic, a view of another
      // class under this id fails with ClassCastException here instead of reaching the null check.
      id = R.id.rv_right_avatar;
      RecyclerCoverFlow rvRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_choosing_interests;
      TextView tvChoosingInterests = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosingInterests == null) {
        break missingId;
      }

      id = R.id.tv_left_match;
      TextView tvLeftMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMatch == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_number;
      TextView tvRightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_left_title;
      View viewLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftTitle == null) {
        break missingId;
      }

      id = R.id.view_right_title;
      View viewRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewRightTitle == null) {
        break missingId;
      }

      // Looked up last, after view_right_title, so its absence is reported only when all 25
      // earlier views are present.
      id = R.id.right_avatar_flow;
      RecyclerView rightAvatarFlow = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarFlow == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed, and this cast is the one place where the root's
      // type is checked.
      return new LayoutHomeRecommendMediaBinding((ConstraintLayout) rootView, groupHead, groupLove,
          imgAvatarCenter, imgAvatarLeft, imgAvatarRight, imgBox, imgLid, imgLight, imgStars,
          livingRoomRecyclerView, playingProgress, recyclerView, rollView, roundImgLeft,
          roundImgRight, rvGameRoom, rvRightAvatar, tvChange, tvChoosingInterests, tvLeftMatch,
          tvLeftTitle, tvRightNumber, tvTitle, viewLeftTitle, viewRightTitle, rightAvatarFlow);
    }
    // Converts the failing id to its full resource name for the message. Resources.getResourceName
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
