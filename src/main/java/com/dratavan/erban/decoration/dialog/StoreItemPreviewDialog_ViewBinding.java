/*
 * Binds StoreItemPreviewDialog's annotated fields and click handlers to views found under a source
 * view, in the form ButterKnife's Unbinder expects. Each required lookup throws if the id is
 * missing or the view has the wrong type, and its quoted text names the field in the error. The
 * three clickable views are kept in fields so unbind can detach their listeners. unbind nulls
 * every bound field and the target, and it can run only once.
 */
package com.dratavan.erban.decoration.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.home.widget.HeadWearView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreItemPreviewDialog_ViewBinding implements Unbinder {
  private StoreItemPreviewDialog target;

  /**
   * Kept only so unbind can remove the listeners; the fields are not read anywhere else.
   */
  private View descView;

  private View buyView;

  private View givingView;

  @UiThread
  public StoreItemPreviewDialog_ViewBinding(final StoreItemPreviewDialog dialog, View source) {
    this.target = dialog;
    dialog.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);

    dialog.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_head_wear, "field 'mIvHeadWear'", ImageView.class);

    dialog.headWearImg = Utils.findRequiredViewAsType(source, R.id.head_wear_img, "field 'headWearImg'", HeadWearView.class);

    dialog.mIvNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'mIvNote'", ImageView.class);

    // tv_des is both a bound field and a click target, so it is found once and then cast.
    View view = Utils.findRequiredView(source, R.id.tv_des, "field 'mTvDes' and method 'onClick'");
    dialog.mTvDes = Utils.castView(view, R.id.tv_des, "field 'mTvDes'", TextView.class);
    descView = view;
    // Debounced listeners drop rapid repeat taps before they reach the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });

    dialog.mGroupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'mGroupPrice'", Group.class);

    dialog.mGroupBtnBuy = Utils.findRequiredViewAsType(source, R.id.group_btn_buy, "field 'mGroupBtnBuy'", Group.class);

    dialog.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClick'");
    dialog.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });

    // tv_giving has no field on the dialog; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_giving, "method 'onClick'");
    givingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreItemPreviewDialog target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvHeadWear = null;
    target.headWearImg = null;
    target.mIvNote = null;
    target.mTvDes = null;
    target.mGroupPrice = null;
    target.mGroupBtnBuy = null;
    target.mTvPrice = null;
    target.mTvBuy = null;

    descView.setOnClickListener(null);
    descView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    givingView.setOnClickListener(null);
    givingView = null;
  }
}
