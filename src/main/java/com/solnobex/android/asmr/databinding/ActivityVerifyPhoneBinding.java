/*
 * Binds the activity_verify_phone layout. It gives typed fields for two AppCompat buttons, two
 * edit texts, four text views, a title bar and two plain views. inflate creates the tree from that
 * layout, and bind then finds each of the eleven children in a fixed order and passes them, with
 * the ConstraintLayout root, to the private constructor. The binding only refers to views already
 * in the tree, so text typed into etPhone or etCode is read from the live widgets. A missing child
 * stops bind with a NullPointerException naming the first absent id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final AppCompatButton btnRegist;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCodeCountry;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final AppCompatTextView tvVoiceSms;

  /**
   * viewCode and viewPhone are bound as plain View, so only View methods reach them without a
   * cast.
   */
  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewPhone;

  /**
   * Twelve parameters, in the same order as the fields. The argument list in bind must keep this
   * order, because several neighbours share a type and a swap would still compile.
   */
  private ActivityVerifyPhoneBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton btnGetCode, @NonNull AppCompatButton btnRegist,
      @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatTextView text, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvCodeCountry, @NonNull AppCompatTextView tvCountry,
      @NonNull AppCompatTextView tvVoiceSms, @NonNull View viewCode, @NonNull View viewPhone) {
    this.rootLayout = rootLayout;
    this.btnGetCode = btnGetCode;
    this.btnRegist = btnRegist;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.text = text;
    this.titleBar = titleBar;
    this.tvCodeCountry = tvCodeCountry;
    this.tvCountry = tvCountry;
    this.tvVoiceSms = tvVoiceSms;
    this.viewCode = viewCode;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params suited to parent without
    // attaching it. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is assigned before every lookup, so on a break it holds the id that failed. If both
    // et_phone and view_code are absent, the error names et_phone because it is checked first.
    missingId: {
      id = R.id.btn_get_code;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_regist;
      AppCompatButton btnRegist = ViewBindings.findChildViewById(rootView, id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_code_country;
      AppCompatTextView tvCodeCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_voice_sms;
      AppCompatTextView tvVoiceSms = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSms == null) {
        break missingId;
      }

      id = R.id.view_code;
      View viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      // The order here matches the constructor. tvCodeCountry, tvCountry and tvVoiceSms share one
      // type, so only their order keeps each field on the right view.
      return new ActivityVerifyPhoneBinding((ConstraintLayout) rootView, btnGetCode, btnRegist,
          etCode, etPhone, text, titleBar, tvCodeCountry, tvCountry, tvVoiceSms, viewCode,
          viewPhone);
    }
    // getResourceName gives the package:type/entry name of the failed id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
