/*
 * Connects a car row's ViewHolder to the views in its layout and later detaches them. The
 * constructor resolves each id inside the row view and writes the result into the holder's
 * package-private fields. unbind nulls the same fields and works only once per instance.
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

public class MyCarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCarAdapter.ViewHolder target;

    @UiThread
    public MyCarAdapter$ViewHolder_ViewBinding(MyCarAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the row, and the quoted text names the
        // field in that error. vRoot stays a plain View; the others are cast to their declared
        // types.
        target.vRoot = Utils.findRequiredView(source, R.id.cl_root, "field 'vRoot'");
        target.stvState = Utils.findRequiredViewAsType(source, R.id.stv_state, "field 'stvState'", SlantedTextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCarAdapter.ViewHolder target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRoot = null;
        target.stvState = null;
        target.ivCar = null;
        target.ivPlay = null;
        target.tvName = null;
        target.tvDays = null;
        target.tvUse = null;
    }
}
