/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a
 * SmartRefreshLayout. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id, wraps the included audio entry layout in a LayoutMineAudioEntryBinding,
 * and passes every result to the private constructor. If a required child is absent, bind throws a
 * NullPointerException naming that id's resource, so a caller gets either a fully populated
 * binding or none. Every field is assigned once in the constructor and is final, except
 * refreshRoot, which is private and never reassigned.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.rollviewpager.RollPagerView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.home.widget.HeadWearView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind stores the same SmartRefreshLayout object here and
   * in refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout refreshRoot;

  @NonNull
  public final FrameLayout arrowRightContainer;

  @NonNull
  public final ImageView arrowRight;

  /**
   * Binding for the included audio entry layout. bind builds it with
   * LayoutMineAudioEntryBinding.bind from the child view found under layout_audio_entry.
   */
  @NonNull
  public final LayoutMineAudioEntryBinding audioEntry;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RollPagerView bannerView;

  @NonNull
  public final TextView dynamic;

  @NonNull
  public final TextView dynamicLabel;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView fansLabel;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followLabel;

  @NonNull
  public final ImageView headerBackground;

  /**
   * Declared as plain View, as are the other panel, red point and space fields. bind therefore
   * accepts any view type under these ids, and callers get only View methods without casting.
   */
  @NonNull
  public final View headerPanel;

  @NonNull
  public final HeadWearView headerWear;

  @NonNull
  public final ImageView copyId;

  @NonNull
  public final ImageView levelCharm;

  @NonNull
  public final ImageView levelExperience;

  @NonNull
  public final TextView medal;

  @NonNull
  public final TextView medalLabel;

  @NonNull
  public final TextView myService;

  @NonNull
  public final TextView nick;

  @NonNull
  public final ImageView noble;

  @NonNull
  public final RecyclerView otherServiceList;

  @NonNull
  public final View othersServicePanel;

  @NonNull
  public final TextView othersService;

  @NonNull
  public final ImageView promotionVip;

  @NonNull
  public final ImageView promotionWallet;

  /**
   * The same object as refreshRoot. bind takes it by casting the root view, not by an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView serviceLevel;

  @NonNull
  public final TextView serviceLevelLabel;

  @NonNull
  public final ImageView serviceNoble;

  @NonNull
  public final TextView serviceNobleLabel;

  @NonNull
  public final View servicePanel;

  @NonNull
  public final ImageView serviceStore;

  @NonNull
  public final View storeRedPoint;

  @NonNull
  public final TextView serviceStoreLabel;

  @NonNull
  public final ImageView serviceTask;

  @NonNull
  public final TextView serviceTaskLabel;

  @NonNull
  public final View taskRedPoint;

  @NonNull
  public final View space;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView vip;

  @NonNull
  public final TextView vipDay;

  @NonNull
  public final ImageView vipBackground;

  @NonNull
  public final TextView vipLabel;

  /**
   * Filled from the constructor parameter wallet, which bind finds under tv_wallet.
   */
  @NonNull
  public final TextView walletAmount;

  @NonNull
  public final TextView walletLabel;

  @NonNull
  public final ImageView walletBackground;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each parameter is
   * non-null. Many neighbouring parameters share a type, such as runs of TextView or ImageView. A
   * swapped argument would still compile but would bind the wrong view, so the order in the call
   * must match this list exactly.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout refreshRoot,
      @NonNull FrameLayout arrowRightContainer, @NonNull ImageView arrowRight,
      @NonNull LayoutMineAudioEntryBinding audioEntry, @NonNull CircleImageView avatar,
      @NonNull RollPagerView bannerView, @NonNull TextView dynamic, @NonNull TextView dynamicLabel,
      @NonNull TextView fans, @NonNull TextView fansLabel, @NonNull TextView follow,
      @NonNull TextView followLabel, @NonNull ImageView headerBackground, @NonNull View headerPanel,
      @NonNull HeadWearView headerWear, @NonNull ImageView copyId, @NonNull ImageView levelCharm,
      @NonNull ImageView levelExperience, @NonNull TextView medal, @NonNull TextView medalLabel,
      @NonNull TextView myService, @NonNull TextView nick, @NonNull ImageView noble,
      @NonNull RecyclerView otherServiceList, @NonNull View othersServicePanel,
      @NonNull TextView othersService, @NonNull ImageView promotionVip,
      @NonNull ImageView promotionWallet, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull ImageView serviceLevel,
      @NonNull TextView serviceLevelLabel, @NonNull ImageView serviceNoble,
      @NonNull TextView serviceNobleLabel, @NonNull View servicePanel,
      @NonNull ImageView serviceStore, @NonNull View storeRedPoint,
      @NonNull TextView serviceStoreLabel, @NonNull ImageView serviceTask,
      @NonNull TextView serviceTaskLabel, @NonNull View taskRedPoint, @NonNull View space,
      @NonNull ImageView sign, @NonNull TextView userId, @NonNull TextView vip,
      @NonNull TextView vipDay, @NonNull ImageView vipBackground, @NonNull TextView vipLabel,
      @NonNull TextView wallet, @NonNull TextView walletLabel,
      @NonNull ImageView walletBackground) {
    this.refreshRoot = refreshRoot;
    this.arrowRightContainer = arrowRightContainer;
    this.arrowRight = arrowRight;
    this.audioEntry = audioEntry;
    this.avatar = avatar;
    this.bannerView = bannerView;
    this.dynamic = dynamic;
    this.dynamicLabel = dynamicLabel;
    this.fans = fans;
    this.fansLabel = fansLabel;
    this.follow = follow;
    this.followLabel = followLabel;
    this.headerBackground = headerBackground;
    this.headerPanel = headerPanel;
    this.headerWear = headerWear;
    this.copyId = copyId;
    this.levelCharm = levelCharm;
    this.levelExperience = levelExperience;
    this.medal = medal;
    this.medalLabel = medalLabel;
    this.myService = myService;
    this.nick = nick;
    this.noble = noble;
    this.otherServiceList = otherServiceList;
    this.othersServicePanel = othersServicePanel;
    this.othersService = othersService;
    this.promotionVip = promotionVip;
    this.promotionWallet = promotionWallet;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.serviceLevel = serviceLevel;
    this.serviceLevelLabel = serviceLevelLabel;
    this.serviceNoble = serviceNoble;
    this.serviceNobleLabel = serviceNobleLabel;
    this.servicePanel = servicePanel;
    this.serviceStore = serviceStore;
    this.storeRedPoint = storeRedPoint;
    this.serviceStoreLabel = serviceStoreLabel;
    this.serviceTask = serviceTask;
    this.serviceTaskLabel = serviceTaskLabel;
    this.taskRedPoint = taskRedPoint;
    this.space = space;
    this.sign = sign;
    this.userId = userId;
    this.vip = vip;
    this.vipDay = vipDay;
    this.vipBackground = vipBackground;
    this.vipLabel = vipLabel;
    // The parameter wallet is stored under the field name walletAmount.
    this.walletAmount = wallet;
    this.walletLabel = walletLabel;
    this.walletBackground = walletBackground;
  }

  /**
   * Returns the SmartRefreshLayout that was handed to bind, which is the same object exposed as
   * refreshLayout.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return refreshRoot;
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on null and
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without adding it.
    // The explicit addView below then adds it at most once.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_mine: every lookup searches its descendants, and it is
   * cast to SmartRefreshLayout. The cast comes after the first eighteen lookups. A root of the
   * wrong type therefore surfaces as ClassCastException only when all of those ids are found, and
   * otherwise as the missing-view NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the id just tried. Reaching the return at the end of the block means every
    // lookup succeeded. For example, if iv_avatar is absent, the first two lookups pass, id equals
    // R.id.iv_avatar at the break, and the message names that resource.
    missingId: {
      // Each step assigns id before searching. This is what leaves the failing id in place when
      // the block is exited.
      id = R.id.fl_arrow_right;
      // findChildViewById returns null when no descendant has the id. Its generic result is
      // assigned to the declared type, so a view of an incompatible class under this id fails with
      // ClassCastException, not with the missing-view error.
      FrameLayout arrowRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_header;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.iv_bg_vip;
      ImageView vipBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      id = R.id.iv_bg_wallet;
      ImageView walletBackground = ViewBindings.findChildViewById(rootView, id);
      if (walletBackground == null) {
        break missingId;
      }

      id = R.id.iv_copy_id;
      ImageView copyId = ViewBindings.findChildViewById(rootView, id);
      if (copyId == null) {
        break missingId;
      }

      id = R.id.iv_header_wear;
      HeadWearView headerWear = ViewBindings.findChildViewById(rootView, id);
      if (headerWear == null) {
        break missingId;
      }

      id = R.id.iv_level_charm;
      ImageView levelCharm = ViewBindings.findChildViewById(rootView, id);
      if (levelCharm == null) {
        break missingId;
      }

      id = R.id.iv_level_exper;
      ImageView levelExperience = ViewBindings.findChildViewById(rootView, id);
      if (levelExperience == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.iv_promotion_vip;
      ImageView promotionVip = ViewBindings.findChildViewById(rootView, id);
      if (promotionVip == null) {
        break missingId;
      }

      id = R.id.iv_promotion_wallet;
      ImageView promotionWallet = ViewBindings.findChildViewById(rootView, id);
      if (promotionWallet == null) {
        break missingId;
      }

      id = R.id.iv_service_level;
      ImageView serviceLevel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLevel == null) {
        break missingId;
      }

      id = R.id.iv_service_noble;
      ImageView serviceNoble = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoble == null) {
        break missingId;
      }

      id = R.id.iv_service_store;
      ImageView serviceStore = ViewBindings.findChildViewById(rootView, id);
      if (serviceStore == null) {
        break missingId;
      }

      id = R.id.iv_service_task;
      ImageView serviceTask = ViewBindings.findChildViewById(rootView, id);
      if (serviceTask == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View so that it can be handed to the nested
      // binding.
      id = R.id.layout_audio_entry;
      View layoutAudioEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioEntry == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception thrown inside
      // LayoutMineAudioEntryBinding.bind is not turned into a break and propagates unchanged.
      LayoutMineAudioEntryBinding audioEntry = LayoutMineAudioEntryBinding.bind(layoutAudioEntry);

      id = R.id.recycler_view_other_service;
      RecyclerView otherServiceList = ViewBindings.findChildViewById(rootView, id);
      if (otherServiceList == null) {
        break missingId;
      }

      // The root itself serves as refreshLayout, so no id is checked for it. If rootView is not a
      // SmartRefreshLayout, this line throws ClassCastException before any later id is searched.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // From here on, lookups run only when the root cast has succeeded.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView dynamic = ViewBindings.findChildViewById(rootView, id);
      if (dynamic == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_label;
      TextView dynamicLabel = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLabel == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.tv_fans_label;
      TextView fansLabel = ViewBindings.findChildViewById(rootView, id);
      if (fansLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.tv_follow_label;
      TextView followLabel = ViewBindings.findChildViewById(rootView, id);
      if (followLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_vip;
      TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_wallet;
      TextView walletLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletLabel == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.tv_medal_label;
      TextView medalLabel = ViewBindings.findChildViewById(rootView, id);
      if (medalLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_service;
      TextView myService = ViewBindings.findChildViewById(rootView, id);
      if (myService == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.tv_others_service;
      TextView othersService = ViewBindings.findChildViewById(rootView, id);
      if (othersService == null) {
        break missingId;
      }

      id = R.id.tv_service_level;
      TextView serviceLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_noble;
      TextView serviceNobleLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceNobleLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_store;
      TextView serviceStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_task;
      TextView serviceTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceTaskLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.tv_vip_day;
      TextView vipDay = ViewBindings.findChildViewById(rootView, id);
      if (vipDay == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The field bannerView is stored under the id user_regression_banner_view, so trace this
      // view by that id in the layout.
      id = R.id.user_regression_banner_view;
      RollPagerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The remaining ids are bound to fields typed as plain View, so only their presence matters,
      // not their class.
      id = R.id.v_header_panel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.v_others_service_panel;
      View othersServicePanel = ViewBindings.findChildViewById(rootView, id);
      if (othersServicePanel == null) {
        break missingId;
      }

      id = R.id.v_service_panel;
      View servicePanel = ViewBindings.findChildViewById(rootView, id);
      if (servicePanel == null) {
        break missingId;
      }

      id = R.id.v_store_red_point;
      View storeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (storeRedPoint == null) {
        break missingId;
      }

      id = R.id.v_task_red_point;
      View taskRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (taskRedPoint == null) {
        break missingId;
      }

      id = R.id.view_space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast again here and passed as refreshRoot, while refreshLayout holds the same
      // object from the earlier cast. Arguments follow the constructor's parameter order, not the
      // lookup order above.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, arrowRightContainer, arrowRight,
          audioEntry, avatar, bannerView, dynamic, dynamicLabel, fans, fansLabel, follow,
          followLabel, headerBackground, headerPanel, headerWear, copyId, levelCharm,
          levelExperience, medal, medalLabel, myService, nick, noble, otherServiceList,
          othersServicePanel, othersService, promotionVip, promotionWallet, refreshLayout,
          scrollView, serviceLevel, serviceLevelLabel, serviceNoble, serviceNobleLabel,
          servicePanel, serviceStore, storeRedPoint, serviceStoreLabel, serviceTask,
          serviceTaskLabel, taskRedPoint, space, sign, userId, vip, vipDay, vipBackground,
          vipLabel, wallet, walletLabel, walletBackground);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message. If the id cannot be resolved, it throws Resources.NotFoundException
    // instead, which replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
