/*
 * Wraps a layout whose root view is itself a RecyclerView. inflate builds it from
 * R.layout.layout_micro_view, and bind casts that root, storing the same object as both root and
 * recyclerView.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnobex.android.asmr.R;

public final class LayoutMicroViewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootRecyclerView;

    @NonNull
    public final RecyclerView recyclerView;

    private LayoutMicroViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootRecyclerView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootRecyclerView;
    }

    @NonNull
    public static LayoutMicroViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout params; a true
        // attachToViewGroup adds the view afterwards and then needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_micro_view, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMicroViewBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new LayoutMicroViewBinding(recyclerView, recyclerView);
    }
}
