/*
 * Holds typed references to the views of the bottom gift dialog layout, so callers can reach each
 * widget without their own findViewById calls. The inflate methods inflate
 * R.layout.dialog_bottom_gift and hand the resulting root to bind. bind looks up each required
 * child by resource id and stops at the first one it cannot find. Only when every lookup succeeds
 * does bind call the private constructor, which stores the views in public final fields and does
 * two further lookups of its own. The root is cast to ConstraintLayout and stored twice, as
 * rootView for getRoot and as rootLayout.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.gift.dialog.PageIndicatorView;
import com.dratavan.erban.ui.widget.magicindicator.GiftIndicator;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so a
 * binding keeps the views that were found when it was created.
 */
public final class DialogBottomGiftBinding implements ViewBinding {
  /**
   * This is the same ConstraintLayout instance as rootLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSendMagic;

  @NonNull
  public final Button btnSendSingle;

  /**
   * Holds the view with id cl_dialog_bottom_gift, a child found under the root. It is not the root
   * itself, which is rootView.
   */
  @NonNull
  public final ConstraintLayout dialogBottomGiftContainer;

  /**
   * Holds the EditText with id et_gift_message.
   */
  @NonNull
  public final EditText giftMessage;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final GiftIndicator giftIndicator;

  /**
   * Typed as plain View, so bind accepts a view of any class with id gift_number_layout.
   */
  @NonNull
  public final View giftNumberLayout;

  @NonNull
  public final TextView giftNumberText;

  @NonNull
  public final ViewPager gridView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgLevelGift;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ImageView ivBackpack;

  @NonNull
  public final ImageView ivGiftBanner;

  @NonNull
  public final ImageView ivGiftBannerIcon;

  /**
   * Holds the ImageView with id iv_gift_number_options.
   */
  @NonNull
  public final ImageView ivNumberArrow;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNewUserDiscount;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutLoadFailed;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Set from the cast root in bind, so it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nick;

  /**
   * Holds the plain View with id view_nick_bg.
   */
  @NonNull
  public final View nickBg;

  @NonNull
  public final ProgressBar progressLevel;

  @NonNull
  public final ProgressBar progressLevelBetsSign;

  @NonNull
  public final RollPagerView rollImg;

  /**
   * Holds the plain View with id view_recharge.
   */
  @NonNull
  public final View rechargeBackground;

  @NonNull
  public final TextView bannerGiftName;

  /**
   * Holds the TextView with id tv_best_sign_name.
   */
  @NonNull
  public final TextView tvBestSignTitle;

  /**
   * Holds the TextView with id tv_et_length.
   */
  @NonNull
  public final TextView etLength;

  @NonNull
  public final TextView tvFirstCharge;

  @NonNull
  public final TextView giftBannerPrice;

  @NonNull
  public final TextView levelProgress;

  @NonNull
  public final TextView levelTips;

  @NonNull
  public final TextView progressBestSign;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final TextView showRules;

  @NonNull
  public final TextView showRulesBestSign;

  @NonNull
  public final TextView textGold;

  /**
   * Holds the plain View with id send_container.
   */
  @NonNull
  public final View giftSendLayout;

  @NonNull
  public final RecyclerView rvLevel;

  /**
   * Holds the RoundedImageView with id view_rules, not the tv_rule_title or tv_show_rules text
   * views.
   */
  @NonNull
  public final RoundedImageView rules;

  /**
   * Looked up in the constructor from id layout_error rather than in bind. It is therefore not
   * among the views whose absence makes bind throw.
   */
  @NonNull
  public final android.view.View layoutError;

  /**
   * Looked up in the constructor from id tv_level_title, like layoutError, and typed only as View.
   */
  @NonNull
  public final android.view.View tvLevelTitle;

