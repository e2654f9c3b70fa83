/*
 * Binds the ten views of the activity_binder_phone layout to typed final fields under a
 * ConstraintLayout root. inflate inflates the layout, attaches it to a parent if asked, and then
 * delegates to bind. bind looks up each id in order and constructs the binding only if all are
 * present. Otherwise it throws with the resource name of the first absent id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Each public field is final and non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class ActivityBinderPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as an AppCompatTextView even though its id starts with btn_, so the layout element must
   * be that type or a subclass.
   */
  @NonNull
  public final AppCompatTextView getCodeText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText smsCodeInput;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final AppCompatTextView binderRequestText;

  @NonNull
  public final AppCompatTextView protocolText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView voiceSmsText;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private ActivityBinderPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView getCodeText, @NonNull EditText phoneInput,
      @NonNull EditText smsCodeInput, @NonNull AppCompatImageView backImage,
      @NonNull LinearLayout codeLayout, @NonNull LinearLayout phoneLayout,
      @NonNull AppCompatTextView binderRequestText, @NonNull AppCompatTextView protocolText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView voiceSmsText) {
    this.rootView = rootView;
    this.getCodeText = getCodeText;
    this.phoneInput = phoneInput;
    this.smsCodeInput = smsCodeInput;
    this.backImage = backImage;
    this.codeLayout = codeLayout;
    this.phoneLayout = phoneLayout;
    this.binderRequestText = binderRequestText;
    this.protocolText = protocolText;
    this.titleText = titleText;
    this.voiceSmsText = voiceSmsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinderPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent drops the root's layout_ attributes. The three-argument form keeps them by
    // supplying a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinderPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root itself. When attaching is requested, the
    // parent still shapes the root's LayoutParams here, and addView below attaches it; that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_binder_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated by other means, provided its root is a ConstraintLayout
   * containing all ten ids as descendants.
   */
  @NonNull
  public static ActivityBinderPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks to the throw below, and success returns from inside the block, so
    // falling out of the block always means a view was missing.
    missingId: {
      id = R.id.btn_get_code;
      // The generic result is cast to the declared type at this assignment. A view with the right
      // id but an incompatible type throws ClassCastException here, not the missing-view error.
      AppCompatTextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_smscode;
      EditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tv_binder_request;
      AppCompatTextView binderRequestText = ViewBindings.findChildViewById(rootView, id);
      if (binderRequestText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_voice_sms;
      AppCompatTextView voiceSmsText = ViewBindings.findChildViewById(rootView, id);
      if (voiceSmsText == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityBinderPhoneBinding((ConstraintLayout) rootView, getCodeText, phoneInput,
          smsCodeInput, backImage, codeLayout, phoneLayout, binderRequestText, protocolText,
          titleText, voiceSmsText);
    }
    // id holds the last id tried, which is the one that failed. For example, if et_smscode is
    // absent, the message names et_smscode even though btn_get_code and et_phone were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
