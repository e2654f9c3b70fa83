/*
 * Wires the views of a MainAudioViewHolder to its fields by view id, and unbind clears them again.
 * The constructor looks up every required view in the source view and assigns it to the matching
 * holder field. Unbind nulls each field so the holder drops its view references, and it may be
 * called only once.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class UserProductionDetailAdapter$MainAudioViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, and a null value marks the bindings as already
   * cleared.
   */
  private UserProductionDetailAdapter.MainAudioViewHolder target;

  @UiThread
  public UserProductionDetailAdapter$MainAudioViewHolder_ViewBinding(UserProductionDetailAdapter.MainAudioViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field, given in the quoted
    // string, when the id is absent or the view has a different type.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.video_duration_tv = Utils.findRequiredViewAsType(source, R.id.video_duration_tv, "field 'video_duration_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tag_tv1 = Utils.findRequiredViewAsType(source, R.id.tag_tv1, "field 'tag_tv1'", TextView.class);
    target.tag_tv2 = Utils.findRequiredViewAsType(source, R.id.tag_tv2, "field 'tag_tv2'", TextView.class);
    target.tag_tv3 = Utils.findRequiredViewAsType(source, R.id.tag_tv3, "field 'tag_tv3'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.playing_progress = Utils.findRequiredViewAsType(source, R.id.playing_progress, "field 'playing_progress'", ProgressBar.class);
    target.vip_img = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vip_img'", ImageView.class);
    target.playing_an_img = Utils.findRequiredViewAsType(source, R.id.playing_an_img, "field 'playing_an_img'", ImageView.class);
    target.top_fl = Utils.findRequiredViewAsType(source, R.id.top_fl, "field 'top_fl'", FrameLayout.class);
    target.top_three_img = Utils.findRequiredViewAsType(source, R.id.top_three_img, "field 'top_three_img'", ImageView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    // The field new_label_img takes the view with id tv_tip, which must be a TextView.
    target.new_label_img = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'new_label_img'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProductionDetailAdapter.MainAudioViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding object no longer holds the
    // holder.
    this.target = null;

    target.head_img = null;
    target.video_duration_tv = null;
    target.title_tv = null;
    target.tag_tv1 = null;
    target.tag_tv2 = null;
    target.tag_tv3 = null;
    target.name_tv = null;
    target.playing_progress = null;
    target.vip_img = null;
    target.playing_an_img = null;
    target.top_fl = null;
    target.top_three_img = null;
    target.num_tv = null;
    target.content_ll = null;
    target.new_label_img = null;
  }
}
