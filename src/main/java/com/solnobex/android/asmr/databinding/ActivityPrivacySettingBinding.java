/*
 * Holds typed references to the views of the activity_privacy_setting layout so callers reach them
 * without repeated lookups. inflate delegates to inflateAndAttach, which inflates the layout and
 * hands its root to bind. bind finds each of the fifteen child views by ID in a fixed order and
 * builds the binding only when every one is present. All fields are final, so an instance never
 * changes after construction, and getRoot returns the ConstraintLayout the layout was inflated
 * into.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public final class ActivityPrivacySettingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The five switch fields come from IDs sv_at, sv_comment, sv_homepage, sv_msg and sv_protect.
     * Like every field here they are final and non-null, because bind refuses to build an instance
     * when any lookup fails.
     */
    @NonNull
    public final IOSSwitchView atSwitch;

    @NonNull
    public final IOSSwitchView commentSwitch;

    @NonNull
    public final IOSSwitchView homepageSwitch;

    @NonNull
    public final IOSSwitchView msgSwitch;

    @NonNull
    public final IOSSwitchView protectSwitch;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The nine text fields map one-to-one to the tv_* IDs looked up in bind, under the same names
     * minus the prefix.
     */
    @NonNull
    public final AppCompatTextView atSettingText;

    @NonNull
    public final AppCompatTextView blackListText;

    @NonNull
    public final AppCompatTextView commentSettingText;

    @NonNull
    public final AppCompatTextView cyberSettingText;

    @NonNull
    public final AppCompatTextView homepageSettingText;

    @NonNull
    public final AppCompatTextView interactiveSettingText;

    @NonNull
    public final AppCompatTextView interactiveSettingTipsText;

    @NonNull
    public final AppCompatTextView msgSettingText;

    @NonNull
    public final AppCompatTextView oneClickProtectText;

    private ActivityPrivacySettingBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull IOSSwitchView atSwitch,
        @NonNull IOSSwitchView commentSwitch,
        @NonNull IOSSwitchView homepageSwitch,
        @NonNull IOSSwitchView msgSwitch,
        @NonNull IOSSwitchView protectSwitch,
        @NonNull TitleBar titleBar,
        @NonNull AppCompatTextView atSettingText,
        @NonNull AppCompatTextView blackListText,
        @NonNull AppCompatTextView commentSettingText,
        @NonNull AppCompatTextView cyberSettingText,
        @NonNull AppCompatTextView homepageSettingText,
        @NonNull AppCompatTextView interactiveSettingText,
        @NonNull AppCompatTextView interactiveSettingTipsText,
        @NonNull AppCompatTextView msgSettingText,
        @NonNull AppCompatTextView oneClickProtectText
    ) {
        this.rootLayout = rootLayout;
        this.atSwitch = atSwitch;
        this.commentSwitch = commentSwitch;
        this.homepageSwitch = homepageSwitch;
        this.msgSwitch = msgSwitch;
        this.protectSwitch = protectSwitch;
        this.titleBar = titleBar;
        this.atSettingText = atSettingText;
        this.blackListText = blackListText;
        this.commentSettingText = commentSettingText;
        this.cyberSettingText = cyberSettingText;
        this.homepageSettingText = homepageSettingText;
        this.interactiveSettingText = interactiveSettingText;
        this.interactiveSettingTipsText = interactiveSettingTipsText;
        this.msgSettingText = msgSettingText;
        this.oneClickProtectText = oneClickProtectText;
    }

    /**
     * Satisfies the ViewBinding contract by returning the bound root itself, not a copy or
     * wrapper.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Produces a root with no parent, so its layout params come only from the layout XML. The
     * caller must place it in a hierarchy, for example with setContentView.
     */
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflateAndAttach(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent lets the inflater build layout params for the root that suit that parent.
        // attachToRoot is false, so the returned View is the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the root is already in the parent when the lookups
        // run.
        return bind(root);
    }

    /**
     * Can also be used on a root that was inflated elsewhere, provided it is a ConstraintLayout
     * containing every required ID.
     */
    @NonNull
    public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block works as a jump to the error path: any null lookup breaks out, and
        // only the return at its end leaves normally. Lookups stop at the first missing ID.
        missingId: {
            id = R.id.sv_at;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // result is assigned to the declared type, so a view of another class under this ID
            // throws ClassCastException here.
            IOSSwitchView atSwitch = ViewBindings.findChildViewById(rootView, id);
            if (atSwitch == null) {
                break missingId;
            }

            id = R.id.sv_comment;
            IOSSwitchView commentSwitch = ViewBindings.findChildViewById(rootView, id);
            if (commentSwitch == null) {
                break missingId;
            }

            id = R.id.sv_homepage;
            IOSSwitchView homepageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (homepageSwitch == null) {
                break missingId;
            }

            id = R.id.sv_msg;
            IOSSwitchView msgSwitch = ViewBindings.findChildViewById(rootView, id);
            if (msgSwitch == null) {
                break missingId;
            }

            id = R.id.sv_protect;
            IOSSwitchView protectSwitch = ViewBindings.findChildViewById(rootView, id);
            if (protectSwitch == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_at_setting;
            AppCompatTextView atSettingText = ViewBindings.findChildViewById(rootView, id);
            if (atSettingText == null) {
                break missingId;
            }

            id = R.id.tv_black_list;
            AppCompatTextView blackListText = ViewBindings.findChildViewById(rootView, id);
            if (blackListText == null) {
                break missingId;
            }

            id = R.id.tv_comment_setting;
            AppCompatTextView commentSettingText = ViewBindings.findChildViewById(rootView, id);
            if (commentSettingText == null) {
                break missingId;
            }

            id = R.id.tv_cyber_setting;
            AppCompatTextView cyberSettingText = ViewBindings.findChildViewById(rootView, id);
            if (cyberSettingText == null) {
                break missingId;
            }

            id = R.id.tv_homepage_setting;
            AppCompatTextView homepageSettingText = ViewBindings.findChildViewById(rootView, id);
            if (homepageSettingText == null) {
                break missingId;
            }

            id = R.id.tv_interactive_setting;
            AppCompatTextView interactiveSettingText = ViewBindings.findChildViewById(rootView, id);
            if (interactiveSettingText == null) {
                break missingId;
            }

            id = R.id.tv_interactive_setting_tips;
            AppCompatTextView interactiveSettingTipsText = ViewBindings.findChildViewById(rootView, id);
            if (interactiveSettingTipsText == null) {
                break missingId;
            }

            id = R.id.tv_msg_setting;
            AppCompatTextView msgSettingText = ViewBindings.findChildViewById(rootView, id);
            if (msgSettingText == null) {
                break missingId;
            }

            id = R.id.tv_one_click_protect;
            AppCompatTextView oneClickProtectText = ViewBindings.findChildViewById(rootView, id);
            if (oneClickProtectText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here instead of the missing-view error.
            return new ActivityPrivacySettingBinding((ConstraintLayout) rootView, atSwitch, commentSwitch,
                    homepageSwitch, msgSwitch, protectSwitch, titleBar, atSettingText, blackListText,
                    commentSettingText, cyberSettingText, homepageSettingText, interactiveSettingText,
                    interactiveSettingTipsText, msgSettingText, oneClickProtectText);
        }
        // Example: if sv_at and sv_comment exist but sv_homepage is absent, the block breaks with
        // id equal to R.id.sv_homepage. getResourceName then turns it into its full
        // package:id/sv_homepage name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException marks a required view as absent, so the failure shows up when
        // binding rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
