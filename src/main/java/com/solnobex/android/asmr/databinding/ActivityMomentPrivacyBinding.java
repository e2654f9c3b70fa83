/*
 * Binds the activity_moment_privacy layout: a radio group, two radio buttons and a title bar, each
 * found by id under the root. Both inflate overloads funnel into bind. bind either returns a
 * holder with all four views or throws for the first one it cannot find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityMomentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCp;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reachable only through bind, after all four lookups succeed.
   */
  private ActivityMomentPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCp, @NonNull RadioButton rbPublic,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbCp = rbCp;
    this.rbPublic = rbPublic;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root, which is what bind
    // works on. Attaching happens afterwards, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPrivacyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Lookup order is radio group, then the two buttons, then the title bar, so when several are
      // missing the earliest in that order is the one reported.
      id = R.id.rb_cp;
      RadioButton rbCp = ViewBindings.findChildViewById(rootView, id);
      if (rbCp == null) {
        break missingId;
      }

      id = R.id.rb_public;
      RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMomentPrivacyBinding((ConstraintLayout) rootView, radioGroup, rbCp,
          rbPublic, titleBar);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
