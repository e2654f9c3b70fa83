/*
 * Binds a ConstraintLayout root and its child views to fields. bind casts the root up front,
 * requires seven child views in a set order and throws, naming the first one not found. The
 * private constructor then adds four more views that it looks up itself without any check. The
 * root doubles as emptyLayout, so one object is reachable through both getRoot and that field.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutMaybeYouLikeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, because bind passes its cast root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView emptyIcon;

    /**
     * Holds R.id.ry_like; the separate rvRecommend field holds R.id.rv_recommend, so the two
     * recycler fields come from distinct lookups.
     */
    @NonNull
    public final RecyclerView recommendRecyclerView;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView likeTitleText;

    @NonNull
    public final TextView tvTitle;

    /**
     * This field and the three after it are filled by the constructor's own lookups, which bind
     * does not check.
     */
    @NonNull
    public final android.view.View btnRefresh;

    @NonNull
    public final android.view.View layoutRecommend;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecommend;

    @NonNull
    public final android.view.View tvRefresh;

    private LayoutMaybeYouLikeBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout layout,
                                      @NonNull ImageView backIcon,
                                      @NonNull ImageView emptyIcon,
                                      @NonNull RecyclerView likeRecyclerView,
                                      @NonNull TextView changeText,
                                      @NonNull TextView emptyText,
                                      @NonNull TextView likeTitleText,
                                      @NonNull TextView titleText) {
        this.rootLayout = rootView;
        // findChildViewById returns null for an id with no matching child, and these four results
        // are stored as returned, so bind succeeds without these ids.
        this.btnRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
        this.layoutRecommend = ViewBindings.findChildViewById(rootView, R.id.layout_recommend);
        this.rvRecommend = ViewBindings.findChildViewById(rootView, R.id.rv_recommend);
        this.tvRefresh = ViewBindings.findChildViewById(rootView, R.id.tv_refresh);
        this.emptyLayout = layout;
        this.ivBack = backIcon;
        this.emptyIcon = emptyIcon;
        this.recommendRecyclerView = likeRecyclerView;
        this.changeText = changeText;
        this.emptyText = emptyText;
        this.likeTitleText = likeTitleText;
        this.tvTitle = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMaybeYouLikeBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before the missing-view check can run.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        // id is set before each search, which lets the throw below report whichever lookup came
        // back null.
        int id;
        id = R.id.iv_back;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = R.id.iv_empty;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon != null) {
                id = R.id.ry_like;
                RecyclerView likeRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (likeRecyclerView != null) {
                    id = R.id.tv_change;
                    TextView changeText = ViewBindings.findChildViewById(rootView, id);
                    if (changeText != null) {
                        id = R.id.tv_empty;
                        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                        if (emptyText != null) {
                            id = R.id.tv_like_title;
                            TextView likeTitleText = ViewBindings.findChildViewById(rootView, id);
                            if (likeTitleText != null) {
                                id = R.id.tv_title;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // layout is passed twice, as the root and as emptyLayout.
                                    return new LayoutMaybeYouLikeBinding(layout, layout, backIcon, emptyIcon, likeRecyclerView, changeText, emptyText, likeTitleText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if iv_back and iv_empty exist but
        // ry_like does not, id is R.id.ry_like and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
