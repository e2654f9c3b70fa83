/*
 * Binds the views of the activity_setting layout to typed fields, so callers can reach each
 * settings row, switch and label without repeated ID lookups. A caller gets an instance from one
 * of the inflate methods, which inflate the layout and pass its root to bind, or calls bind
 * directly on a view that already holds the layout. bind resolves every required child by resource
 * ID in a fixed sequence and calls the private constructor only when all of them are found. The
 * constructor stores those views and looks up a further set of views itself, with no checks. Every
 * field is final and set once, so an instance reflects the views present at bind time.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot; every public
 * field points into the tree under rootLayout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts its argument to LinearLayout before storing it here, so
   * a layout whose root is some other class fails with ClassCastException and never reaches this
   * field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView accountRight;

  @NonNull
  public final ImageView appTestRight;

  @NonNull
  public final ImageView binderRight;

  /**
   * Holds the view found under R.id.btn_login_out; the field name and the resource ID differ, so
   * search by the ID when tracing it in the layout.
   */
  @NonNull
  public final TextView btnLogout;

  /**
   * Holds the ImageView found under R.id.clear_cache_right; the row container for clearing the
   * cache is layoutClearCache.
   */
  @NonNull
  public final ImageView btnRequestClearCache;

  /**
   * Holds the ImageView from R.id.img_login_pwd; the row container for the login password is
   * layoutLoginPassword, not this field.
   */
  @NonNull
  public final ImageView layoutLoginPwd;

  /**
   * Holds the ImageView from R.id.img_pay_pwd; the pay-password row container is
   * layoutPayPassword.
   */
  @NonNull
  public final ImageView layoutPayPwd;

  @NonNull
  public final ImageView imgRealName;

  @NonNull
  public final ImageView imgTeenMode;

  @NonNull
  public final ImageView ivAlipayRight;

  @NonNull
  public final ImageView ivCpMatchSetting;

  /**
   * Set from the view found under R.id.rl_game_match_setting, the same object that is stored in
   * layoutGameMatchSetting.
   */
  @NonNull
  public final RelativeLayout layoutGameSetting;

  @NonNull
  public final ImageView ivHobbySetting;

  @NonNull
  public final ImageView ivPushSetting;

  @NonNull
  public final ImageView labRight;

  @NonNull
  public final TextView labelAlipayBinder;

  @NonNull
  public final RelativeLayout layoutBlacklist;

  @NonNull
  public final RelativeLayout layoutCpMatchSetting;

  @NonNull
  public final RelativeLayout layoutHideEnter;

  @NonNull
  public final RelativeLayout layoutGameMatchSetting;

  @NonNull
  public final RelativeLayout layoutHobbySetting;

  @NonNull
  public final RelativeLayout rlOnlineState;

  @NonNull
  public final RelativeLayout layoutPushSetting;

  /**
   * Row found under R.id.rl_real_name.
   */
  @NonNull
  public final RelativeLayout layoutCertification;

  /**
   * Row found under R.id.rl_teen_mode.
   */
  @NonNull
  public final RelativeLayout layoutParentMode;

  /**
   * Row found under R.id.rl_third.
   */
  @NonNull
  public final RelativeLayout layoutThirdPartyBind;

  /**
   * Row found under R.id.rly_alipay_binder.
   */
  @NonNull
  public final RelativeLayout layoutAlipay;

  @NonNull
  public final RelativeLayout rlyAllowMsgPush;

  @NonNull
  public final RelativeLayout rlyAllowNotification;

  @NonNull
  public final RelativeLayout layoutAppTest;

  /**
   * Row found under R.id.rly_binder.
   */
  @NonNull
  public final RelativeLayout layoutBindAccount;

  @NonNull
  public final RelativeLayout layoutCancelAccount;

  @NonNull
  public final RelativeLayout layoutClearCache;

  /**
   * Row found under R.id.rly_contact_us.
   */
  @NonNull
  public final RelativeLayout layoutContactOfficial;

  @NonNull
  public final RelativeLayout layoutHelp;

  @NonNull
  public final RelativeLayout layoutLab;

  @NonNull
  public final RelativeLayout layoutLoginPassword;

  @NonNull
  public final RelativeLayout layoutPayPassword;

  /**
   * Row found under R.id.rly_update.
   */
  @NonNull
  public final RelativeLayout layoutAbout;

  @NonNull
  public final ImageView settingRight;

  /**
   * Switch found under R.id.sv_allow_msg_push; the one under R.id.sv_allow_notification is
   * switchAllowNotification.
   */
  @NonNull
  public final IOSSwitchView switchNotification;

  @NonNull
  public final IOSSwitchView switchAllowNotification;

  /**
   * Switch found under R.id.sv_enter_room_invisible; its row is layoutHideEnter.
   */
  @NonNull
  public final IOSSwitchView switchHideEnter;

  @NonNull
  public final IOSSwitchView switchNightMode;

  /**
   * Switch found under R.id.sv_online_state; its row is rlOnlineState.
   */
  @NonNull
  public final IOSSwitchView switchOnlineStatus;

  @NonNull
  public final IOSSwitchView switchRoomScreenOn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAlipayAccount;

  /**
   * A RelativeLayout, even though its resource ID, R.id.tv_community_norms, carries a tv prefix.
   */
  @NonNull
  public final RelativeLayout layoutCommunityNorms;

  @NonNull
  public final TextView tvCpMatchSetting;

  @NonNull
  public final TextView tvGameMatchSetting;

  @NonNull
  public final TextView tvHobbySetting;

  /**
   * The same view as tvLoginPwdStatus; both fields are taken from R.id.tv_login_pwd.
   */
  @NonNull
  public final TextView tvLoginPasswordState;

  @NonNull
  public final TextView tvModify;

  /**
   * Comes from R.id.tv_pay_modify, while tvPayPasswordState comes from R.id.tv_pay_pwd; the names
   * are close, so check the ID before using either one.
   */
  @NonNull
  public final TextView tvPayPwdStatus;

  @NonNull
  public final TextView tvPayPasswordState;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPushSetting;

  /**
   * Comes from R.id.tv_real_name; tvCertificationState comes from R.id.tv_real_name_state.
   */
  @NonNull
  public final TextView tvCertificationStatus;

  @NonNull
  public final TextView tvCertificationState;

  @NonNull
  public final TextView tvTeenMode;

  @NonNull
  public final TextView tvTeenModeState;

  /**
   * Comes from R.id.tv_third.
   */
  @NonNull
  public final TextView tvThirdPartyType;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvLoginPwdStatus;

  /**
   * This field and the seven after it are filled in the constructor by a lookup under rootLayout,
   * not passed in from bind. bind therefore does not fail when these IDs are absent;
   * findChildViewById then returns null, and that null is stored as is.
   */
  @NonNull
  public final android.view.View layoutBindAlipay;

  @NonNull
  public final android.view.View layoutBindPhone;

  @NonNull
  public final android.view.View layoutNewUserPush;

  @NonNull
  public final android.view.View layoutPhone;

  @NonNull
  public final android.view.View layoutPrivacy;

  @NonNull
  public final android.view.View layoutSpecial;

  /**
   * The generic return of findChildViewById is assigned to an IOSSwitchView here, so a view of
   * another class under this ID surfaces as ClassCastException in the constructor.
   */
  @NonNull
  public final IOSSwitchView switchSystemNotification;

  @NonNull
  public final android.widget.TextView tvBindAccountType;

  /**
   * Takes the views that bind has already checked, in the same sequence bind collects them.
   * Parameter names follow the resource IDs while the fields use other names, so read the mapping
   * from the assignments below. The constructor is private, so bind is the only way to build an
   * instance.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView accountRight,
      @NonNull ImageView appTestRight, @NonNull ImageView binderRight,
      @NonNull TextView btnLoginOut, @NonNull ImageView clearCacheRight,
      @NonNull ImageView imgLoginPwd, @NonNull ImageView imgPayPwd, @NonNull ImageView imgRealName,
      @NonNull ImageView imgTeenMode, @NonNull ImageView ivAlipayRight,
      @NonNull ImageView ivCpMatchSetting, @NonNull ImageView ivGameMatchSetting,
      @NonNull ImageView ivHobbySetting, @NonNull ImageView ivPushSetting,
      @NonNull ImageView labRight, @NonNull TextView labelAlipayBinder,
      @NonNull RelativeLayout rlBlackList, @NonNull RelativeLayout rlCpMatchSetting,
      @NonNull RelativeLayout rlEnterRoomInvisible, @NonNull RelativeLayout rlGameMatchSetting,
      @NonNull RelativeLayout rlHobbySetting, @NonNull RelativeLayout rlOnlineState,
      @NonNull RelativeLayout rlPushSetting, @NonNull RelativeLayout rlRealName,
      @NonNull RelativeLayout rlTeenMode, @NonNull RelativeLayout rlThird,
      @NonNull RelativeLayout rlyAlipayBinder, @NonNull RelativeLayout rlyAllowMsgPush,
      @NonNull RelativeLayout rlyAllowNotification, @NonNull RelativeLayout rlyAppTest,
      @NonNull RelativeLayout rlyBinder, @NonNull RelativeLayout rlyCancelAccount,
      @NonNull RelativeLayout rlyClearCache, @NonNull RelativeLayout rlyContactUs,
      @NonNull RelativeLayout rlyHelp, @NonNull RelativeLayout rlyLab,
      @NonNull RelativeLayout rlyLoginPwd, @NonNull RelativeLayout rlyPayPwd,
      @NonNull RelativeLayout rlyUpdate, @NonNull ImageView settingRight,
      @NonNull IOSSwitchView svAllowMsgPush, @NonNull IOSSwitchView svAllowNotification,
      @NonNull IOSSwitchView svEnterRoomInvisible, @NonNull IOSSwitchView svNightMode,
      @NonNull IOSSwitchView svOnlineState, @NonNull IOSSwitchView svRoomScreenOn,
      @NonNull TitleBar titleBar, @NonNull TextView tvAlipay,
      @NonNull RelativeLayout tvCommunityNorms, @NonNull TextView tvCpMatchSetting,
      @NonNull TextView tvGameMatchSetting, @NonNull TextView tvHobbySetting,
      @NonNull TextView tvLoginPwd, @NonNull TextView tvModify, @NonNull TextView tvPayModify,
      @NonNull TextView tvPayPwd, @NonNull TextView tvPhone, @NonNull TextView tvPushSetting,
      @NonNull TextView tvRealName, @NonNull TextView tvRealNameState,
      @NonNull TextView tvTeenMode, @NonNull TextView tvTeenModeState, @NonNull TextView tvThird,
      @NonNull TextView tvWx) {
    // Stored first because the lookups that follow search beneath it.
    this.rootLayout = rootLayout;
    // tvLoginPwd is stored here and again in tvLoginPasswordState, so both fields name one view.
    this.tvLoginPwdStatus = tvLoginPwd;
    // findChildViewById searches the root's descendants for this ID and yields null, with no
    // exception, when none matches.
    this.layoutBindAlipay = ViewBindings.findChildViewById(rootLayout, R.id.layout_bind_alipay);
    this.layoutBindPhone = ViewBindings.findChildViewById(rootLayout, R.id.layout_bind_phone);
    this.layoutNewUserPush = ViewBindings.findChildViewById(rootLayout, R.id.layout_new_user_push);
    this.layoutPhone = ViewBindings.findChildViewById(rootLayout, R.id.layout_phone);
    this.layoutPrivacy = ViewBindings.findChildViewById(rootLayout, R.id.layout_privacy);
    this.layoutSpecial = ViewBindings.findChildViewById(rootLayout, R.id.layout_special);
    this.switchSystemNotification = ViewBindings.findChildViewById(rootLayout, R.id.switch_system_notification);
    this.tvBindAccountType = ViewBindings.findChildViewById(rootLayout, R.id.tv_bind_account_type);
    this.accountRight = accountRight;
    this.appTestRight = appTestRight;
    this.binderRight = binderRight;
    this.btnLogout = btnLoginOut;
    this.btnRequestClearCache = clearCacheRight;
    this.layoutLoginPwd = imgLoginPwd;
    this.layoutPayPwd = imgPayPwd;
    this.imgRealName = imgRealName;
    this.imgTeenMode = imgTeenMode;
    this.ivAlipayRight = ivAlipayRight;
    this.ivCpMatchSetting = ivCpMatchSetting;
    // rlGameMatchSetting fills both this field and layoutGameMatchSetting.
    this.layoutGameSetting = rlGameMatchSetting;
    this.ivHobbySetting = ivHobbySetting;
    this.ivPushSetting = ivPushSetting;
    this.labRight = labRight;
    this.labelAlipayBinder = labelAlipayBinder;
    this.layoutBlacklist = rlBlackList;
    this.layoutCpMatchSetting = rlCpMatchSetting;
    this.layoutHideEnter = rlEnterRoomInvisible;
    this.layoutGameMatchSetting = rlGameMatchSetting;
    this.layoutHobbySetting = rlHobbySetting;
    this.rlOnlineState = rlOnlineState;
    this.layoutPushSetting = rlPushSetting;
    this.layoutCertification = rlRealName;
    this.layoutParentMode = rlTeenMode;
    this.layoutThirdPartyBind = rlThird;
    this.layoutAlipay = rlyAlipayBinder;
    this.rlyAllowMsgPush = rlyAllowMsgPush;
    this.rlyAllowNotification = rlyAllowNotification;
    this.layoutAppTest = rlyAppTest;
    this.layoutBindAccount = rlyBinder;
    this.layoutCancelAccount = rlyCancelAccount;
    this.layoutClearCache = rlyClearCache;
    this.layoutContactOfficial = rlyContactUs;
    this.layoutHelp = rlyHelp;
    this.layoutLab = rlyLab;
    this.layoutLoginPassword = rlyLoginPwd;
    this.layoutPayPassword = rlyPayPwd;
    this.layoutAbout = rlyUpdate;
    this.settingRight = settingRight;
    // The switch fields take the sv-prefixed arguments: sv_allow_msg_push lands in
    // switchNotification and sv_allow_notification in switchAllowNotification, so these two are
    // easy to cross.
    this.switchNotification = svAllowMsgPush;
    this.switchAllowNotification = svAllowNotification;
    this.switchHideEnter = svEnterRoomInvisible;
    this.switchNightMode = svNightMode;
    this.switchOnlineStatus = svOnlineState;
    this.switchRoomScreenOn = svRoomScreenOn;
    this.titleBar = titleBar;
    this.tvAlipayAccount = tvAlipay;
    // A RelativeLayout argument lands in a layout-named field despite its tv-prefixed parameter
    // name.
    this.layoutCommunityNorms = tvCommunityNorms;
    this.tvCpMatchSetting = tvCpMatchSetting;
    this.tvGameMatchSetting = tvGameMatchSetting;
    this.tvHobbySetting = tvHobbySetting;
    this.tvLoginPasswordState = tvLoginPwd;
    this.tvModify = tvModify;
    // tvPayModify goes to tvPayPwdStatus and tvPayPwd goes to tvPayPasswordState.
    this.tvPayPwdStatus = tvPayModify;
    this.tvPayPasswordState = tvPayPwd;
    this.tvPhone = tvPhone;
    this.tvPushSetting = tvPushSetting;
    this.tvCertificationStatus = tvRealName;
    this.tvCertificationState = tvRealNameState;
    this.tvTeenMode = tvTeenMode;
    this.tvTeenModeState = tvTeenModeState;
    this.tvThirdPartyType = tvThird;
    this.tvWx = tvWx;
  }

  /**
   * Returns the object bind was given, cast to LinearLayout; repeated calls return that one
   * instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the layout params on the layout's root are not
   * resolved against any parent; the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false for attachToParent keeps the null parent from being dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned View is the layout root; with
    // true, inflate would return parent, and bind would receive the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Passing parent to inflate above still lets it generate layout params for the root before
      // the view is attached here.
      parent.addView(root);
    }
    // bind runs after attachment, so when attachToParent is true and bind throws, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Each step stores the ID in id before its lookup, so a break leaves id naming the view that was
   * absent. For example, if R.id.title_bar is absent, every lookup through sv_room_screen_on
   * passes, id is set to R.id.title_bar, the null check breaks out, and the message ends with that
   * ID's name in the form <package>:id/title_bar.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // break missingId jumps past the return at the end of this block straight to the throw below
    // it; only a run that finds every view returns normally.
    missingId: {
      // Lookups run in alphabetical order of resource ID name, not in field order, and that order
      // decides which ID is reported when several are absent.
      id = R.id.account_right;
      ImageView accountRight = ViewBindings.findChildViewById(rootView, id);
      if (accountRight == null) {
        break missingId;
      }

      id = R.id.app_test_right;
      ImageView appTestRight = ViewBindings.findChildViewById(rootView, id);
      if (appTestRight == null) {
        break missingId;
      }

      id = R.id.binder_right;
      ImageView binderRight = ViewBindings.findChildViewById(rootView, id);
      if (binderRight == null) {
        break missingId;
      }

      id = R.id.btn_login_out;
      TextView btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.clear_cache_right;
      ImageView clearCacheRight = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheRight == null) {
        break missingId;
      }

      id = R.id.img_login_pwd;
      ImageView imgLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginPwd == null) {
        break missingId;
      }

      id = R.id.img_pay_pwd;
      ImageView imgPayPwd = ViewBindings.findChildViewById(rootView, id);
      if (imgPayPwd == null) {
        break missingId;
      }

      id = R.id.img_real_name;
      ImageView imgRealName = ViewBindings.findChildViewById(rootView, id);
      if (imgRealName == null) {
        break missingId;
      }

      id = R.id.img_teen_mode;
      ImageView imgTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (imgTeenMode == null) {
        break missingId;
      }

      id = R.id.iv_alipay_right;
      ImageView ivAlipayRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayRight == null) {
        break missingId;
      }

      id = R.id.iv_cp_match_setting;
      ImageView ivCpMatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCpMatchSetting == null) {
        break missingId;
      }

      id = R.id.iv_game_match_setting;
      ImageView ivGameMatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivGameMatchSetting == null) {
        break missingId;
      }

      id = R.id.iv_hobby_setting;
      ImageView ivHobbySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbySetting == null) {
        break missingId;
      }

      id = R.id.iv_push_setting;
      ImageView ivPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPushSetting == null) {
        break missingId;
      }

      id = R.id.lab_right;
      ImageView labRight = ViewBindings.findChildViewById(rootView, id);
      if (labRight == null) {
        break missingId;
      }

      id = R.id.label_alipay_binder;
      TextView labelAlipayBinder = ViewBindings.findChildViewById(rootView, id);
      if (labelAlipayBinder == null) {
        break missingId;
      }

      id = R.id.rl_black_list;
      RelativeLayout rlBlackList = ViewBindings.findChildViewById(rootView, id);
      if (rlBlackList == null) {
        break missingId;
      }

      id = R.id.rl_cp_match_setting;
      RelativeLayout rlCpMatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlCpMatchSetting == null) {
        break missingId;
      }

      id = R.id.rl_enter_room_invisible;
      RelativeLayout rlEnterRoomInvisible = ViewBindings.findChildViewById(rootView, id);
      if (rlEnterRoomInvisible == null) {
        break missingId;
      }

      id = R.id.rl_game_match_setting;
      RelativeLayout rlGameMatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlGameMatchSetting == null) {
        break missingId;
      }

      id = R.id.rl_hobby_setting;
      RelativeLayout rlHobbySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlHobbySetting == null) {
        break missingId;
      }

      id = R.id.rl_online_state;
      RelativeLayout rlOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlineState == null) {
        break missingId;
      }

      id = R.id.rl_push_setting;
      RelativeLayout rlPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPushSetting == null) {
        break missingId;
      }

      id = R.id.rl_real_name;
      RelativeLayout rlRealName = ViewBindings.findChildViewById(rootView, id);
      if (rlRealName == null) {
        break missingId;
      }

      id = R.id.rl_teen_mode;
      RelativeLayout rlTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (rlTeenMode == null) {
        break missingId;
      }

      id = R.id.rl_third;
      RelativeLayout rlThird = ViewBindings.findChildViewById(rootView, id);
      if (rlThird == null) {
        break missingId;
      }

      id = R.id.rly_alipay_binder;
      RelativeLayout rlyAlipayBinder = ViewBindings.findChildViewById(rootView, id);
      if (rlyAlipayBinder == null) {
        break missingId;
      }

      id = R.id.rly_allow_msg_push;
      RelativeLayout rlyAllowMsgPush = ViewBindings.findChildViewById(rootView, id);
      if (rlyAllowMsgPush == null) {
        break missingId;
      }

      id = R.id.rly_allow_notification;
      RelativeLayout rlyAllowNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlyAllowNotification == null) {
        break missingId;
      }

      id = R.id.rly_app_test;
      RelativeLayout rlyAppTest = ViewBindings.findChildViewById(rootView, id);
      if (rlyAppTest == null) {
        break missingId;
      }

      id = R.id.rly_binder;
      RelativeLayout rlyBinder = ViewBindings.findChildViewById(rootView, id);
      if (rlyBinder == null) {
        break missingId;
      }

      id = R.id.rly_cancel_account;
      RelativeLayout rlyCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlyCancelAccount == null) {
        break missingId;
      }

      id = R.id.rly_clear_cache;
      RelativeLayout rlyClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlyClearCache == null) {
        break missingId;
      }

      id = R.id.rly_contact_us;
      RelativeLayout rlyContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlyContactUs == null) {
        break missingId;
      }

      id = R.id.rly_help;
      RelativeLayout rlyHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlyHelp == null) {
        break missingId;
      }

      id = R.id.rly_lab;
      RelativeLayout rlyLab = ViewBindings.findChildViewById(rootView, id);
      if (rlyLab == null) {
        break missingId;
      }

      id = R.id.rly_login_pwd;
      RelativeLayout rlyLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlyLoginPwd == null) {
        break missingId;
      }

      id = R.id.rly_pay_pwd;
      RelativeLayout rlyPayPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlyPayPwd == null) {
        break missingId;
      }

      id = R.id.rly_update;
      RelativeLayout rlyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlyUpdate == null) {
        break missingId;
      }

      id = R.id.setting_right;
      ImageView settingRight = ViewBindings.findChildViewById(rootView, id);
      if (settingRight == null) {
        break missingId;
      }

      id = R.id.sv_allow_msg_push;
      IOSSwitchView svAllowMsgPush = ViewBindings.findChildViewById(rootView, id);
      if (svAllowMsgPush == null) {
        break missingId;
      }

      id = R.id.sv_allow_notification;
      IOSSwitchView svAllowNotification = ViewBindings.findChildViewById(rootView, id);
      if (svAllowNotification == null) {
        break missingId;
      }

      id = R.id.sv_enter_room_invisible;
      IOSSwitchView svEnterRoomInvisible = ViewBindings.findChildViewById(rootView, id);
      if (svEnterRoomInvisible == null) {
        break missingId;
      }

      id = R.id.sv_night_mode;
      IOSSwitchView svNightMode = ViewBindings.findChildViewById(rootView, id);
      if (svNightMode == null) {
        break missingId;
      }

      id = R.id.sv_online_state;
      IOSSwitchView svOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (svOnlineState == null) {
        break missingId;
      }

      id = R.id.sv_room_screen_on;
      IOSSwitchView svRoomScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (svRoomScreenOn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      // Typed as RelativeLayout despite the tv prefix; a view of another class under this ID fails
      // with ClassCastException at this assignment instead of reaching the null check.
      id = R.id.tv_community_norms;
      RelativeLayout tvCommunityNorms = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityNorms == null) {
        break missingId;
      }

      id = R.id.tv_cp_match_setting;
      TextView tvCpMatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCpMatchSetting == null) {
        break missingId;
      }

      id = R.id.tv_game_match_setting;
      TextView tvGameMatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMatchSetting == null) {
        break missingId;
      }

      id = R.id.tv_hobby_setting;
      TextView tvHobbySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvHobbySetting == null) {
        break missingId;
      }

      // Passed once to the constructor but stored in two fields there.
      id = R.id.tv_login_pwd;
      TextView tvLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPwd == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_pay_modify;
      TextView tvPayModify = ViewBindings.findChildViewById(rootView, id);
      if (tvPayModify == null) {
        break missingId;
      }

      id = R.id.tv_pay_pwd;
      TextView tvPayPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPwd == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_push_setting;
      TextView tvPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPushSetting == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_name_state;
      TextView tvRealNameState = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameState == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode;
      TextView tvTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenMode == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_state;
      TextView tvTeenModeState = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeState == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when every lookup has found a view. The cast still throws ClassCastException
      // if rootView is not a LinearLayout. The arguments are positional and many share a type, so
      // a swapped pair of ImageViews or TextViews would compile and bind views to the wrong
      // fields.
      return new ActivitySettingBinding((LinearLayout) rootView, accountRight, appTestRight,
          binderRight, btnLoginOut, clearCacheRight, imgLoginPwd, imgPayPwd, imgRealName,
          imgTeenMode, ivAlipayRight, ivCpMatchSetting, ivGameMatchSetting, ivHobbySetting,
          ivPushSetting, labRight, labelAlipayBinder, rlBlackList, rlCpMatchSetting,
          rlEnterRoomInvisible, rlGameMatchSetting, rlHobbySetting, rlOnlineState, rlPushSetting,
          rlRealName, rlTeenMode, rlThird, rlyAlipayBinder, rlyAllowMsgPush, rlyAllowNotification,
          rlyAppTest, rlyBinder, rlyCancelAccount, rlyClearCache, rlyContactUs, rlyHelp, rlyLab,
          rlyLoginPwd, rlyPayPwd, rlyUpdate, settingRight, svAllowMsgPush, svAllowNotification,
          svEnterRoomInvisible, svNightMode, svOnlineState, svRoomScreenOn, titleBar, tvAlipay,
          tvCommunityNorms, tvCpMatchSetting, tvGameMatchSetting, tvHobbySetting, tvLoginPwd,
          tvModify, tvPayModify, tvPayPwd, tvPhone, tvPushSetting, tvRealName, tvRealNameState,
          tvTeenMode, tvTeenModeState, tvThird, tvWx);
    }
    // getResourceName turns the int ID into a package:type/entry string; the ID must be known to
    // rootView's Resources, otherwise this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
