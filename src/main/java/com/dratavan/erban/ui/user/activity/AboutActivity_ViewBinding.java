/*
 * Connects AboutActivity to its layout. The constructor finds each required view in the source,
 * stores it in the activity's fields, and gives the four clickable views a debouncing listener
 * that forwards to the activity's onClick. The clickable views are also kept here so unbind can
 * detach their listeners. unbind works once; a second call throws.
 */
package com.dratavan.erban.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AboutActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View aboutLogoClickView;

  private View followView;

  private View updateView;

  private View goToStartView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mTvVersions = Utils.findRequiredViewAsType(source, R.id.versions, "field 'mTvVersions'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvUploadLog = Utils.findRequiredViewAsType(source, R.id.upload_log_text, "field 'tvUploadLog'", TextView.class);
    target.tvUploadLogProcess = Utils.findRequiredViewAsType(source, R.id.upload_log_process_text, "field 'tvUploadLogProcess'", TextView.class);
    // The logo is both a field and a click source, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_about_logo, "field 'aboutLogoView' and method 'onClick'");
    target.aboutLogoView = Utils.castView(view, R.id.img_about_logo, "field 'aboutLogoView'", ImageView.class);
    aboutLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoToStart, "method 'onClick'");
    goToStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersions = null;
    target.tvProtocol = null;
    target.tvUploadLog = null;
    target.tvUploadLogProcess = null;
    target.aboutLogoView = null;

    // Removing the listeners drops the references they hold to the activity.
    aboutLogoClickView.setOnClickListener(null);
    aboutLogoClickView = null;
    followView.setOnClickListener(null);
    followView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    goToStartView.setOnClickListener(null);
    goToStartView = null;
  }
}
