/*
 * Wraps the view_enter_effect layout and gives typed references to its three images, two texts,
 * the AnimView and a nested ConstraintLayout. Callers either call inflate, which builds the view
 * tree and passes it to bind, or call bind directly on an existing tree. bind looks up the seven
 * required children in a fixed order and stops at the first one that is absent, throwing an
 * exception with that child's resource name. The private constructor runs only after all seven are
 * found, and it also looks up container, which bind does not check.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewEnterEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView charmPic;

  @NonNull
  public final ImageView experPic;

  @NonNull
  public final ImageView noblePic;

  @NonNull
  public final TextView comeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AnimView vapView;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Resolved inside the constructor rather than in bind, so a layout with no container child
   * leaves this field holding what findChildViewById returns for a missing id, which is null.
   */
  @NonNull
  public final android.view.View container;

  private ViewEnterEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView charmPic,
      @NonNull ImageView experPic, @NonNull ImageView noblePic,
      @NonNull TextView tvCome, @NonNull TextView tvName, @NonNull AnimView vapView,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.container = ViewBindings.findChildViewById(rootView, R.id.container);
    this.charmPic = charmPic;
    this.experPic = experPic;
    this.noblePic = noblePic;
    this.comeText = tvCome;
    this.nameText = tvName;
    this.vapView = vapView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below makes inflate return the inflated root itself, while
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.view_enter_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterEffectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, if iv_charm_pic and iv_exper_pic exist but iv_noble does not, id equals
    // R.id.iv_noble when control reaches the throw.
    missingId: {
      id = R.id.iv_charm_pic;
      ImageView charmPic = ViewBindings.findChildViewById(rootView, id);
      if (charmPic == null) {
        break missingId;
      }

      id = R.id.iv_exper_pic;
      ImageView experPic = ViewBindings.findChildViewById(rootView, id);
      if (experPic == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView noblePic = ViewBindings.findChildViewById(rootView, id);
      if (noblePic == null) {
        break missingId;
      }

      id = R.id.tv_come;
      TextView tvCome = ViewBindings.findChildViewById(rootView, id);
      if (tvCome == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vap_view;
      AnimView vapView = ViewBindings.findChildViewById(rootView, id);
      if (vapView == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ViewEnterEffectBinding((ConstraintLayout) rootView, charmPic, experPic, noblePic,
          tvCome, tvName, vapView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
