/*
 * Connects AlbumCollectionDialog to its views. The constructor finds recycler_view in the source
 * view and assigns it to the dialog's recyclerView, failing if it is missing or of another type.
 * unbind clears that field and the target, and a second unbind throws IllegalStateException.
 */
package com.solnobex.android.asmr.audio.record.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class AlbumCollectionDialog_ViewBinding implements Unbinder {
    private AlbumCollectionDialog target;

    @UiThread
    public AlbumCollectionDialog_ViewBinding(AlbumCollectionDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumCollectionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
