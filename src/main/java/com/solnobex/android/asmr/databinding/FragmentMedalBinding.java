/*
 * Wraps an inflated fragment_medal layout in a holder of typed, final references to the root and
 * seventeen child views, including a Barrier and a MedalView. The inflate methods inflate the
 * layout and pass the root to bind. bind looks up each child by ID in a fixed order, casts the
 * root into contentLayout partway through, and throws on the first missing ID. The holder only
 * exists when every child was found; its rootView and contentLayout are one object.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.widget.MedalView;

public final class FragmentMedalBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind also stores the same object in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but bind still requires it by R.id.barrier like any
   * visible view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Filled from R.id.btn_acquire_medal_now.
   */
  @NonNull
  public final Button acquireMedalButton;

  @NonNull
  public final Button actionButton;

  /**
   * Filled from R.id.cl_medal_empty.
   */
  @NonNull
  public final ConstraintLayout medalEmptyLayout;

  /**
   * Not found by ID: bind casts the root into this field, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final ImageView medalInfoIcon;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight2;

  /**
   * Filled from R.id.pb_medal. progressValueText is filled from R.id.tv_pb_value.
   */
  @NonNull
  public final ProgressBar medalProgressBar;

  @NonNull
  public final RecyclerView medalRecyclerView;

  /**
   * Filled from R.id.rl_medal_list.
   */
  @NonNull
  public final RelativeLayout medalListLayout;

  @NonNull
  public final TextView fansRankText;

  @NonNull
  public final TextView medalProcessText;

  @NonNull
  public final TextView medalRuleText;

  @NonNull
  public final TextView progressValueText;

  @NonNull
  public final MedalView medalView;

  @NonNull
  public final View vTop;

  /**
   * The constructor is private, and its parameter order differs from the field order:
   * contentLayout comes after rlMedalList. There are four ImageView and four TextView parameters,
   * so the call in bind must keep this exact order, or the compiler will accept views swapped
   * between fields.
   */
  private FragmentMedalBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btnAcquireMedalNow, @NonNull Button btnAction,
      @NonNull ConstraintLayout clMedalEmpty, @NonNull ImageView ivMedal,
      @NonNull ImageView ivMedalInfo, @NonNull ImageView ivRight1, @NonNull ImageView ivRight2,
      @NonNull ProgressBar pbMedal, @NonNull RecyclerView recyclerViewMedal,
      @NonNull RelativeLayout rlMedalList, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvFansRank, @NonNull TextView tvMedalProcess, @NonNull TextView tvMedalRule,
      @NonNull TextView tvPbValue, @NonNull MedalView vMedal, @NonNull View vTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.acquireMedalButton = btnAcquireMedalNow;
    this.actionButton = btnAction;
    this.medalEmptyLayout = clMedalEmpty;
    this.contentLayout = contentLayout;
    this.medalIcon = ivMedal;
    this.medalInfoIcon = ivMedalInfo;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.medalProgressBar = pbMedal;
    this.medalRecyclerView = recyclerViewMedal;
    this.medalListLayout = rlMedalList;
    this.fansRankText = tvFansRank;
    this.medalProcessText = tvMedalProcess;
    this.medalRuleText = tvMedalRule;
    this.progressValueText = tvPbValue;
    this.medalView = vMedal;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout parameters and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached whatever attachToParent says. Attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id holding that lookup's ID. For
    // example, if both R.id.iv_right_2 and R.id.v_top are missing, iv_right_2 is reported, because
    // it is checked first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_acquire_medal_now;
      Button btnAcquireMedalNow = ViewBindings.findChildViewById(rootView, id);
      if (btnAcquireMedalNow == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_medal_empty;
      ConstraintLayout clMedalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clMedalEmpty == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal_info;
      ImageView ivMedalInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalInfo == null) {
        break missingId;
      }

      id = R.id.iv_right_1;
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.pb_medal;
      ProgressBar pbMedal = ViewBindings.findChildViewById(rootView, id);
      if (pbMedal == null) {
        break missingId;
      }

      id = R.id.recycler_view_medal;
      RecyclerView recyclerViewMedal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMedal == null) {
        break missingId;
      }

      id = R.id.rl_medal_list;
      RelativeLayout rlMedalList = ViewBindings.findChildViewById(rootView, id);
      if (rlMedalList == null) {
        break missingId;
      }

      // The root is cast here, after rl_medal_list was found and before tv_fans_rank is looked up.
      // A root that is not a ConstraintLayout fails with ClassCastException at this point.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_fans_rank;
      TextView tvFansRank = ViewBindings.findChildViewById(rootView, id);
      if (tvFansRank == null) {
        break missingId;
      }

      id = R.id.tv_medal_process;
      TextView tvMedalProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalProcess == null) {
        break missingId;
      }

      id = R.id.tv_medal_rule;
      TextView tvMedalRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalRule == null) {
        break missingId;
      }

      id = R.id.tv_pb_value;
      TextView tvPbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPbValue == null) {
        break missingId;
      }

      id = R.id.v_medal;
      MedalView vMedal = ViewBindings.findChildViewById(rootView, id);
      if (vMedal == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is cast again for the rootView
      // argument, which is the same object as contentLayout.
      return new FragmentMedalBinding((ConstraintLayout) rootView, barrier, btnAcquireMedalNow,
          btnAction, clMedalEmpty, ivMedal, ivMedalInfo, ivRight1, ivRight2, pbMedal,
          recyclerViewMedal, rlMedalList, contentLayout, tvFansRank, tvMedalProcess, tvMedalRule,
          tvPbValue, vMedal, vTop);
    }
    // Turns the ID left by the break into its full resource name for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
