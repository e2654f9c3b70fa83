/*
 * Binds a ConstraintLayout holding a RecyclerView and an SVGAImageView from the SVGA player
 * library into final fields. inflate builds the tree from layout_head_live_view and passes the
 * root to bind. bind finds recycler_view and then svga_bg, and returns the binding only when both
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;

public final class LayoutHeadLiveViewBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, while the two child views are public final fields.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SVGAImageView svgaBackground;

    /**
     * Private, so instances come only from bind, after both children are known to be non-null.
     */
    private LayoutHeadLiveViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SVGAImageView svgaBackground) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.svgaBackground = svgaBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutHeadLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root stands alone without layout parameters
        // from a container.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LayoutHeadLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_head_live_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutHeadLiveViewBinding bind(@NonNull View rootView) {
        int id;
        // If recycler_view is found but svga_bg is not, id is left at svga_bg when the break jumps
        // to the error path.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            SVGAImageView svgaBackground = ViewBindings.findChildViewById(rootView, id);
            if (svgaBackground == null) {
                break missingId;
            }

            return new LayoutHeadLiveViewBinding((ConstraintLayout)rootView, recyclerView, svgaBackground);
        }

        // getResourceName turns the id left by the failed lookup into a readable resource name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
