/*
 * Looks up each required view in the source and casts it into the matching field of
 * EditAlbumInfoActivity. The back, save, cover and delete views also get a debouncing listener
 * that forwards to the activity's onClick. Those four views are kept here so unbind can remove
 * their listeners. unbind clears every field it set and may run only once.
 */
package com.solnobex.android.asmr.audio.record.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditAlbumInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private EditAlbumInfoActivity target;

  private View ivBackView;

  private View clCoverView;

  private View imgDelView;

  private View tvSaveView;

  @UiThread
  public EditAlbumInfoActivity_ViewBinding(final EditAlbumInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in ButterKnife's error when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call, and they are not kept for
    // unbind.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", IOSSwitchView.class);
    view = Utils.findRequiredView(source, R.id.cl_cover, "field 'clCover' and method 'onClick'");
    target.clCover = Utils.castView(view, R.id.cl_cover, "field 'clCover'", ConstraintLayout.class);
    clCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onClick'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAlbumInfoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every injected view so the activity no longer holds references to them after
    // unbinding.
    target.ivBack = null;
    target.tvSave = null;
    target.etName = null;
    target.switchOpen = null;
    target.clCover = null;
    target.imgDel = null;
    target.etContent = null;
    target.tvNumber = null;
    target.imgCover = null;

    // Listeners are removed through the views kept here, because the activity's fields are already
    // null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    clCoverView.setOnClickListener(null);
    clCoverView = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
  }
}
