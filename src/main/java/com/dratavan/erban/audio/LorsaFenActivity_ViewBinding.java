/*
 * Connects LorsaFenActivity's fields to views found in the given root view and routes taps on six
 * of those views to the activity's single onClick. The constructor must run before the activity
 * touches any bound field. Each lookup fails at once if the layout lacks the id or has a view of
 * the wrong type. unbind reverses the work: it clears the activity's fields and detaches every
 * listener. It may be called only once per binding.
 */
package com.dratavan.erban.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.erban.audio.view.BottleContainer;
import com.dratavan.erban.base.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LorsaFenActivity's views to its fields and sends clicks on six views to its onClick. The
 * clickable views are held here so unbind can detach their listeners.
 */
public class LorsaFenActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets this to null, which is how a second unbind call is
   * detected and rejected.
   */
  private LorsaFenActivity target;

  private View viewIvGroupDontLike;

  private View viewIvGroupLike;

  private View viewSvgaGroupVoiceLike;

  private View viewLayoutMyVoiceEntrance;

  /**
   * iv_chat_him and tv_chat_him are bound for clicks only and get no activity field, so these two
   * fields are the sole handle unbind has on them.
   */
  private View viewIvChatHim;

  private View viewTvChatHim;

  @UiThread
  public LorsaFenActivity_ViewBinding(final LorsaFenActivity target, View source) {
    this.target = target;

    View view;
    // title_bar is resolved through com.netease.nim.uikit.R, while the other ids come from
    // com.solnobex.android.asmr.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.bottleContainer = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.fl_group_content, "field 'bottleContainer'", BottleContainer.class);
    target.flStatusParent = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.fl_status_parent, "field 'flStatusParent'", FrameLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // uncast View is also kept for unbind and given a listener.
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.iv_group_dont_like, "field 'ivDontLike' and method 'onClick'");
    target.ivDontLike = Utils.castView(view, com.solnobex.android.asmr.R.id.iv_group_dont_like, "field 'ivDontLike'", ImageView.class);
    viewIvGroupDontLike = view;
    // DebouncingOnClickListener drops clicks that come before a reset it posts to the main thread
    // after an accepted click, so a fast double tap reaches onClick once. All six listeners call
    // the same onClick, which has to tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.iv_group_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, com.solnobex.android.asmr.R.id.iv_group_like, "field 'ivLike'", ImageView.class);
    viewIvGroupLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The ConstraintLayout Group is bound as a field only, with no click handling.
    target.groupVoiceLayout = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.group_voice_layout, "field 'groupVoiceLayout'", Group.class);
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.svga_group_voice_like, "field 'svgaGroupVoiceLike' and method 'onClick'");
    target.svgaGroupVoiceLike = Utils.castView(view, com.solnobex.android.asmr.R.id.svga_group_voice_like, "field 'svgaGroupVoiceLike'", SVGAImageView.class);
    viewSvgaGroupVoiceLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.layout_my_voice_entrance, "field 'layoutMyVoiceEntrance' and method 'onClick'");
    target.layoutMyVoiceEntrance = Utils.castView(view, com.solnobex.android.asmr.R.id.layout_my_voice_entrance, "field 'layoutMyVoiceEntrance'", FrameLayout.class);
    viewLayoutMyVoiceEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvMyVoiceEntrance = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.tv_my_voice_entrance, "field 'tvMyVoiceEntrance'", TextView.class);
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.iv_chat_him, "method 'onClick'");
    viewIvChatHim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.tv_chat_him, "method 'onClick'");
    viewTvChatHim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else means a repeated call hits the null check and
    // throws, instead of touching the views a second time.
    LorsaFenActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the nine activity fields are nulled. After this, any use of them in the activity throws
    // NullPointerException.
    target.titleBar = null;
    target.bottleContainer = null;
    target.flStatusParent = null;
    target.ivDontLike = null;
    target.ivLike = null;
    target.groupVoiceLayout = null;
    target.svgaGroupVoiceLike = null;
    target.layoutMyVoiceEntrance = null;
    target.tvMyVoiceEntrance = null;

    // The listeners are removed because each anonymous listener holds the activity through the
    // captured target.
    viewIvGroupDontLike.setOnClickListener(null);
    viewIvGroupDontLike = null;
    viewIvGroupLike.setOnClickListener(null);
    viewIvGroupLike = null;
    viewSvgaGroupVoiceLike.setOnClickListener(null);
    viewSvgaGroupVoiceLike = null;
    viewLayoutMyVoiceEntrance.setOnClickListener(null);
    viewLayoutMyVoiceEntrance = null;
    viewIvChatHim.setOnClickListener(null);
    viewIvChatHim = null;
    viewTvChatHim.setOnClickListener(null);
    viewTvChatHim = null;
  }
}
