/*
 * Connects the couple-card dialog to its layout. The constructor looks up the tips text view and
 * three clickable views by id in source. Each click goes through a debouncing listener to the
 * dialog's onViewClicked, which tells them apart by id. unbind undoes this and works only once.
 */
package com.dratavan.erban.avroom.relationship.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReceiveCoupleCardDialog_ViewBinding implements Unbinder {
  private ReceiveCoupleCardDialog target;

  private View disagreeView;

  private View agreeView;

  private View containerView;

  @UiThread
  public ReceiveCoupleCardDialog_ViewBinding(final ReceiveCoupleCardDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in source, so the layout must contain all four views.
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips_couple_card_received, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_couple_card_disagree, "method 'onViewClicked'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_couple_card_received_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container, "method 'onViewClicked'");
    containerView = view;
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
    // target doubles as the "still bound" flag. Clearing it before anything else makes a second
    // unbind throw instead of hitting nulled views.
    ReceiveCoupleCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsView = null;

    // Listeners are removed so the views no longer call back into the dialog.
    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
