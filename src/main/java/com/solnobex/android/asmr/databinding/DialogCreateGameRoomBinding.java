/*
 * Declares public fields for a dialog's room name input, confirm and tip texts, cover and icon
 * images, and title. It implements ViewBinding by returning the private root ConstraintLayout from
 * getRoot.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCreateGameRoomBinding implements ViewBinding {

  @NonNull
  public EditText roomNameInput;
  @NonNull
  public TextView confirmText;
  @NonNull
  public TextView tipText;
  @NonNull
  public ImageView coverImage;
  @NonNull
  public ImageView iconImage;
  @NonNull
  public TextView titleText;
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
