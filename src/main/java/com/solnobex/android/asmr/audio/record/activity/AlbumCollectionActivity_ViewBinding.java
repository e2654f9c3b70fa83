/*
 * Binds the activity's annotated view fields to views found under a given root and routes clicks
 * from six views to the activity's single onClick. unbind undoes all of it. The constructor looks
 * up required views, so the layout must already be set when it runs. unbind can succeed only once,
 * because the cleared target makes a second call throw.
 */
package com.solnobex.android.asmr.audio.record.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private AlbumCollectionActivity target;

  /**
   * The click views are kept so unbind can remove their listeners. ll_create_fold and ll_coll_fold
   * have no activity field, so they are held only here.
   */
  private View ivBackView;

  private View tvSaveView;

  private View imgSetView;

  private View tvChangeView;

  private View llCreateFoldView;

  private View llCollFoldView;

  @UiThread
  public AlbumCollectionActivity_ViewBinding(AlbumCollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. It then passes the
    // tapped view to onClick, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onClick'");
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCreateTitle = Utils.findRequiredViewAsType(source, R.id.tv_create_title, "field 'tvCreateTitle'", TextView.class);
    target.tvCreateNum = Utils.findRequiredViewAsType(source, R.id.tv_create_num, "field 'tvCreateNum'", TextView.class);
    target.ryCreate = Utils.findRequiredViewAsType(source, R.id.ry_create, "field 'ryCreate'", RecyclerView.class);
    target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.ryCollect = Utils.findRequiredViewAsType(source, R.id.ry_collect, "field 'ryCollect'", RecyclerView.class);
    target.tvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tvLikeTitle'", TextView.class);
    target.ryLike = Utils.findRequiredViewAsType(source, R.id.ry_like, "field 'ryLike'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imgCreateArrow = Utils.findRequiredViewAsType(source, R.id.img_create_arrow, "field 'imgCreateArrow'", ImageView.class);
    target.imgCollectArrow = Utils.findRequiredViewAsType(source, R.id.img_collect_arrow, "field 'imgCollectArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two rows have a click binding only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_create_fold, "method 'onClick'");
    llCreateFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coll_fold, "method 'onClick'");
    llCollFoldView = view;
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
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled. A second unbind finds null and throws IllegalStateException.
    AlbumCollectionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.imgSet = null;
    target.tvCreateTitle = null;
    target.tvCreateNum = null;
    target.ryCreate = null;
    target.tvCollectTitle = null;
    target.tvCollectNum = null;
    target.ryCollect = null;
    target.tvLikeTitle = null;
    target.ryLike = null;
    target.smartRefreshLayout = null;
    target.imgCreateArrow = null;
    target.imgCollectArrow = null;
    target.tvSave = null;
    target.tvChange = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    llCreateFoldView.setOnClickListener(null);
    llCreateFoldView = null;
    llCollFoldView.setOnClickListener(null);
    llCollFoldView = null;
  }
}
