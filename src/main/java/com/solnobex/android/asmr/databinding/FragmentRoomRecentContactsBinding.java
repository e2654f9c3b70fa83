/*
 * Wraps the fragment_room_recent_contacts layout, whose root is itself the RecyclerView, so bind
 * casts that one view into both rootView and recentContactsList. inflate builds the view and hands
 * it to bind.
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

public final class FragmentRoomRecentContactsBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recentContactsList;

    private FragmentRoomRecentContactsBinding(@NonNull RecyclerView rootView,
                                             @NonNull RecyclerView recentContactsList) {
        this.rootView = rootView;
        this.recentContactsList = recentContactsList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated view as the returned root; it is
        // added to the parent separately below.
        View root = inflater.inflate(R.layout.fragment_room_recent_contacts, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomRecentContactsBinding bind(@NonNull View rootView) {
        // Checks at runtime, since the @NonNull annotation does not stop a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RecyclerView.
        RecyclerView recentContactsList = (RecyclerView) rootView;

        return new FragmentRoomRecentContactsBinding((RecyclerView) rootView, recentContactsList);
    }
}
