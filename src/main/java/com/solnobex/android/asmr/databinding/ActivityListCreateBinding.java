/*
 * Inflates or wraps the activity_list_create layout and exposes six required views as final
 * fields: an EditText, a back ImageView, an IOSSwitchView and three TextViews. Both inflate
 * overloads delegate to bind. bind resolves each id in a fixed order and throws
 * NullPointerException with the first missing id's resource name. It constructs the binding only
 * when every view is found.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public final class ActivityListCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound from switch_open as IOSSwitchView, so the layout must declare that exact widget class
   * under this id.
   */
  @NonNull
  public final IOSSwitchView openSwitch;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters map one to one onto fields of the same names. Three are TextViews, so argument
   * order in bind must match.
   */
  private ActivityListCreateBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameEdit,
      @NonNull ImageView backButton, @NonNull IOSSwitchView openSwitch,
      @NonNull TextView saveButton, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.backButton = backButton;
    this.openSwitch = openSwitch;
    this.saveButton = saveButton;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root take the parent's layout params,
    // and addView then attaches it on request. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_list_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If et_name is present but iv_back is missing, the break leaves id at R.id.iv_back, so the
    // message names iv_back; later ids are not checked.
    missingId: {
      id = R.id.et_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.switch_open;
      IOSSwitchView openSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openSwitch == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all six lookups return non-null views, and the root must be a
      // ConstraintLayout for the cast to pass.
      return new ActivityListCreateBinding((ConstraintLayout) rootView, nameEdit, backButton,
          openSwitch, saveButton, tipsText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
