/*
 * Binds CurrentPlayListFragment's view fields to views in its layout and routes clicks on five of
 * them to its onViewClicked. The constructor looks up each view by id and casts it to the field's
 * type. For each clickable view it attaches a DebouncingOnClickListener and keeps the view, so
 * that unbind can later detach that listener. unbind clears the fragment's fields and these
 * listeners and can run only once.
 */
package com.bralavan.melrevik.audio.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CurrentPlayListFragment_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind, which is how a second unbind call is detected.
    */
   private CurrentPlayListFragment target;
   /**
    * The clickable views are kept only so that unbind can remove their listeners.
    */
   private View viewPlayingMode;
   private View viewPlayMode;
   private View viewPlayingAdjustment;
   private View viewFinishAdjustment;
   private View viewCancel;

   @UiThread
   public CurrentPlayListFragment_ViewBinding(final CurrentPlayListFragment target, View source) {
      this.target = target;
      // findRequiredView throws if the id is missing from the layout; the description string names
      // the field and method in that error message.
      View view = Utils.findRequiredView(source, R.id.iv_playing_mode, "field 'mIvPlayMode' and method 'onViewClicked'");
      target.mIvPlayMode = Utils.castView(view, R.id.iv_playing_mode, "field 'mIvPlayMode'", ImageView.class);
      this.viewPlayingMode = view;
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_play_mode, "field 'mTvPlayMode' and method 'onViewClicked'");
      target.mTvPlayMode = Utils.castView(view, R.id.tv_play_mode, "field 'mTvPlayMode'", TextView.class);
      this.viewPlayMode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_playing_adjustment, "field 'playingAdjustmentView' and method 'onViewClicked'");
      target.playingAdjustmentView = Utils.castView(view, R.id.iv_playing_adjustment, "field 'playingAdjustmentView'", ImageView.class);
      this.viewPlayingAdjustment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_finish_adjustment, "field 'finishAdjustmentView' and method 'onViewClicked'");
      target.finishAdjustmentView = Utils.castView(view, R.id.iv_finish_adjustment, "field 'finishAdjustmentView'", TextView.class);
      this.viewFinishAdjustment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // recyclerView takes no clicks, so it is looked up directly as its type and not kept by the
      // binding.
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onViewClicked'");
      target.cancelButton = Utils.castView(view, R.id.btn_cancel, "field 'cancelButton'", TextView.class);
      this.viewCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // tvPlayNum, like recyclerView, is only assigned and needs no listener cleanup.
      target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CurrentPlayListFragment target = this.target;
      if (target == null) {
         // A second unbind throws rather than silently doing nothing.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the fragment's fields and the listeners means neither side keeps references to
         // the views once the binding is released.
         this.target = null;
         target.mIvPlayMode = null;
         target.mTvPlayMode = null;
         target.playingAdjustmentView = null;
         target.finishAdjustmentView = null;
         target.recyclerView = null;
         target.cancelButton = null;
         target.tvPlayNum = null;
         this.viewPlayingMode.setOnClickListener(null);
         this.viewPlayingMode = null;
         this.viewPlayMode.setOnClickListener(null);
         this.viewPlayMode = null;
         this.viewPlayingAdjustment.setOnClickListener(null);
         this.viewPlayingAdjustment = null;
         this.viewFinishAdjustment.setOnClickListener(null);
         this.viewFinishAdjustment = null;
         this.viewCancel.setOnClickListener(null);
         this.viewCancel = null;
      }
   }
}
