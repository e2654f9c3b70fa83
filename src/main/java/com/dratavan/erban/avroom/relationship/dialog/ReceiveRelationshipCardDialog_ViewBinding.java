/*
 * Connects the relationship-card dialog to its layout. It fills the tips text view and the
 * background image view, and sends clicks on decline, accept and the container through debouncing
 * listeners to the dialog's onViewClicked, which sorts them by id. unbind clears both fields and
 * all three listeners, and can run only once.
 */
package com.dratavan.erban.avroom.relationship.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReceiveRelationshipCardDialog_ViewBinding implements Unbinder {
  private ReceiveRelationshipCardDialog target;

  private View disagreeView;

  private View agreeView;

  private View containerView;

  @UiThread
  public ReceiveRelationshipCardDialog_ViewBinding(final ReceiveRelationshipCardDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup needs its id in source, so the layout must hold the text view, the
    // image view and all three clickable views.
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsView'", TextView.class);
    target.mIvRelationshipBg = Utils.findRequiredViewAsType(source, R.id.iv_relationship_bg, "field 'mIvRelationshipBg'", ImageView.class);
    // The order in which listeners are attached does not matter, because every click ends in the
    // same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onViewClicked'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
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
    // A null target means unbind already ran. Clearing it first makes any repeat throw.
    ReceiveRelationshipCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsView = null;
    // The dialog's bound fields are nulled, so any later use of them in the dialog would fail.
    target.mIvRelationshipBg = null;

    // Detaching the listeners stops the views from calling back into the dialog.
    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
