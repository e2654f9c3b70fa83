/*
 * Binds the title TextView into AudioRecordListActivity and routes back-button clicks to the
 * activity's onClick through a debouncing listener. unbind undoes both, and it may run only once
 * per binding.
 */
package com.solnobex.android.asmr.audio.record.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioRecordListActivity_ViewBinding implements Unbinder {
  private AudioRecordListActivity target;

  private View ivBackView;

  @UiThread
  public AudioRecordListActivity_ViewBinding(final AudioRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Held only so unbind can detach the click listener, because the activity has no field for the
    // back view.
    ivBackView = view;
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
    AudioRecordListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
