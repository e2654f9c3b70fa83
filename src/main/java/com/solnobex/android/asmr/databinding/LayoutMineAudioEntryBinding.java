/*
 * Binds a ConstraintLayout root's child views to typed fields. bind requires nine children, four
 * TextViews then five plain Views, checked in a fixed order. It throws a NullPointerException
 * naming the first absent id. When all nine exist, the root is cast and passed with them to the
 * private constructor. The constructor then looks up four more entry views itself, without
 * checking them.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutMineAudioEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView attentionText;

    @NonNull
    public final TextView cacheText;

    /**
     * Bound to R.id.tv_collect; collectView likewise holds R.id.view_collect, while the matching
     * entry field is favoriteEntry, holding R.id.favorite_entry.
     */
    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView historyText;

    @NonNull
    public final View attentionView;

    @NonNull
    public final View cacheView;

    @NonNull
    public final View collectView;

    @NonNull
    public final View historyView;

    /**
     * Holds R.id.view_red_point, the last of the nine required lookups in bind.
     */
    @NonNull
    public final View attentionRedPoint;

    /**
     * attentionEntry through historyEntry are the four fields the constructor fills itself; bind's
     * checks do not include their ids.
     */
    @NonNull
    public final android.view.View attentionEntry;

    @NonNull
    public final android.view.View cacheEntry;

    @NonNull
    public final android.view.View favoriteEntry;

    @NonNull
    public final android.view.View historyEntry;

    /**
     * Argument order must match bind's call: the first four are all TextView and the next five all
     * View, so swapping two within a run still compiles but mislabels views.
     */
    private LayoutMineAudioEntryBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView attentionText,
                                        @NonNull TextView cacheText,
                                        @NonNull TextView collectText,
                                        @NonNull TextView historyText,
                                        @NonNull View attentionView,
                                        @NonNull View cacheView,
                                        @NonNull View collectView,
                                        @NonNull View historyView,
                                        @NonNull View redPointView) {
        this.rootLayout = rootView;
        // findChildViewById searches under rootView and returns null for an absent id; these
        // results are stored as returned.
        this.attentionEntry = ViewBindings.findChildViewById(rootView, R.id.attention_entry);
        this.cacheEntry = ViewBindings.findChildViewById(rootView, R.id.cache_entry);
        this.favoriteEntry = ViewBindings.findChildViewById(rootView, R.id.favorite_entry);
        this.historyEntry = ViewBindings.findChildViewById(rootView, R.id.history_entry);
        this.attentionText = attentionText;
        this.cacheText = cacheText;
        this.collectText = collectText;
        this.historyText = historyText;
        this.attentionView = attentionView;
        this.cacheView = cacheView;
        this.collectView = collectView;
        this.historyView = historyView;
        this.attentionRedPoint = redPointView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMineAudioEntryBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception below can name the view that was not
        // found.
        int id;
        id = R.id.tv_attention;
        // Each nested if runs only after the previous view was found; the first null ends the
        // chain with id left at that view's id.
        TextView attentionText = ViewBindings.findChildViewById(rootView, id);
        if (attentionText != null) {
            id = R.id.tv_cache;
            TextView cacheText = ViewBindings.findChildViewById(rootView, id);
            if (cacheText != null) {
                id = R.id.tv_collect;
                TextView collectText = ViewBindings.findChildViewById(rootView, id);
                if (collectText != null) {
                    id = R.id.tv_history;
                    TextView historyText = ViewBindings.findChildViewById(rootView, id);
                    if (historyText != null) {
                        id = R.id.view_attention;
                        View attentionView = ViewBindings.findChildViewById(rootView, id);
                        if (attentionView != null) {
                            id = R.id.view_cache;
                            View cacheView = ViewBindings.findChildViewById(rootView, id);
                            if (cacheView != null) {
                                id = R.id.view_collect;
                                View collectView = ViewBindings.findChildViewById(rootView, id);
                                if (collectView != null) {
                                    id = R.id.view_history;
                                    View historyView = ViewBindings.findChildViewById(rootView, id);
                                    if (historyView != null) {
                                        id = R.id.view_red_point;
                                        View redPointView = ViewBindings.findChildViewById(rootView, id);
                                        if (redPointView != null) {
                                            // The cast happens only after all nine lookups
                                            // succeed, so a root that is not a ConstraintLayout
                                            // throws ClassCastException instead of the
                                            // missing-view error.
                                            return new LayoutMineAudioEntryBinding((ConstraintLayout) rootView, attentionText, cacheText, collectText, historyText, attentionView, cacheView, collectView, historyView, redPointView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the four TextViews and view_attention are present but view_cache is absent,
        // control leaves the chain at the sixth check, id is R.id.view_cache, and its full
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
