/*
 * Wraps the fragment_room_tab layout, whose root is the RecyclerView itself, so bind stores that
 * one view as both rootView and tabList. Both inflate overloads end in bind.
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

public final class FragmentRoomTabBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView tabList;

    private FragmentRoomTabBinding(@NonNull RecyclerView rootView,
                                  @NonNull RecyclerView tabList) {
        this.rootView = rootView;
        this.tabList = tabList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomTabBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated view as the root; attaching is
        // done by addView below.
        View root = inflater.inflate(R.layout.fragment_room_tab, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RecyclerView.
        RecyclerView tabList = (RecyclerView) rootView;

        return new FragmentRoomTabBinding((RecyclerView) rootView, tabList);
    }
}
