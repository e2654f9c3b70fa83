/*
 * Binds HistoryPlayListFragment's recyclerView from its layout and sends clicks on the cancel
 * button to onViewClicked through a DebouncingOnClickListener. unbind clears the field and the
 * listener, and throws if it is called a second time.
 */
package com.bralavan.melrevik.audio.player.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryPlayListFragment_ViewBinding implements Unbinder {
   private HistoryPlayListFragment target;
   private View viewCancel;

   @UiThread
   public HistoryPlayListFragment_ViewBinding(final HistoryPlayListFragment target, View source) {
      this.target = target;
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // The cancel button has no field on the fragment, so only this binding keeps it, in order to
      // detach its listener in unbind.
      View view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
      this.viewCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      HistoryPlayListFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.recyclerView = null;
         this.viewCancel.setOnClickListener(null);
         this.viewCancel = null;
      }
   }
}
