/*
 * Connects a head-wear row's ViewHolder to the views in its layout and later detaches them. The
 * constructor looks up each id inside the row, casting to ImageView, TextView, SlantedTextView or
 * HeadWearView as the field requires. unbind nulls the same seven fields, once per instance.
 */
package com.dratavan.erban.decoration.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.decoration.widgets.SlantedTextView;
import com.dratavan.erban.home.widget.HeadWearView;

public class MyHeadWearAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyHeadWearAdapter.ViewHolder target;

    @UiThread
    public MyHeadWearAdapter$ViewHolder_ViewBinding(MyHeadWearAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or, for typed lookups, if the view has another
        // class. The quoted string names the field in that message.
        target.vRoot = Utils.findRequiredView(source, R.id.cl_root, "field 'vRoot'");
        target.stvState = Utils.findRequiredViewAsType(source, R.id.stv_state, "field 'stvState'", SlantedTextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_head_wear, "field 'ivHeadWear'", HeadWearView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHeadWearAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call hits the check above.
        this.target = null;

        target.vRoot = null;
        target.stvState = null;
        target.ivAvatar = null;
        target.ivHeadWear = null;
        target.tvName = null;
        target.tvDays = null;
        target.tvUse = null;
    }
}
