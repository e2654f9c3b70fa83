/*
 * Binds a ConstraintLayout root that holds a nested confession panel and two text views. inflate
 * builds the view from R.layout.layout_moment_confession and hands it to bind. bind finds the
 * panel's view and wraps it in an ItemConfessionBinding through that class's own bind. It then
 * requires the two text views in order and throws, naming the first absent id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutMomentConfessionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A nested binding rather than a view, built by ItemConfessionBinding.bind from the view with
     * id R.id.confession_panel.
     */
    @NonNull
    public final ItemConfessionBinding confessionPanel;

    @NonNull
    public final TextView confessionWallText;

    @NonNull
    public final TextView timeRemainText;

    private LayoutMomentConfessionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ItemConfessionBinding confessionPanel,
                                          @NonNull TextView confessionWallText,
                                          @NonNull TextView timeRemainText) {
        this.rootLayout = rootView;
        this.confessionPanel = confessionPanel;
        this.confessionWallText = confessionWallText;
        this.timeRemainText = timeRemainText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMomentConfessionBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                        @Nullable ViewGroup viewGroup,
                                                        boolean attachToViewGroup) {
        // attachToRoot is false, so viewGroup only lends layout params; a true attachToViewGroup
        // adds the view here and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_moment_confession, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMomentConfessionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.confession_panel;
        View confessionPanelView = ViewBindings.findChildViewById(rootView, id);
        if (confessionPanelView != null) {
            // Called before the text views are checked, so any exception from the nested bind
            // propagates first and the two later lookups never run.
            ItemConfessionBinding confessionPanel = ItemConfessionBinding.bind(confessionPanelView);
            id = R.id.tv_confession_wall;
            TextView confessionWallText = ViewBindings.findChildViewById(rootView, id);
            if (confessionWallText != null) {
                id = R.id.tv_time_remain;
                TextView timeRemainText = ViewBindings.findChildViewById(rootView, id);
                if (timeRemainText != null) {
                    // The cast is the last step; a root other than ConstraintLayout throws
                    // ClassCastException only after all three lookups succeed.
                    return new LayoutMomentConfessionBinding((ConstraintLayout) rootView, confessionPanel, confessionWallText, timeRemainText);
                }
            }
        }
        // id still names the lookup that failed, for example R.id.tv_time_remain when the panel
        // and tv_confession_wall exist but it does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
