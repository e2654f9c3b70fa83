/*
 * Wraps the view_user_headwear layout and exposes three headwear views of different kinds: an
 * AnimView, an AppCompatImageView and an SVGAImageView. inflate creates the tree, attaches it to
 * the parent only when asked, then hands it to bind. bind requires all three children and throws
 * on the first absent one, naming it by resource name. The constructor only stores the references
 * that bind found.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewUserHeadwearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView mp4HeadWear;

  @NonNull
  public final AppCompatImageView normalHeadwear;

  @NonNull
  public final SVGAImageView svgaHeadwear;

  private ViewUserHeadwearBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView mp4HeadWear, @NonNull AppCompatImageView normalHeadWear,
      @NonNull SVGAImageView svgaHeadWear) {
    this.rootView = rootView;
    this.mp4HeadWear = mp4HeadWear;
    this.normalHeadwear = normalHeadWear;
    this.svgaHeadwear = svgaHeadWear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of the parent, and parent still shapes
    // its layout parameters; attaching is done separately by addView when requested.
    View root = inflater.inflate(R.layout.view_user_headwear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserHeadwearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Lookups run in the order mp4HeadWear, normalHeadWear, svgaHeadWear. If only svgaHeadWear is
    // missing, the first two are found and id is left as R.id.svgaHeadWear for the message below.
    missingId: {
      id = R.id.mp4HeadWear;
      AnimView mp4HeadWear = ViewBindings.findChildViewById(rootView, id);
      if (mp4HeadWear == null) {
        break missingId;
      }

      id = R.id.normalHeadWear;
      AppCompatImageView normalHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (normalHeadWear == null) {
        break missingId;
      }

      id = R.id.svgaHeadWear;
      SVGAImageView svgaHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (svgaHeadWear == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ViewUserHeadwearBinding((ConstraintLayout) rootView, mp4HeadWear, normalHeadWear,
          svgaHeadWear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
