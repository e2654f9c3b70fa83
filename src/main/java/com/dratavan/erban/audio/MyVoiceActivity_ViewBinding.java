/*
 * Connects MyVoiceActivity's two annotated fields to views found under the given root view, and
 * clears them on unbind. The constructor throws if either id is missing or has the wrong type.
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.dratavan.erban.audio;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class MyVoiceActivity_ViewBinding implements Unbinder {
  private MyVoiceActivity target;

  @UiThread
  public MyVoiceActivity_ViewBinding(MyVoiceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, tech.sud.mgp.R.id.iv_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgBack = null;
  }
}
