/*
 * Binds the recycler view field of UserInfoBasicFragment to rv_desc in a given root view, failing
 * if that view is absent or of another type, and clears the field again on unbind.
 */
package com.dratavan.erban.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class UserInfoBasicFragment_ViewBinding implements Unbinder {
    private UserInfoBasicFragment target;

    @UiThread
    public UserInfoBasicFragment_ViewBinding(UserInfoBasicFragment target, View source) {
        this.target = target;

        target.rvDesc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rvDesc'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoBasicFragment target = this.target;
        // A second unbind throws, since the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDesc = null;
    }
}
