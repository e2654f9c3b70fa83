package com.solnobex.android.asmr.audio.record.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import g.b_2;
import g.c_2;

/**
 * Holds the activity only until unbind; afterwards the field is null, and that null is how a
 * repeated unbind is detected.
 */
public class AudioRecordListActivity_ViewBinding implements Unbinder {
  private AudioRecordListActivity target;

  private View ivBackView;

  @UiThread
  public AudioRecordListActivity_ViewBinding(final AudioRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);
    view = c_2.b(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordListActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // The click listener captures target, so removing it keeps the back view from holding the
    // activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
