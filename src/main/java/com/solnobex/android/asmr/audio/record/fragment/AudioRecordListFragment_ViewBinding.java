/*
 * Fills the fragment's refresh layout and recycler view fields from the inflated root view, and
 * clears them again on unbind.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AudioRecordListFragment_ViewBinding implements Unbinder {
   private AudioRecordListFragment target;

   @UiThread
   public AudioRecordListFragment_ViewBinding(AudioRecordListFragment target, View source) {
      this.target = target;
      // Butter Knife's required lookup throws if the id is missing or the view is of another type.
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      AudioRecordListFragment target = this.target;
      // A second unbind call throws, because the first one nulled target.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.refreshLayout = null;
         target.recyclerView = null;
      }
   }
}
