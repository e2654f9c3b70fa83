/*
 * Connects BlindDateVipDialog's three view fields to views in its layout and later clears them.
 * The constructor must run before the dialog uses those fields. unbind must be called at most
 * once, after which the fields are null.
 */
package com.dratavan.erban.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public class BlindDateVipDialog_ViewBinding implements Unbinder {
    private BlindDateVipDialog target;

    @UiThread
    public BlindDateVipDialog_ViewBinding(BlindDateVipDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // type. tvContent's id comes from another module's R class.
        target.clAvatar = Utils.findRequiredViewAsType(source, R.id.cl_avatar, "field 'clAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before its fields are cleared, so a second unbind call hits the
        // guard and throws instead of silently doing nothing.
        BlindDateVipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clAvatar = null;
        target.tvName = null;
        target.tvContent = null;
    }
}
