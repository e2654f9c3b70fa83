/*
 * Binds the views of RoomProgramTypeDialog from the source view. Cancel and confirm are found as
 * TextViews, and each gets a debouncing listener that forwards to onClick, which tells them apart
 * by id. The title, toolbar and LabelsView are looked up without listeners. unbind nulls all five
 * fields and removes both listeners, and it throws if it runs a second time.
 */
package com.dratavan.erban.room.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomProgramTypeDialog_ViewBinding implements Unbinder {
  private RoomProgramTypeDialog target;

  private View cancelClickView;

  private View sureClickView;

  @UiThread
  public RoomProgramTypeDialog_ViewBinding(final RoomProgramTypeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.tv_cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.tv_sure, "field 'sure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The toolbar is kept as a plain View, so this lookup accepts any view type under that id.
    target.toolbar = Utils.findRequiredView(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'");
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomProgramTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.sure = null;
    target.title = null;
    target.toolbar = null;
    target.labelsView = null;

    // Only the two clickable views hold listeners, so only they are detached here.
    this.cancelClickView.setOnClickListener(null);
    this.cancelClickView = null;
    this.sureClickView.setOnClickListener(null);
    this.sureClickView = null;
  }
}
