/*
 * Connects GiftListFragment's @BindView fields to views in an inflated layout, and clears them
 * again. The constructor looks each id up in the source view and assigns the result to the
 * matching field, casting where the field type is narrower than View. Utils.findRequiredView
 * throws if an id is absent, so the layout must contain all eight views. unbind nulls the same
 * fields and may run only once.
 */
package com.dratavan.erban.room.widget.gift_dialog.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.gift.dialog.PageIndicatorView;

public class GiftListFragment_ViewBinding implements Unbinder {
    private GiftListFragment target;

    /**
     * Must run before any of the fragment's view methods, since onFindViews and the state switches
     * dereference these fields.
     */
    @UiThread
    public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
        this.target = target;

        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", PageIndicatorView.class);
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutLoadFiled = Utils.findRequiredView(source, R.id.layout_load_failed, "field 'layoutLoadFiled'");
        target.loadingView = Utils.findRequiredView(source, R.id.iv_loading, "field 'loadingView'");
        target.reloadView = Utils.findRequiredView(source, R.id.tv_reload, "field 'reloadView'");
        target.etSendMessage = Utils.findRequiredViewAsType(source, R.id.et_gift_message, "field 'etSendMessage'", EditText.class);
    }

    /**
     * Clears target first so a second call fails fast with "Bindings already cleared." instead of
     * nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        GiftListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.indicatorView = null;
        target.layoutEmpty = null;
        target.layoutLoading = null;
        target.layoutLoadFiled = null;
        target.loadingView = null;
        target.reloadView = null;
        target.etSendMessage = null;
    }
}
