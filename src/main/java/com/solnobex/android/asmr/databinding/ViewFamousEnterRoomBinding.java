/*
 * Wraps the view_famous_enter_room layout and gives typed references to its background holder,
 * four icons, two texts, the AnimView and a nested ConstraintLayout. inflate builds the tree
 * without attaching it, adds it to the parent only when asked, then passes it to bind. bind
 * resolves the nine required children one at a time in a fixed order and throws on the first
 * missing one, naming it by resource name, so the constructor receives only non-null children.
 * container is looked up separately inside the constructor and is not part of that check.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewFamousEnterRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundHolder;

  @NonNull
  public final ImageView charmIcon;

  @NonNull
  public final ImageView experIcon;

  @NonNull
  public final ImageView famousIcon;

  @NonNull
  public final ImageView nobelIcon;

  @NonNull
  public final TextView comeInfoText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final AnimView vapView;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Unlike the other child fields, this one is not supplied by bind; the constructor looks it up
   * directly, so the field holds null when the layout has no child with this id.
   */
  @NonNull
  public final android.view.View container;

  private ViewFamousEnterRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundHolder, @NonNull ImageView iconCharm,
      @NonNull ImageView iconExper, @NonNull ImageView iconFamous, @NonNull ImageView iconNobel,
      @NonNull TextView tvComeInfo, @NonNull TextView tvUserName,
      @NonNull AnimView vapView, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.container = ViewBindings.findChildViewById(rootView, R.id.container);
    this.backgroundHolder = backgroundHolder;
    this.charmIcon = iconCharm;
    this.experIcon = iconExper;
    this.famousIcon = iconFamous;
    this.nobelIcon = iconNobel;
    this.comeInfoText = tvComeInfo;
    this.userNameText = tvUserName;
    this.vapView = vapView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFamousEnterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the inflated root rather than the parent, and
    // parent is still used to generate layout parameters; addView then attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_famous_enter_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFamousEnterRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // The order of the nine lookups decides which id is reported. If the first five succeed but
    // tvComeInfo is absent, id still equals R.id.tvComeInfo at the break, so the exception message
    // carries that resource's name.
    missingId: {
      id = R.id.background_holder;
      AppCompatImageView backgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundHolder == null) {
        break missingId;
      }

      id = R.id.iconCharm;
      ImageView iconCharm = ViewBindings.findChildViewById(rootView, id);
      if (iconCharm == null) {
        break missingId;
      }

      id = R.id.iconExper;
      ImageView iconExper = ViewBindings.findChildViewById(rootView, id);
      if (iconExper == null) {
        break missingId;
      }

      id = R.id.iconFamous;
      ImageView iconFamous = ViewBindings.findChildViewById(rootView, id);
      if (iconFamous == null) {
        break missingId;
      }

      id = R.id.iconNobel;
      ImageView iconNobel = ViewBindings.findChildViewById(rootView, id);
      if (iconNobel == null) {
        break missingId;
      }

      id = R.id.tvComeInfo;
      TextView tvComeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvComeInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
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

      // Runs only when all nine children were found; the cast requires the bound root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewFamousEnterRoomBinding((ConstraintLayout) rootView, backgroundHolder, iconCharm,
          iconExper, iconFamous, iconNobel, tvComeInfo, tvUserName, vapView, view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
