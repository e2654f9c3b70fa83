/*
 * Maps the activity_gift_wall_detail layout, which has a CoordinatorLayout root, onto eighteen
 * typed fields. inflate builds the tree from that layout and forwards the root to bind, which can
 * also wrap a root built elsewhere. bind resolves the eighteen views one by one in a fixed order
 * and throws, naming the first one it cannot find. Otherwise it casts the root and passes
 * everything to the private constructor, so every field of a returned binding refers to a found
 * view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qgame.animplayer.AnimView;

public final class ActivityGiftWallDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as AnimView, so the view under anim_view must be that class or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as RoundedImageView, so the layout must use that class for img_avatar for bind to
   * succeed.
   */
  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgTopBg;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as SmartRefreshLayout from the refresh library imported above, so bind requires the view
   * under smart_refresh_layout to be that class.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so the layout
   * must declare that class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvGiftLight;

  @NonNull
  public final AppCompatTextView tvGiftNum;

  @NonNull
  public final AppCompatTextView tvGiftRank;

  @NonNull
  public final AppCompatTextView tvGiftValueRank;

  @NonNull
  public final AppCompatTextView tvLightNum;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvNotLight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes views it has already checked to be non-null.
   */
  private ActivityGiftWallDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnimView animView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView imgAvatar,
      @NonNull AppCompatImageView imgTopBg, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHelp, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvGiftLight, @NonNull AppCompatTextView tvGiftNum,
      @NonNull AppCompatTextView tvGiftRank, @NonNull AppCompatTextView tvGiftValueRank,
      @NonNull AppCompatTextView tvLightNum, @NonNull AppCompatTextView tvNick,
      @NonNull AppCompatTextView tvNotLight, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.imgAvatar = imgAvatar;
    this.imgTopBg = imgTopBg;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvGiftLight = tvGiftLight;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftRank = tvGiftRank;
    this.tvGiftValueRank = tvGiftValueRank;
    this.tvLightNum = tvLightNum;
    this.tvNick = tvNick;
    this.tvNotLight = tvNotLight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftWallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftWallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the inflater uses parent only for layout params, and
    // addView below attaches the root when asked. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_gift_wall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftWallDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break jumps out of this labelled block past the return to the error code, leaving id at
    // the failed lookup. For example, if the first seven views are found but recyclerView is not,
    // the error names the recyclerView id and the ten later lookups are skipped.
    missingId: {
      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      RoundedImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      AppCompatImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // This id is written in camel case, R.id.recyclerView, unlike the snake-case ids around it,
      // so the layout must use exactly that name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_gift_light;
      AppCompatTextView tvGiftLight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLight == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      AppCompatTextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_rank;
      AppCompatTextView tvGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftRank == null) {
        break missingId;
      }

      id = R.id.tv_gift_value_rank;
      AppCompatTextView tvGiftValueRank = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValueRank == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      AppCompatTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_not_light;
      AppCompatTextView tvNotLight = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast throws ClassCastException for a root of another type, and only
      // after all eighteen lookups have succeeded.
      return new ActivityGiftWallDetailBinding((CoordinatorLayout) rootView, animView,
          appBarLayout, constraintLayout, imgAvatar, imgTopBg, ivBack, ivHelp, recyclerView,
          smartRefreshLayout, toolbar, tvGiftLight, tvGiftNum, tvGiftRank, tvGiftValueRank,
          tvLightNum, tvNick, tvNotLight, tvTitle);
    }
    // getResourceName returns the full name, for example com.solnobex.android.asmr:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Recovering from a layout that lacks one of these views means catching NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
