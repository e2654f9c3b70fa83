/*
 * Holds direct references to the views of the activity_vip layout, so callers can use them without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each of the 21 child views by id in a fixed order and passes them all to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so an instance exists only when every view was
 * found. All fields are final once construction finishes.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.rollviewpager.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAliCheck;

  @NonNull
  public final AppCompatImageView imgWxCheck;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Filled from the view with id name_tv; the field name differs from both the id and the
   * constructor parameter.
   */
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Filled from the view with id open_vip_btn, under a different field name.
   */
  @NonNull
  public final AppCompatTextView openVipButton;

  @NonNull
  public final AppCompatTextView remindDay;

  @NonNull
  public final RollPagerView rpvBanner;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final RecyclerView rvVipItem;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAliPay;

  @NonNull
  public final AppCompatTextView tvOpenVip;

  @NonNull
  public final AppCompatTextView tvPrivilege;

  @NonNull
  public final AppCompatTextView tvRechargeItemDesc;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvWxPay;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the same holds
   * for viewWxPay.
   */
  @NonNull
  public final View viewAliPay;

  @NonNull
  public final AppCompatImageView viewLine;

  @NonNull
  public final AppCompatImageView viewLinePay;

  @NonNull
  public final AppCompatImageView viewTopBackground;

  @NonNull
  public final View viewWxPay;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments are positional and many
   * share the type AppCompatTextView, so a swapped order would still compile but wire the wrong
   * view to a field.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAliCheck, @NonNull AppCompatImageView imgWxCheck,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView openVipBtn, @NonNull AppCompatTextView remindDay,
      @NonNull RollPagerView rpvBanner, @NonNull RecyclerView rvPrivilege,
      @NonNull RecyclerView rvVipItem, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvAliPay, @NonNull AppCompatTextView tvOpenVip,
      @NonNull AppCompatTextView tvPrivilege, @NonNull AppCompatTextView tvRechargeItemDesc,
      @NonNull AppCompatTextView tvRecommend, @NonNull AppCompatTextView tvWxPay,
      @NonNull View viewAliPay, @NonNull AppCompatImageView viewLine,
      @NonNull AppCompatImageView viewLinePay, @NonNull AppCompatImageView viewTopBackground,
      @NonNull View viewWxPay) {
    this.rootView = rootView;
    this.imgAliCheck = imgAliCheck;
    this.imgWxCheck = imgWxCheck;
    this.ivAvatar = ivAvatar;
    this.nameText = nameTv;
    this.openVipButton = openVipBtn;
    this.remindDay = remindDay;
    this.rpvBanner = rpvBanner;
    this.rvPrivilege = rvPrivilege;
    this.rvVipItem = rvVipItem;
    this.titleBar = titleBar;
    this.tvAliPay = tvAliPay;
    this.tvOpenVip = tvOpenVip;
    this.tvPrivilege = tvPrivilege;
    this.tvRechargeItemDesc = tvRechargeItemDesc;
    this.tvRecommend = tvRecommend;
    this.tvWxPay = tvWxPay;
    this.viewAliPay = viewAliPay;
    this.viewLine = viewLine;
    this.viewLinePay = viewLinePay;
    this.viewTopBackground = viewTopBackground;
    this.viewWxPay = viewWxPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used to add the inflated
   * root.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done below with addView, and bind therefore receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // With a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; otherwise the cast at the end throws
   * ClassCastException, and that happens only after all lookups succeed.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null. Control then
    // reaches the error path with id still naming the missing view; for example, a tree without
    // title_bar stops at the tenth lookup and reports that id.
    missingId: {
      id = R.id.img_ali_check;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // return is assigned to the declared type without an explicit cast.
      AppCompatImageView imgAliCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgAliCheck == null) {
        break missingId;
      }

      id = R.id.img_wx_check;
      AppCompatImageView imgWxCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgWxCheck == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.open_vip_btn;
      AppCompatTextView openVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (openVipBtn == null) {
        break missingId;
      }

      id = R.id.remind_day;
      AppCompatTextView remindDay = ViewBindings.findChildViewById(rootView, id);
      if (remindDay == null) {
        break missingId;
      }

      id = R.id.rpv_banner;
      RollPagerView rpvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rpvBanner == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.rv_vip_item;
      RecyclerView rvVipItem = ViewBindings.findChildViewById(rootView, id);
      if (rvVipItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay;
      AppCompatTextView tvAliPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      AppCompatTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_privilege;
      AppCompatTextView tvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_recharge_item_desc;
      AppCompatTextView tvRechargeItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_wx_pay;
      AppCompatTextView tvWxPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWxPay == null) {
        break missingId;
      }

      id = R.id.view_ali_pay;
      View viewAliPay = ViewBindings.findChildViewById(rootView, id);
      if (viewAliPay == null) {
        break missingId;
      }

      id = R.id.view_line;
      AppCompatImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_pay;
      AppCompatImageView viewLinePay = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePay == null) {
        break missingId;
      }

      id = R.id.view_top_background;
      AppCompatImageView viewTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBackground == null) {
        break missingId;
      }

      id = R.id.view_wx_pay;
      View viewWxPay = ViewBindings.findChildViewById(rootView, id);
      if (viewWxPay == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null.
      return new ActivityVipBinding((ConstraintLayout) rootView, imgAliCheck, imgWxCheck, ivAvatar,
          nameTv, openVipBtn, remindDay, rpvBanner, rvPrivilege, rvVipItem, titleBar, tvAliPay,
          tvOpenVip, tvPrivilege, tvRechargeItemDesc, tvRecommend, tvWxPay, viewAliPay, viewLine,
          viewLinePay, viewTopBackground, viewWxPay);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
