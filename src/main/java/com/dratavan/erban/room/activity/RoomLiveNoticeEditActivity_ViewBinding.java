/*
 * Wires the activity's layout to its fields and click handler. The constructor looks up four
 * views, stores them in the activity, and attaches a debouncing click listener to six views that
 * all forward to onViewClicked, which then switches on the view id. The clickable views are kept
 * in fields only so that unbind can detach their listeners, and unbind may run at most once.
 */
package com.dratavan.erban.room.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomLiveNoticeEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private RoomLiveNoticeEditActivity target;

  /**
   * Held only so that unbind can remove the listeners; the cover and time views are both fields of
   * the activity and click targets.
   */
  private View coverClickView, noticeTimeClickView, rulesClickView, saveNoticeClickView, startLiveClickView, programTypeMoreClickView;

  @UiThread
  public RoomLiveNoticeEditActivity_ViewBinding(RoomLiveNoticeEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout change shows up at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.riv_cover, "field 'coverView' and method 'onViewClicked'");
    target.coverView = Utils.castView(view, R.id.riv_cover, "field 'coverView'", ImageView.class);
    coverClickView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name and type-list views are bound without click listeners; their input goes through the
    // watcher and adapter set up in onCreate.
    target.roomNameEditText = Utils.findRequiredViewAsType(source, R.id.acet_room_name, "field 'roomNameEditText'", EditText.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_type, "field 'labelsView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.acet_room_notice_time, "field 'roomNoticeTimeEditText' and method 'onViewClicked'");
    target.roomNoticeTimeEditText = Utils.castView(view, R.id.acet_room_notice_time, "field 'roomNoticeTimeEditText'", EditText.class);
    noticeTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_notice_rules, "method 'onViewClicked'");
    rulesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_notice_save_notice, "method 'onViewClicked'");
    saveNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_notice_start_live, "method 'onViewClicked'");
    startLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_program_type_more, "method 'onViewClicked'");
    programTypeMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RoomLiveNoticeEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the bound views be released along with the layout.
    target.coverView = null;
    target.roomNameEditText = null;
    target.labelsView = null;
    target.roomNoticeTimeEditText = null;

    // Each listener is detached before its reference is dropped, so a late click cannot reach the
    // released activity.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    noticeTimeClickView.setOnClickListener(null);
    noticeTimeClickView = null;
    rulesClickView.setOnClickListener(null);
    rulesClickView = null;
    saveNoticeClickView.setOnClickListener(null);
    saveNoticeClickView = null;
    startLiveClickView.setOnClickListener(null);
    startLiveClickView = null;
    programTypeMoreClickView.setOnClickListener(null);
    programTypeMoreClickView = null;
  }
}
