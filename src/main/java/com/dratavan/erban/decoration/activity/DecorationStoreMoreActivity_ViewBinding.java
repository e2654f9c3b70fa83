/*
 * Connects DecorationStoreMoreActivity to its layout. The constructor looks up each required view
 * by id and stores it into the activity's field with the matching type. It also gives the close
 * button a debouncing listener that forwards to the activity's onClick. unbind clears those fields
 * and the listener, and may run only once.
 */
package com.dratavan.erban.decoration.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationStoreMoreActivity_ViewBinding implements Unbinder {
  private DecorationStoreMoreActivity target;

  /**
   * Held so that unbind can detach the close listener.
   */
  private View closeView;

  @UiThread
  public DecorationStoreMoreActivity_ViewBinding(DecorationStoreMoreActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong class fails here, naming the field in the message.
    target.mRecyclerViewStoreMore = Utils.findRequiredViewAsType(source, R.id.recycler_view_store_more, "field 'mRecyclerViewStoreMore'", RecyclerView.class);
    target.svgaCarPlay = Utils.findRequiredViewAsType(source, R.id.svga_car_play, "field 'svgaCarPlay'", SVGAImageView.class);
    target.vapCarPlay = Utils.findRequiredViewAsType(source, R.id.vap_car_play, "field 'vapCarPlay'", AnimView.class);
    target.mRlCarPreview = Utils.findRequiredViewAsType(source, R.id.rl_car_preview, "field 'mRlCarPreview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationStoreMoreActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewStoreMore = null;
    target.svgaCarPlay = null;
    target.vapCarPlay = null;
    target.mRlCarPreview = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
