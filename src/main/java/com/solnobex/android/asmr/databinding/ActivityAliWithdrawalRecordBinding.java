/*
 * Wraps the withdrawal-record screen's layout so callers reach its child views through typed
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree from
 * R.layout.activity_ali_withdrawal_record and hands it to bind, which finds each required child by
 * ID and passes them all to the private constructor. If any child is absent, bind stops at the
 * first gap and throws with that view's resource name, so a binding is never created with a
 * missing field. Once built, the instance only holds references and keeps no other state.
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

public final class ActivityAliWithdrawalRecordBinding implements ViewBinding {
    /**
     * Returned by getRoot and filled from the view given to bind, which must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Each public view field below is final and set once by the constructor, using the child bind
     * found under the matching R.id.
     */
    @NonNull
    public final android.widget.ImageView helpImage;

    @NonNull
    public final android.widget.ImageView selectorDateImage;

    @NonNull
    public final android.widget.ImageView zfbImage;

    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.widget.ImageView goToTopImage;

    @NonNull
    public final android.widget.ImageView todaySelectImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView aliChangeText;

    @NonNull
    public final TextView dateTitleText;

    @NonNull
    public final TextView recordText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView userNumberText;

    @NonNull
    public final View aliAccountView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityAliWithdrawalRecordBinding(@NonNull ConstraintLayout root,
                                               @NonNull android.widget.ImageView helpImage,
                                               @NonNull android.widget.ImageView selectorDateImage,
                                               @NonNull android.widget.ImageView zfbImage,
                                               @NonNull android.widget.ImageView backImage,
                                               @NonNull android.widget.ImageView goToTopImage,
                                               @NonNull android.widget.ImageView todaySelectImage,
                                               @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                               @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout,
                                               @NonNull TextView aliChangeText,
                                               @NonNull TextView dateTitleText,
                                               @NonNull TextView recordText,
                                               @NonNull TextView titleText,
                                               @NonNull TextView userNumberText,
                                               @NonNull View aliAccountView) {
        this.root = root;
        this.helpImage = helpImage;
        this.selectorDateImage = selectorDateImage;
        this.zfbImage = zfbImage;
        this.backImage = backImage;
        this.goToTopImage = goToTopImage;
        this.todaySelectImage = todaySelectImage;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.aliChangeText = aliChangeText;
        this.dateTitleText = dateTitleText;
        this.recordText = recordText;
        this.titleText = titleText;
        this.userNumberText = userNumberText;
        this.aliAccountView = aliAccountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAliWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout_* attributes on the layout's root element are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAliWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterwards, so here parent
        // only supplies layout params. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_ali_withdrawal_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child fails even when the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated view whose subtree holds all fourteen IDs, not only views made
     * by inflate.
     */
    @NonNull
    public static ActivityAliWithdrawalRecordBinding bind(@NonNull View view) {
        int id;
        // The labelled block works as a single exit for every failed lookup: each break skips the
        // constructor call and falls through to the throw below.
        missingId: {
            // id is set before each lookup so that, after a break, it still names the view that
            // was not found. For example, if img_help and img_selector_date are found but img_zfb
            // is not, id holds R.id.img_zfb when the block exits.
            id = R.id.img_help;
            android.widget.ImageView helpImage = ViewBindings.findChildViewById(view, id);
            if (helpImage == null) {
                break missingId;
            }

            id = R.id.img_selector_date;
            android.widget.ImageView selectorDateImage = ViewBindings.findChildViewById(view, id);
            if (selectorDateImage == null) {
                break missingId;
            }

            id = R.id.img_zfb;
            android.widget.ImageView zfbImage = ViewBindings.findChildViewById(view, id);
            if (zfbImage == null) {
                break missingId;
            }

            id = R.id.iv_back;
            android.widget.ImageView backImage = ViewBindings.findChildViewById(view, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_goto_top;
            android.widget.ImageView goToTopImage = ViewBindings.findChildViewById(view, id);
            if (goToTopImage == null) {
                break missingId;
            }

            id = R.id.iv_today_select;
            android.widget.ImageView todaySelectImage = ViewBindings.findChildViewById(view, id);
            if (todaySelectImage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_ali_change;
            TextView aliChangeText = ViewBindings.findChildViewById(view, id);
            if (aliChangeText == null) {
                break missingId;
            }

            id = R.id.tv_date_title;
            TextView dateTitleText = ViewBindings.findChildViewById(view, id);
            if (dateTitleText == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView recordText = ViewBindings.findChildViewById(view, id);
            if (recordText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_user_number;
            TextView userNumberText = ViewBindings.findChildViewById(view, id);
            if (userNumberText == null) {
                break missingId;
            }

            // aliAccountView is looked up as a plain View, so any view type with this ID satisfies
            // the check.
            id = R.id.view_ali_account;
            View aliAccountView = ViewBindings.findChildViewById(view, id);
            if (aliAccountView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast needs the bound view
            // itself to be a ConstraintLayout, or it throws ClassCastException.
            return new ActivityAliWithdrawalRecordBinding((ConstraintLayout) view,
                    helpImage, selectorDateImage, zfbImage, backImage, goToTopImage,
                    todaySelectImage, recyclerView, smartRefreshLayout,
                    aliChangeText, dateTitleText, recordText, titleText,
                    userNumberText, aliAccountView);
        }
        // Turns the numeric id left by the failed lookup into its resource name so the exception
        // message says which view is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
