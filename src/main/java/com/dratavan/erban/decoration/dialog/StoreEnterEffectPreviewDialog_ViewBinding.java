/*
 * Binds the entrance-effect preview dialog's effect view and description, and sends taps on the
 * description to the dialog's onClick. unbind clears both fields and the listener, and a second
 * call throws.
 */
package com.dratavan.erban.decoration.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.decoration.widgets.EnterEffectView;

public class StoreEnterEffectPreviewDialog_ViewBinding implements Unbinder {
    private StoreEnterEffectPreviewDialog target;

    private View viewTvDesc;

    @UiThread
    public StoreEnterEffectPreviewDialog_ViewBinding(final StoreEnterEffectPreviewDialog target, View source) {
        this.target = target;

        View view;
        target.mEffectView = Utils.findRequiredViewAsType(source, R.id.v_enter_effect, "field 'mEffectView'", EnterEffectView.class);
        // The description view is looked up once and cast to TextView for the field. It is kept in
        // viewTvDesc so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
        target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        viewTvDesc = view;
        // Debouncing drops repeat clicks in quick succession, so a fast double tap does not send
        // two use requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreEnterEffectPreviewDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEffectView = null;
        target.mTvDesc = null;

        // Without this, the view would keep a reference to the dialog through the listener.
        viewTvDesc.setOnClickListener(null);
        viewTvDesc = null;
    }
}
