/*
 * Binds the fragment_store_item_tab layout, a ConstraintLayout root holding one required
 * RecyclerView. inflate creates the view tree and passes it to bind, which looks the list up by id
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class FragmentStoreItemTabBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerStoreItemTab;

    private FragmentStoreItemTabBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull RecyclerView recyclerStoreItemTab) {
        this.rootLayout = rootLayout;
        this.recyclerStoreItemTab = recyclerStoreItemTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentStoreItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflated view stays the root; it is added to the parent only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_store_item_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreItemTabBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block returns on success; a missing view breaks out with its id recorded,
        // which falls through to the error below.
        missingId: {
            // Searches only below rootView, so the root itself cannot satisfy this lookup.
            RecyclerView recyclerStoreItemTab = ViewBindings.findChildViewById(rootView, R.id.recycler_store_item_tab);
            if (recyclerStoreItemTab == null) {
                id = R.id.recycler_store_item_tab;
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentStoreItemTabBinding((ConstraintLayout) rootView, recyclerStoreItemTab);
        }
        // The full resource name, for example
        // "com.solnobex.android.asmr:id/recycler_store_item_tab", names the missing view in the
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
