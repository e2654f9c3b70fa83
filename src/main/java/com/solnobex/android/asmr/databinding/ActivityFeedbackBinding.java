/*
 * Gives typed access to the views of the activity_feedback layout through a ViewBinding. Callers
 * usually start with one of the inflate overloads, which inflate the layout and pass its root to
 * bind. bind can also be called directly on a root inflated elsewhere. bind resolves seven
 * required views in a fixed order and either builds the binding or throws, naming the first view
 * it could not find. Four more fields are filled by lookups inside the constructor itself.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText edtContact;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final TextView msgNumber;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  /**
   * This field and the three below it are not passed in by bind. The constructor looks them up
   * from the root, so bind never tests them before construction.
   */
  @NonNull
  public final android.widget.TextView btnSubmit;

  @NonNull
  public final android.widget.TextView etContact;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.view.View tvUserService;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText edtContact, @NonNull EditText edtContent,
      @NonNull ImageView ivCustomerService, @NonNull TextView msgNumber,
      @NonNull TitleBar titleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
    this.etContact = ViewBindings.findChildViewById(rootView, R.id.et_contact);
    this.etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
    this.tvUserService = ViewBindings.findChildViewById(rootView, R.id.tv_user_service);
    this.btnCommit = btnCommit;
    this.edtContact = edtContact;
    this.edtContent = edtContent;
    this.ivCustomerService = ivCustomerService;
    this.msgNumber = msgNumber;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach the root; it only uses parent, when one is given, to
    // build the root's layout params. Attaching happens just below, and only when asked. A true
    // attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Every break leaves this block and skips the return, so code after the block runs only when a
    // lookup failed, and id still holds that lookup's id. For example, if btn_commit is found but
    // edt_contact is not, the error names edt_contact and the later lookups never run.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.edt_contact;
      EditText edtContact = ViewBindings.findChildViewById(rootView, id);
      if (edtContact == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.msg_number;
      TextView msgNumber = ViewBindings.findChildViewById(rootView, id);
      if (msgNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnCommit, edtContact,
          edtContent, ivCustomerService, msgNumber, titleBar, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
