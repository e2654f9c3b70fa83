/*
 * Wraps the dialog_medal_achievement layout so callers reach its ten child views through typed
 * final fields instead of repeated lookups. inflate delegates to inflateAndAttach, which inflates
 * the layout, may add it to a parent, and hands the root to bind. bind also works on a root
 * inflated elsewhere. It looks up each required child in a fixed order and either builds the
 * binding from all of them or throws naming the first id it could not find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogMedalAchievementBinding implements ViewBinding {
    /**
     * Holds the same view that was passed to bind, cast to ConstraintLayout; every child field
     * below was found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView imgMedal;
    @NonNull
    public final ImageView imgTips;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewOval;
    @NonNull
    public final View viewTop;

    /**
     * Private, so bind is the only way to create an instance; bind reaches this call only after
     * every lookup returned a view, which is what keeps each field non-null.
     */
    private DialogMedalAchievementBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ConstraintLayout clContent, @NonNull final ImageView imgMedal, @NonNull final ImageView imgTips, @NonNull final TextView tvAction, @NonNull final TextView tvDesc, @NonNull final TextView tvProgress, @NonNull final TextView tvTips, @NonNull final TextView tvTitle, @NonNull final View viewOval, @NonNull final View viewTop) {
        this.rootLayout = rootLayout;
        this.clContent = clContent;
        this.imgMedal = imgMedal;
        this.imgTips = imgTips;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvProgress = tvProgress;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewOval = viewOval;
        this.viewTop = viewTop;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogMedalAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build layout params from, so
        // layout_* attributes on the layout's root element are not applied; call inflateAndAttach
        // with a parent to keep them.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogMedalAchievementBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it; attaching
        // happens separately below, so root is always the layout's own root view and never the
        // parent.
        View root = inflater.inflate(R.layout.dialog_medal_achievement, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMedalAchievementBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when the block is left it still holds the id whose
        // lookup returned null.
        int id;
        missingId: {
            id = R.id.cl_content;
            // Lookups run in the order written and stop at the first null; if both img_medal and
            // tv_desc are absent, only img_medal is reported.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent != null) {
                id = R.id.img_medal;
                ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
                if (imgMedal != null) {
                    id = R.id.img_tips;
                    ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
                    if (imgTips != null) {
                        id = R.id.tv_action;
                        TextView tvAction = ViewBindings.findChildViewById(rootView, id);
                        if (tvAction != null) {
                            id = R.id.tv_desc;
                            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
                            if (tvDesc != null) {
                                id = R.id.tv_progress;
                                TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
                                if (tvProgress != null) {
                                    id = R.id.tv_tips;
                                    TextView tvTips = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTips != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = R.id.view_oval;
                                            View viewOval = ViewBindings.findChildViewById(rootView, id);
                                            if (viewOval != null) {
                                                id = R.id.view_top;
                                                View viewTop = ViewBindings.findChildViewById(rootView, id);
                                                if (viewTop != null) {
                                                    // Throws ClassCastException when the root view is
                                                    // not a ConstraintLayout, even if all ten children
                                                    // were found.
                                                    return new DialogMedalAchievementBinding((ConstraintLayout) rootView, clContent, imgMedal, imgTips, tvAction, tvDesc, tvProgress, tvTips, tvTitle, viewOval, viewTop);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, because full success returns from
            // inside the innermost if.
            break missingId;
        }
        // getResourceName gives the "package:type/entry" form. For example, a layout without
        // view_top fails with "Missing required view with ID:
        // com.solnobex.android.asmr:id/view_top".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
