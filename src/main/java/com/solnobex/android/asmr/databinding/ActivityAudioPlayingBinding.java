/*
 * Binds the audio-playing screen's layout to typed fields, including three child bindings for
 * included sub-layouts. inflate builds the tree from R.layout.activity_audio_playing and calls
 * bind. bind checks each required child by ID in a fixed order and stops at the first one missing,
 * throwing with its resource name. For an included layout, bind first finds the include's root
 * view, then wraps it with that layout's own binding class. Only when every lookup succeeds does
 * bind build the instance, so every field refers to a view inside the root.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAudioPlayingBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout batteryOptimizationsLayout;

    @NonNull public final ImageView redPacketImage;

    @NonNull public final ImageView closeImage;

    /**
     * This and the next two fields hold bindings for included layouts rather than views. Reach
     * their inner views through each binding's fields.
     */
    @NonNull public final LayoutAudioPlayControlBinding audioControlLayout;

    @NonNull public final LayoutAudioPlayerRecommendedAnchorBinding recommendedAnchorLayout;

    @NonNull public final LayoutAudioPlayerTitleBinding titleLayout;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final SmartRefreshLayout refreshLayout;

    @NonNull public final Toolbar toolBar;

    @NonNull public final TextView setupQuicklyText;

    /**
     * Private, so instances come only from bind after all ten lookups succeeded.
     */
    private ActivityAudioPlayingBinding(@NonNull ConstraintLayout root,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout batteryOptimizationsLayout,
            @NonNull ImageView redPacketImage, @NonNull ImageView closeImage,
            @NonNull LayoutAudioPlayControlBinding audioControlLayout,
            @NonNull LayoutAudioPlayerRecommendedAnchorBinding recommendedAnchorLayout,
            @NonNull LayoutAudioPlayerTitleBinding titleLayout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull Toolbar toolBar, @NonNull TextView setupQuicklyText) {
        this.root = root;
        this.batteryOptimizationsLayout   = batteryOptimizationsLayout;
        this.redPacketImage               = redPacketImage;
        this.closeImage                   = closeImage;
        this.audioControlLayout           = audioControlLayout;
        this.recommendedAnchorLayout      = recommendedAnchorLayout;
        this.titleLayout                  = titleLayout;
        this.recyclerView                 = recyclerView;
        this.refreshLayout                = refreshLayout;
        this.toolBar                      = toolBar;
        this.setupQuicklyText             = setupQuicklyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAudioPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioPlayingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent is used only for layout params while inflating. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_audio_playing, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds every required ID. The view itself must be a
     * ConstraintLayout.
     */
    @NonNull
    public static ActivityAudioPlayingBinding bind(@NonNull View view) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the first view not found.
        missingId: {
            id = R.id.cl_battery_optimizations;
            androidx.constraintlayout.widget.ConstraintLayout batteryOptimizationsLayout
                    = ViewBindings.findChildViewById(view, id);
            if (batteryOptimizationsLayout == null) {
                break missingId;
            }

            id = R.id.img_red_packet;
            ImageView redPacketImage = ViewBindings.findChildViewById(view, id);
            if (redPacketImage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(view, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.layout_audio_control;
            // For an include, the ID belongs to the included layout's root view. It is first
            // checked like any other child, and only then passed to that layout's binding class.
            View audioControlView = ViewBindings.findChildViewById(view, id);
            if (audioControlView == null) {
                break missingId;
            }
            // The nested bind runs only after the include's root was found here. Any check of that
            // layout's own children happens inside LayoutAudioPlayControlBinding.bind.
            LayoutAudioPlayControlBinding audioControlLayout =
                    LayoutAudioPlayControlBinding.bind(audioControlView);

            id = R.id.layout_audio_player_recommended_anchor;
            View recommendedAnchorView = ViewBindings.findChildViewById(view, id);
            if (recommendedAnchorView == null) {
                break missingId;
            }
            LayoutAudioPlayerRecommendedAnchorBinding recommendedAnchorLayout =
                    LayoutAudioPlayerRecommendedAnchorBinding.bind(recommendedAnchorView);

            id = R.id.layout_audio_player_title;
            View titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }
            LayoutAudioPlayerTitleBinding titleLayout =
                    LayoutAudioPlayerTitleBinding.bind(titleView);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_setup_quickly;
            TextView setupQuicklyText = ViewBindings.findChildViewById(view, id);
            if (setupQuicklyText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The three included layouts arrive as
            // bindings, not raw views.
            return new ActivityAudioPlayingBinding((ConstraintLayout) view,
                    batteryOptimizationsLayout, redPacketImage, closeImage,
                    audioControlLayout, recommendedAnchorLayout, titleLayout,
                    recyclerView, refreshLayout, toolBar, setupQuicklyText);
        }
        // Turns the numeric ID of the failed lookup into its resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
