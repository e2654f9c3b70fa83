/*
 * Inflates or wraps the activity_login layout and exposes nineteen required child views as final
 * fields beside the ConstraintLayout root. Both inflate overloads funnel into bind. bind searches
 * for each id in a fixed order and stops at the first one absent, throwing NullPointerException
 * with its resource name. When all are found, bind passes them to the private constructor, which
 * copies them into fields whose names differ from the parameter names. A layout change that drops
 * or renames any of these ids makes every bind call fail.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solnobex.android.asmr.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView forgetButton;

  /**
   * Bound from cb_password; a CheckBox is needed here, so any other widget under that id fails the
   * typed assignment in bind.
   */
  @NonNull
  public final CheckBox passwordCheckBox;

  @NonNull
  public final TextInputEditText accountEdit;

  @NonNull
  public final TextInputEditText codeEdit;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final AppCompatImageView qqLoginImage;

  @NonNull
  public final AppCompatImageView wxLoginImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView customerServiceImage;

  /**
   * Bound from layout_code. The field name codeLayout differs from both the id and the constructor
   * parameter layoutCode.
   */
  @NonNull
  public final LinearLayout codeLayout;

  /**
   * Bound from layout_et_password, not from an id named layout_password, even though the field and
   * parameter share this name.
   */
  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView getCodeButton;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final AppCompatTextView protocolText;

  @NonNull
  public final AppCompatTextView smsTimeTipText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView voiceSmsText;

  @NonNull
  public final AppCompatTextView uploadLogText;

  /**
   * Parameter names follow the layout ids, such as btnForget, cbPassword and etAccount, while
   * fields use other names. The body below is the only map between them, for example btnForget to
   * forgetButton, imgWeChatLogin to wxLoginImage and tvSmsTimeTip to smsTimeTipText.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnForget, @NonNull CheckBox cbPassword,
      @NonNull TextInputEditText etAccount, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etPassword, @NonNull AppCompatImageView imgQQLogin,
      @NonNull AppCompatImageView imgWeChatLogin, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCustomerService, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutPassword, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvGetCode, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvProtocol, @NonNull AppCompatTextView tvSmsTimeTip,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVoiceSms,
      @NonNull AppCompatTextView uploadLogText) {
    this.rootView = rootView;
    this.forgetButton = btnForget;
    this.passwordCheckBox = cbPassword;
    this.accountEdit = etAccount;
    this.codeEdit = etCode;
    this.passwordEdit = etPassword;
    this.qqLoginImage = imgQQLogin;
    this.wxLoginImage = imgWeChatLogin;
    this.backImage = ivBack;
    this.customerServiceImage = ivCustomerService;
    this.codeLayout = layoutCode;
    this.layoutPassword = layoutPassword;
    this.tvDesc = tvDesc;
    this.getCodeButton = tvGetCode;
    this.loginButton = tvLogin;
    this.protocolText = tvProtocol;
    this.smsTimeTipText = tvSmsTimeTip;
    this.titleText = tvTitle;
    this.voiceSmsText = tvVoiceSms;
    this.uploadLogText = uploadLogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, so it gets that parent's layout
    // params; addView attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // All nineteen lookups run in this order, and the first null one breaks to the throw. For
    // example, if btn_forget and cb_password are found but et_account is not, id holds
    // R.id.et_account and the message ends with its resource name. No later id is checked.
    missingId: {
      id = R.id.btn_forget;
      AppCompatTextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.cb_password;
      CheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.et_account;
      TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.img_qq_login;
      AppCompatImageView imgQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgQQLogin == null) {
        break missingId;
      }

      id = R.id.img_wx_login;
      AppCompatImageView imgWeChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgWeChatLogin == null) {
        break missingId;
      }

      // The iv_back id binds the field backImage, and its type here is AppCompatImageView.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      AppCompatImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_et_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      AppCompatTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_sms_time_tip;
      AppCompatTextView tvSmsTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_sms;
      AppCompatTextView tvVoiceSms = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSms == null) {
        break missingId;
      }

      // The last lookup, and the only one whose parameter already matches its field name.
      id = R.id.upload_log_text;
      AppCompatTextView uploadLogText = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogText == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Nine arguments are AppCompatTextViews
      // and four are AppCompatImageViews, so swapping two of one type compiles but binds the wrong
      // fields. The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnForget, cbPassword, etAccount,
          etCode, etPassword, imgQQLogin, imgWeChatLogin, ivBack, ivCustomerService, layoutCode,
          layoutPassword, tvDesc, tvGetCode, tvLogin, tvProtocol, tvSmsTimeTip, tvTitle, tvVoiceSms,
          uploadLogText);
    }
    // Reached only via a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
