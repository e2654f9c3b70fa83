/*
 * Binds the ten views of the activity_forget_psw layout to typed public fields. bind finds and
 * checks every one of them before the private constructor stores them. The two inflate overloads
 * inflate that layout and pass its root to bind, which can also wrap a root inflated elsewhere.
 * Lookups run in a fixed order and stop at the first view not found, which bind reports by
 * resource name in a NullPointerException.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solnobex.android.asmr.R;

public final class ActivityForgetPswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  /**
   * Typed as AppCompatTextView, so the view with id iv_back must be that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivBack;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvModify;

  @NonNull
  public final AppCompatTextView tvPasswordTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVoiceSms;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private ActivityForgetPswBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etCode, @NonNull EditText etPassword,
      @NonNull TextInputEditText etPhone, @NonNull AppCompatTextView ivBack,
      @NonNull LinearLayout layoutCode, @NonNull AppCompatTextView tvGetCode,
      @NonNull AppCompatTextView tvModify, @NonNull AppCompatTextView tvPasswordTip,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVoiceSms) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.layoutCode = layoutCode;
    this.tvGetCode = tvGetCode;
    this.tvModify = tvModify;
    this.tvPasswordTip = tvPasswordTip;
    this.tvTitle = tvTitle;
    this.tvVoiceSms = tvVoiceSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach the root; it only uses parent, when given, for layout
    // params, and addView below does the attaching. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_forget_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPswBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Every break jumps past the return to the error code, with id still holding the failed
    // lookup. For example, if et_code and et_password are found but et_phone is not, the error
    // names et_phone and the seven later lookups are skipped.
    missingId: {
      id = R.id.et_code;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      AppCompatTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      AppCompatTextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      AppCompatTextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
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

      // The cast to ConstraintLayout means a root of another type throws ClassCastException here,
      // after all ten lookups have succeeded.
      return new ActivityForgetPswBinding((ConstraintLayout) rootView, etCode, etPassword, etPhone,
          ivBack, layoutCode, tvGetCode, tvModify, tvPasswordTip, tvTitle, tvVoiceSms);
    }
    // getResourceName gives a full name, for example com.solnobex.android.asmr:id/tv_voice_sms.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout lacking one of these views must catch
    // NullPointerException, the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
