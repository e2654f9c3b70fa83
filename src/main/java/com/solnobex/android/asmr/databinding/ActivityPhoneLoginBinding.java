/*
 * View binding for the phone login layout. inflate builds the layout unattached, optionally adds
 * it to a parent, and passes it to bind. bind finds fifteen required children by id and throws,
 * naming the first one absent. Otherwise it hands them to the private constructor, which stores
 * them and itself looks up four more views that bind never checks. The fields are public and
 * final, so callers reach the views directly after bind returns.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final AppCompatImageView ivQqLogin;

  @NonNull
  public final AppCompatImageView ivWechatLogin;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds the image view found by iv_customer_service, passed in as ivCustomerService.
   */
  @NonNull
  public final AppCompatImageView tvCustomerService;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final AppCompatTextView tvOtherLogin;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvPswLogin;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVoiceCode;

  @NonNull
  public final AppCompatTextView viewUploadLog;

  /**
   * Set in the constructor, not in bind. findChildViewById gives null when the layout has no
   * btn_login, so this field and the next three can be null.
   */
  @NonNull
  public final android.view.View btnLogin;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.TextView tvAgreement;

  @NonNull
  public final android.view.View tvSytaRex;

  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGetCode, @NonNull TextInputEditText etAccount,
      @NonNull TextInputEditText etCode, @NonNull AppCompatImageView imgQqLogin,
      @NonNull AppCompatImageView imgWxLogin, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCustomerService, @NonNull LinearLayout layoutCode,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvProtocol,
      @NonNull AppCompatTextView tvPswLogin, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVoiceSms,
      @NonNull AppCompatTextView uploadLogText) {
    this.rootView = rootView;
    // These four lookups search rootView's descendants by id on each construction. A view with the
    // id but another type fails the implicit cast with ClassCastException.
    this.btnLogin = ViewBindings.findChildViewById(rootView, R.id.btn_login);
    this.etPhone = ViewBindings.findChildViewById(rootView, R.id.et_phone);
    this.tvAgreement = ViewBindings.findChildViewById(rootView, R.id.tv_agreement);
    this.tvSytaRex = ViewBindings.findChildViewById(rootView, R.id.tv_syta_rex);
    // Parameters follow the layout ids while fields use other names, for example btnGetCode goes
    // into tvGetCode and imgQqLogin into ivQqLogin. The argument order in bind must match this
    // constructor.
    this.tvGetCode = btnGetCode;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.ivQqLogin = imgQqLogin;
    this.ivWechatLogin = imgWxLogin;
    this.ivBack = ivBack;
    this.tvCustomerService = ivCustomerService;
    this.layoutCode = layoutCode;
    this.tvOtherLogin = tvLogin;
    this.tvProtocol = tvProtocol;
    this.tvPswLogin = tvPswLogin;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvVoiceCode = tvVoiceSms;
    this.viewUploadLog = uploadLogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent,
    // and attaching is done by hand. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id keeps the last id tried, so a break lands below with the failing id. Example: if et_code
    // is absent, btn_get_code and et_account pass, the third check breaks, and the exception names
    // et_code.
    missingId: {
      id = R.id.btn_get_code;
      AppCompatTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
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

      id = R.id.img_qq_login;
      AppCompatImageView imgQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgQqLogin == null) {
        break missingId;
      }

      id = R.id.img_wx_login;
      AppCompatImageView imgWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgWxLogin == null) {
        break missingId;
      }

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

      id = R.id.tv_psw_login;
      AppCompatTextView tvPswLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPswLogin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      id = R.id.upload_log_text;
      AppCompatTextView uploadLogText = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, btnGetCode, etAccount,
          etCode, imgQqLogin, imgWxLogin, ivBack, ivCustomerService, layoutCode, tvLogin,
          tvProtocol, tvPswLogin, tvTips, tvTitle, tvVoiceSms, uploadLogText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
