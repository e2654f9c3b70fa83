/*
 * Binds the layout R.layout.activity_app_test to typed fields for its apply button, text view and
 * title bar. bind looks up those three children by ID, throws with the missing view's resource
 * name if any is absent, and otherwise calls the private constructor. Two more children, btnCopy
 * and tvContent, are not checked by bind; the constructor looks them up directly under the root.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityAppTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Unlike the three fields above, this one and tvContent are not passed in; the constructor fills
   * them by searching the root for R.id.btn_copy and R.id.tv_content.
   */
  @NonNull
  public final android.view.View btnCopy;

  @NonNull
  public final android.widget.TextView tvContent;

  private ActivityAppTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonApply, @NonNull AppCompatTextView text,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    // This lookup is not checked the way bind checks its three required views.
    this.btnCopy = ViewBindings.findChildViewById(rootView, R.id.btn_copy);
    this.tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
    this.applyButton = buttonApply;
    this.textView = text;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    missingId: {
      id = R.id.button_apply;
      AppCompatButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityAppTestBinding((ConstraintLayout) rootView, buttonApply, text, titleBar);
    }
    // This local String has the same name as the block label; that compiles because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
