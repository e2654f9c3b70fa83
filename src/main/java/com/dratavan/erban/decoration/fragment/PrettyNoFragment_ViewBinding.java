/*
 * Binds the fragment's RecyclerView field to the view with id recycler_store_item_tab inside the
 * given root view. Construction fails if that view is missing or has another type. unbind nulls
 * both the field and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.dratavan.erban.decoration.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class PrettyNoFragment_ViewBinding implements Unbinder {
    private PrettyNoFragment target;

    @UiThread
    public PrettyNoFragment_ViewBinding(PrettyNoFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_store_item_tab, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrettyNoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
