/*
 * Connects the dialog_big_customer_push layout to typed references, so callers reach its child
 * views without their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up twenty-one children by resource ID in a fixed order and fails on the first one that is
 * absent. Only after all of them are found does it call the private constructor, so every public
 * field of a returned object holds a view. The root must be a ConstraintLayout, because bind casts
 * it to that type.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.solnobex.android.asmr.R;

public final class DialogBigCustomerPushBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; bind searched beneath this same view for every other
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once by the constructor; some are named differently from the
   * layout ID they came from, e.g. avatarImage holds the view found under iv_avatar.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RoundedImageView headerImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView tvChannelLabel;

  @NonNull
  public final TextView demandText;

  @NonNull
  public final TextView tvDemandLabel;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView tvJobLabel;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView referrerText;

  @NonNull
  public final TextView tvReferrerLabel;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView userIdText;

  /**
   * The five v_ fields are typed as plain View, so bind accepts any view class under those IDs.
   */
  @NonNull
  public final View vChannel;

  @NonNull
  public final View vDemand;

  @NonNull
  public final View vJob;

  @NonNull
  public final View vReferrer;

  @NonNull
  public final View vRemark;

  /**
   * Private, so instances come only from bind after all lookups succeed; each argument is named
   * after its layout ID and stored unchanged in the matching field.
   */
  private DialogBigCustomerPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull RoundedImageView ivHeader,
      @NonNull TextView tvAction, @NonNull TextView tvChannel, @NonNull TextView tvChannelLabel,
      @NonNull TextView tvDemand, @NonNull TextView tvDemandLabel, @NonNull TextView tvGender,
      @NonNull TextView tvJob, @NonNull TextView tvJobLabel, @NonNull TextView tvNick,
      @NonNull TextView tvReferrer, @NonNull TextView tvReferrerLabel, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvUserId, @NonNull View vChannel,
      @NonNull View vDemand, @NonNull View vJob, @NonNull View vReferrer, @NonNull View vRemark) {
    this.rootView = rootView;
    this.avatarImage = ivAvatar;
    this.headerImage = ivHeader;
    this.actionText = tvAction;
    this.channelText = tvChannel;
    this.tvChannelLabel = tvChannelLabel;
    this.demandText = tvDemand;
    this.tvDemandLabel = tvDemandLabel;
    this.genderText = tvGender;
    this.jobText = tvJob;
    this.tvJobLabel = tvJobLabel;
    this.nickText = tvNick;
    this.referrerText = tvReferrer;
    this.tvReferrerLabel = tvReferrerLabel;
    this.remarkText = tvRemark;
    this.tvRemarkLabel = tvRemarkLabel;
    this.userIdText = tvUserId;
    this.vChannel = vChannel;
    this.vDemand = vDemand;
    this.vJob = vJob;
    this.vReferrer = vReferrer;
    this.vRemark = vRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on each call, not a fresh inflation.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static DialogBigCustomerPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigCustomerPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so LayoutInflater uses the parent only
    // to build layout params; the returned view is therefore always the layout root itself rather
    // than the parent, and the add happens separately below.
    View root = inflater.inflate(R.layout.dialog_big_customer_push, parent, false);
    // Adds the root as the parent's last child; this path needs a non-null parent, and the
    // one-argument inflate never reaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path ran, bind checks every required child before an object is returned.
    return bind(root);
  }

  /**
   * Each lookup first records its ID in id, so when a lookup returns null and breaks out of the
   * labeled block, id still names the missing view for the message below. E.g. if tv_job is
   * absent, the lookups stop after tv_gender succeeded, id equals R.id.tv_job, and the later views
   * are never searched.
   */
  @NonNull
  public static DialogBigCustomerPushBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of missingId skips the return, so the only way past this block is the throw.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel_label;
      TextView tvChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelLabel == null) {
        break missingId;
      }

      id = R.id.tv_demand;
      TextView tvDemand = ViewBindings.findChildViewById(rootView, id);
      if (tvDemand == null) {
        break missingId;
      }

      id = R.id.tv_demand_label;
      TextView tvDemandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDemandLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_job_label;
      TextView tvJobLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJobLabel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_referrer;
      TextView tvReferrer = ViewBindings.findChildViewById(rootView, id);
      if (tvReferrer == null) {
        break missingId;
      }

      id = R.id.tv_referrer_label;
      TextView tvReferrerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReferrerLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.v_channel;
      View vChannel = ViewBindings.findChildViewById(rootView, id);
      if (vChannel == null) {
        break missingId;
      }

      id = R.id.v_demand;
      View vDemand = ViewBindings.findChildViewById(rootView, id);
      if (vDemand == null) {
        break missingId;
      }

      id = R.id.v_job;
      View vJob = ViewBindings.findChildViewById(rootView, id);
      if (vJob == null) {
        break missingId;
      }

      id = R.id.v_referrer;
      View vReferrer = ViewBindings.findChildViewById(rootView, id);
      if (vReferrer == null) {
        break missingId;
      }

      id = R.id.v_remark;
      View vRemark = ViewBindings.findChildViewById(rootView, id);
      if (vRemark == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast requires the root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogBigCustomerPushBinding((ConstraintLayout) rootView, ivAvatar, ivHeader,
          tvAction, tvChannel, tvChannelLabel, tvDemand, tvDemandLabel, tvGender, tvJob, tvJobLabel,
          tvNick, tvReferrer, tvReferrerLabel, tvRemark, tvRemarkLabel, tvUserId, vChannel, vDemand,
          vJob, vReferrer, vRemark);
    }
    // Turns the numeric ID into its resource name, such as "com.solnobex.android.asmr:id/tv_nick",
    // so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException naming the resource, rather than as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
