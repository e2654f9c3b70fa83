/*
 * Binds the audio player's action row. bind looks up seventeen child views by resource id under a
 * ConstraintLayout root. Once all are found, it hands them to the private constructor, which
 * stores each in a final field. Callers reach the row through getRoot and the public fields. The
 * lookups run in a fixed order and stop at the first miss, so the exception names only the first
 * missing id even when several are absent. Nothing is looked up again after bind returns, so the
 * fields keep pointing at the views found then.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Instances come only from bind, since the constructor is private. A binding holds references and
 * never inflates or changes views itself.
 */
public final class LayoutAudioPlayerOperationBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the ConstraintLayout it was cast to; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView downloadVipIcon;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView rewardCountText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView timerText;

  /**
   * The five view fields are typed as plain View, so callers get only the base View API on them,
   * unlike the ImageView and TextView fields above.
   */
  @NonNull
  public final View collectView;

  @NonNull
  public final View downloadView;

  @NonNull
  public final View rewardView;

  @NonNull
  public final View shareView;

  @NonNull
  public final View timerView;

  /**
   * Every argument must already be resolved and non-null. The argument order must match the call
   * at the end of bind: several neighbours share a type, so a swap would still compile.
   */
  private LayoutAudioPlayerOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collectIcon, @NonNull ImageView downloadIcon,
      @NonNull ImageView downloadVipIcon, @NonNull ImageView rewardIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView timerIcon, @NonNull TextView collectText,
      @NonNull TextView downloadText, @NonNull TextView rewardText,
      @NonNull TextView rewardCountText, @NonNull TextView shareText, @NonNull TextView timerText,
      @NonNull View collectView, @NonNull View downloadView, @NonNull View rewardView,
      @NonNull View shareView, @NonNull View timerView) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.downloadIcon = downloadIcon;
    this.downloadVipIcon = downloadVipIcon;
    this.rewardIcon = rewardIcon;
    this.shareIcon = shareIcon;
    this.timerIcon = timerIcon;
    this.collectText = collectText;
    this.downloadText = downloadText;
    this.rewardText = rewardText;
    this.rewardCountText = rewardCountText;
    this.shareText = shareText;
    this.timerText = timerText;
    this.collectView = collectView;
    this.downloadView = downloadView;
    this.rewardView = rewardView;
    this.shareView = shareView;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with NullPointerException rather than returning null, so a caller either gets every
   * field filled or no binding at all.
   */
  @NonNull
  public static LayoutAudioPlayerOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls to the error path, with id
    // still holding the lookup that failed. For example, if tv_reward is absent, id is
    // R.id.tv_reward when control reaches the getResourceName call.
    missingId: {
      id = R.id.iv_collect;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_download_vip;
      ImageView downloadVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      TextView rewardCountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.view_collect;
      View collectView = ViewBindings.findChildViewById(rootView, id);
      if (collectView == null) {
        break missingId;
      }

      id = R.id.view_download;
      View downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.view_reward;
      View rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.view_share;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.view_timer;
      View timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new LayoutAudioPlayerOperationBinding((ConstraintLayout) rootView, collectIcon,
          downloadIcon, downloadVipIcon, rewardIcon, shareIcon, timerIcon, collectText, downloadText,
          rewardText, rewardCountText, shareText, timerText, collectView, downloadView, rewardView,
          shareView, timerView);
    }
    // Resources.getResourceName turns the numeric id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
