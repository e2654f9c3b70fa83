package com.solnobex.android.asmr.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are mutable and no constructor here sets them. getRoot returns whatever root currently
 * holds.
 */
public final class DialogCoupleMatchingGuideBinding implements ViewBinding {

  @NonNull
  public ImageView secondaryImage;
  @NonNull
  public ImageView primaryImage;
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