  /**
   * Most parameters map one to one onto fields, but several are named after their ids and land in
   * fields with other names, such as clDialogBottomGift into dialogBottomGiftContainer and
   * sendContainer into giftSendLayout. The caller passes the root twice, as rootView and
   * rootLayout. The parameter order differs from the order in which bind looks views up, so adding
   * a view means placing it at the matching position in both the signature and the call in bind.
   */
  private DialogBottomGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull RecyclerView avatarList, @NonNull Button btnSend,
      @NonNull Button btnSendMagic, @NonNull Button btnSendSingle,
      @NonNull ConstraintLayout clDialogBottomGift, @NonNull EditText etGiftMessage,
      @NonNull FrameLayout flContent, @NonNull GiftIndicator giftIndicator,
      @NonNull View giftNumberLayout, @NonNull TextView giftNumberText, @NonNull ViewPager gridView,
      @NonNull ImageView imgBack, @NonNull ImageView imgHelp, @NonNull ImageView imgLevelGift,
      @NonNull PageIndicatorView indicator, @NonNull ImageView ivBackpack,
      @NonNull ImageView ivGiftBanner, @NonNull ImageView ivGiftBannerIcon,
      @NonNull ImageView ivGiftNumberOptions, @NonNull ImageView ivLoading,
      @NonNull ImageView ivNewUserDiscount, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutLoadFailed, @NonNull LinearLayout layoutLoading,
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView nick, @NonNull View nickBg, @NonNull ProgressBar progressLevel,
      @NonNull ProgressBar progressLevelBetsSign, @NonNull RollPagerView rollImg,
      @NonNull View rechargeBackground, @NonNull TextView bannerGiftName,
      @NonNull TextView bestSignName, @NonNull TextView etLength, @NonNull TextView firstCharge,
      @NonNull TextView giftBannerPrice, @NonNull TextView levelProgress,
      @NonNull TextView levelTips, @NonNull TextView progressBestSign, @NonNull TextView recharge,
      @NonNull TextView reload, @NonNull TextView ruleTitle, @NonNull TextView showRules,
      @NonNull TextView showRulesBestSign, @NonNull TextView textGold,
      @NonNull View sendContainer, @NonNull RecyclerView rvLevel,
      @NonNull RoundedImageView rules) {
    this.rootView = rootView;
    // rootView must be assigned before these two searches, which run under it the same way bind's
    // lookups do. Because they happen here, a layout without these ids still binds.
    this.layoutError = ViewBindings.findChildViewById(rootView, R.id.layout_error);
    this.tvLevelTitle = ViewBindings.findChildViewById(rootView, R.id.tv_level_title);
    this.avatar = avatar;
    this.avatarList = avatarList;
    this.btnSend = btnSend;
    this.btnSendMagic = btnSendMagic;
    this.btnSendSingle = btnSendSingle;
    this.dialogBottomGiftContainer = clDialogBottomGift;
    this.giftMessage = etGiftMessage;
    this.flContent = flContent;
    this.giftIndicator = giftIndicator;
    this.giftNumberLayout = giftNumberLayout;
    this.giftNumberText = giftNumberText;
    this.gridView = gridView;
    this.imgBack = imgBack;
    this.imgHelp = imgHelp;
    this.imgLevelGift = imgLevelGift;
    this.indicator = indicator;
    this.ivBackpack = ivBackpack;
    this.ivGiftBanner = ivGiftBanner;
    this.ivGiftBannerIcon = ivGiftBannerIcon;
    this.ivNumberArrow = ivGiftNumberOptions;
    this.ivLoading = ivLoading;
    this.ivNewUserDiscount = ivNewUserDiscount;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoadFailed = layoutLoadFailed;
    this.layoutLoading = layoutLoading;
    this.rootLayout = rootLayout;
    this.nick = nick;
    this.nickBg = nickBg;
    this.progressLevel = progressLevel;
    this.progressLevelBetsSign = progressLevelBetsSign;
    this.rollImg = rollImg;
    this.rechargeBackground = rechargeBackground;
    this.bannerGiftName = bannerGiftName;
    this.tvBestSignTitle = bestSignName;
    this.etLength = etLength;
    this.tvFirstCharge = firstCharge;
    this.giftBannerPrice = giftBannerPrice;
    this.levelProgress = levelProgress;
    this.levelTips = levelTips;
    this.progressBestSign = progressBestSign;
    this.tvRecharge = recharge;
    this.tvReload = reload;
    this.ruleTitle = ruleTitle;
    this.showRules = showRules;
    this.showRulesBestSign = showRulesBestSign;
    this.textGold = textGold;
    this.giftSendLayout = sendContainer;
    this.rvLevel = rvLevel;
    this.rules = rules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a view hierarchy
   * itself.
   */
  @NonNull
  public static DialogBottomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent can still supply layout parameters for that root. The
    // explicit addView below then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child view is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated, whether it came from inflate or was set up
   * elsewhere. Every required view must exist under rootView, and rootView itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static DialogBottomGiftBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed check jump straight past the constructor call to the error
    // code below, with id still holding the resource id that failed. Lookups run in alphabetical
    // order of id name, not in constructor order.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with the right id but an unrelated class throws ClassCastException instead of taking the
      // missing-view path.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_list;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        // Example: if avatar is found but avatar_list is not, this break leaves id equal to
        // R.id.avatar_list, and the exception below names that id.
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_sendMagic;
      Button btnSendMagic = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMagic == null) {
        break missingId;
      }

      id = R.id.btn_send_single;
      Button btnSendSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSingle == null) {
        break missingId;
      }

      id = R.id.cl_dialog_bottom_gift;
      ConstraintLayout clDialogBottomGift = ViewBindings.findChildViewById(rootView, id);
      if (clDialogBottomGift == null) {
        break missingId;
      }

      id = R.id.et_gift_message;
      EditText etGiftMessage = ViewBindings.findChildViewById(rootView, id);
      if (etGiftMessage == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.gift_indicator;
      GiftIndicator giftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giftIndicator == null) {
        break missingId;
      }

      id = R.id.gift_number_layout;
      View giftNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberLayout == null) {
        break missingId;
      }

      id = R.id.gift_number_text;
      TextView giftNumberText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberText == null) {
        break missingId;
      }

      id = R.id.gridView;
      ViewPager gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_level_gift;
      ImageView imgLevelGift = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelGift == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_backpack;
      ImageView ivBackpack = ViewBindings.findChildViewById(rootView, id);
      if (ivBackpack == null) {
        break missingId;
      }

      id = R.id.iv_gift_banner;
      ImageView ivGiftBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBanner == null) {
        break missingId;
      }

      id = R.id.iv_gift_banner_icon;
      ImageView ivGiftBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBannerIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift_number_options;
      ImageView ivGiftNumberOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNumberOptions == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_new_user_discount;
      ImageView ivNewUserDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivNewUserDiscount == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_load_failed;
      LinearLayout layoutLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFailed == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the lookups up to layout_loading have succeeded and
      // before the rest are tried.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume in alphabetical order after the root cast, from nick through to view_rules.
      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.progress_level;
      ProgressBar progressLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.progress_level_bets_sign;
      ProgressBar progressLevelBetsSign = ViewBindings.findChildViewById(rootView, id);
      if (progressLevelBetsSign == null) {
        break missingId;
      }

      id = R.id.roll_img;
      RollPagerView rollImg = ViewBindings.findChildViewById(rootView, id);
      if (rollImg == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.send_container;
      // Like gift_number_layout, this is typed as plain View, so its class is not checked.
      View sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      id = R.id.tv_banner_gift_name;
      TextView bannerGiftName = ViewBindings.findChildViewById(rootView, id);
      if (bannerGiftName == null) {
        break missingId;
      }

      id = R.id.tv_best_sign_name;
      TextView bestSignName = ViewBindings.findChildViewById(rootView, id);
      if (bestSignName == null) {
        break missingId;
      }

      id = R.id.tv_et_length;
      TextView etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.tv_first_charge;
      TextView firstCharge = ViewBindings.findChildViewById(rootView, id);
      if (firstCharge == null) {
        break missingId;
      }

      id = R.id.tv_gift_banner_price;
      TextView giftBannerPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftBannerPrice == null) {
        break missingId;
      }

      id = R.id.tv_level_progress;
      TextView levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.tv_level_tips;
      TextView levelTips = ViewBindings.findChildViewById(rootView, id);
      if (levelTips == null) {
        break missingId;
      }

      id = R.id.tv_progress_best_sign;
      TextView progressBestSign = ViewBindings.findChildViewById(rootView, id);
      if (progressBestSign == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_rules;
      TextView showRules = ViewBindings.findChildViewById(rootView, id);
      if (showRules == null) {
        break missingId;
      }

      id = R.id.tv_show_rules_best_sign;
      TextView showRulesBestSign = ViewBindings.findChildViewById(rootView, id);
      if (showRulesBestSign == null) {
        break missingId;
      }

      id = R.id.tv_text_gold;
      TextView textGold = ViewBindings.findChildViewById(rootView, id);
      if (textGold == null) {
        break missingId;
      }

      id = R.id.view_nick_bg;
      View nickBg = ViewBindings.findChildViewById(rootView, id);
      if (nickBg == null) {
        break missingId;
      }

      id = R.id.view_recharge;
      View rechargeBackground = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBackground == null) {
        break missingId;
      }

      id = R.id.view_rules;
      // This is the last lookup. Passing it means every required id was found with a compatible
      // class.
      RoundedImageView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block. rootLayout fills both the rootView and
      // the rootLayout parameters, and the arguments follow constructor order, not the lookup
      // order above.
      return new DialogBottomGiftBinding(rootLayout, avatar, avatarList, btnSend,
          btnSendMagic, btnSendSingle, clDialogBottomGift, etGiftMessage, flContent, giftIndicator,
          giftNumberLayout, giftNumberText, gridView, imgBack, imgHelp, imgLevelGift, indicator,
          ivBackpack, ivGiftBanner, ivGiftBannerIcon, ivGiftNumberOptions, ivLoading,
          ivNewUserDiscount, layoutEmpty, layoutLoadFailed, layoutLoading, rootLayout, nick, nickBg,
          progressLevel, progressLevelBetsSign, rollImg, rechargeBackground, bannerGiftName,
          bestSignName, etLength, firstCharge, giftBannerPrice, levelProgress, levelTips,
          progressBestSign, recharge, reload, ruleTitle, showRules, showRulesBestSign, textGold,
          sendContainer, rvLevel, rules);
    }
    // id still holds the value assigned just before the failing check. getResourceName turns it
    // into the full package:type/entry name, which for example ends in id/avatar_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with a required
    // view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
