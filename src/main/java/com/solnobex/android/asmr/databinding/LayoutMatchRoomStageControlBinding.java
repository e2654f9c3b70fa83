/*
 * Maps the stage-control layout onto typed view fields so callers can reach its three stages
 * directly. bind looks up fifteen required child views in a fixed order. It stops at the first one
 * not found and reports it by resource name; otherwise it hands all fifteen to the private
 * constructor. The constructor also looks up two count-down views on its own, outside bind's
 * checks. getRoot then returns the same root view that was passed to bind.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Fields follow the ids rather than a uniform pattern: stages one and two each have an icon, a
 * line, a start text, a text icon and a time text, while stage three has an icon, an end text, a
 * start text, a text icon and a time text.
 */
public final class LayoutMatchRoomStageControlBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns it unchanged, so the
     * binding and the layout share one view tree.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView stage1;

    @NonNull
    public final AppCompatImageView stageOneLine;

    @NonNull
    public final AppCompatTextView stage1Start;

    /**
     * Despite its name this is an image view, bound to R.id.stage_1_text; the same holds for
     * stage2Text and stage3Text.
     */
    @NonNull
    public final AppCompatImageView stage1Text;

    /**
     * Bound to R.id.stage_1_time; stage two's counterpart is stageTwoTimeText, but stage three's
     * time view is stored in stage3CountDown.
     */
    @NonNull
    public final AppCompatTextView stageOneTimeText;

    @NonNull
    public final AppCompatImageView stage2;

    @NonNull
    public final AppCompatImageView stageTwoLine;

    @NonNull
    public final AppCompatTextView stage2Start;

    @NonNull
    public final AppCompatImageView stage2Text;

    @NonNull
    public final AppCompatTextView stageTwoTimeText;

    @NonNull
    public final AppCompatImageView stage3;

    /**
     * Bound to R.id.stage_3_end, the one view only stage three has.
     */
    @NonNull
    public final AppCompatTextView stageEnd;

    @NonNull
    public final AppCompatTextView stage3Start;

    @NonNull
    public final AppCompatImageView stage3Text;

    /**
     * Holds the view with id R.id.stage_3_time, so it plays the role of stageOneTimeText and
     * stageTwoTimeText for stage three rather than matching stage1CountDown and stage2CountDown.
     */
    @NonNull
    public final AppCompatTextView stage3CountDown;

    /**
     * A plain TextView type, unlike the AppCompat fields above; it and stage2CountDown are the
     * only fields the constructor fills by its own lookup.
     */
    @NonNull
    public final android.widget.TextView stage1CountDown;

    @NonNull
    public final android.widget.TextView stage2CountDown;

    /**
     * Parameters arrive in the exact order bind passes them; many share a type, so swapping two of
     * the same type still compiles but binds the wrong view.
     */
    private LayoutMatchRoomStageControlBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull AppCompatImageView stageOneIcon,
                                               @NonNull AppCompatImageView stageOneLine,
                                               @NonNull AppCompatTextView stageOneStartText,
                                               @NonNull AppCompatImageView stageOneTextIcon,
                                               @NonNull AppCompatTextView stageOneTimeText,
                                               @NonNull AppCompatImageView stageTwoIcon,
                                               @NonNull AppCompatImageView stageTwoLine,
                                               @NonNull AppCompatTextView stageTwoStartText,
                                               @NonNull AppCompatImageView stageTwoTextIcon,
                                               @NonNull AppCompatTextView stageTwoTimeText,
                                               @NonNull AppCompatImageView stageThreeIcon,
                                               @NonNull AppCompatTextView stageThreeEndText,
                                               @NonNull AppCompatTextView stageThreeStartText,
                                               @NonNull AppCompatImageView stageThreeTextIcon,
                                               @NonNull AppCompatTextView stageThreeTimeText) {
        this.rootLayout = rootView;
        // ViewBindings.findChildViewById searches under rootView and yields null when no child has
        // the id; bind never checks these two ids, so binding does not depend on them.
        this.stage1CountDown = ViewBindings.findChildViewById(rootView, R.id.stage1_count_down);
        this.stage2CountDown = ViewBindings.findChildViewById(rootView, R.id.stage2_count_down);
        this.stage1 = stageOneIcon;
        this.stageOneLine = stageOneLine;
        this.stage1Start = stageOneStartText;
        this.stage1Text = stageOneTextIcon;
        this.stageOneTimeText = stageOneTimeText;
        this.stage2 = stageTwoIcon;
        this.stageTwoLine = stageTwoLine;
        this.stage2Start = stageTwoStartText;
        this.stage2Text = stageTwoTextIcon;
        this.stageTwoTimeText = stageTwoTimeText;
        this.stage3 = stageThreeIcon;
        this.stageEnd = stageThreeEndText;
        this.stage3Start = stageThreeStartText;
        this.stage3Text = stageThreeTextIcon;
        this.stage3CountDown = stageThreeTimeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMatchRoomStageControlBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a check fails, control falls out of the
        // nested ifs with id still set to the view that was not found.
        int id;
        id = R.id.stage_1;
        // Each nested if proceeds only when the previous view was found, so the first absent view
        // ends the search: if stage_1 through stage_2_line exist but stage_2_start does not, id
        // stays R.id.stage_2_start and the last seven lookups never run.
        AppCompatImageView stageOneIcon = ViewBindings.findChildViewById(rootView, id);
        if (stageOneIcon != null) {
            id = R.id.stage_1_line;
            AppCompatImageView stageOneLine = ViewBindings.findChildViewById(rootView, id);
            if (stageOneLine != null) {
                id = R.id.stage_1_start;
                AppCompatTextView stageOneStartText = ViewBindings.findChildViewById(rootView, id);
                if (stageOneStartText != null) {
                    id = R.id.stage_1_text;
                    AppCompatImageView stageOneTextIcon = ViewBindings.findChildViewById(rootView, id);
                    if (stageOneTextIcon != null) {
                        id = R.id.stage_1_time;
                        AppCompatTextView stageOneTimeText = ViewBindings.findChildViewById(rootView, id);
                        if (stageOneTimeText != null) {
                            id = R.id.stage_2;
                            AppCompatImageView stageTwoIcon = ViewBindings.findChildViewById(rootView, id);
                            if (stageTwoIcon != null) {
                                id = R.id.stage_2_line;
                                AppCompatImageView stageTwoLine = ViewBindings.findChildViewById(rootView, id);
                                if (stageTwoLine != null) {
                                    id = R.id.stage_2_start;
                                    AppCompatTextView stageTwoStartText = ViewBindings.findChildViewById(rootView, id);
                                    if (stageTwoStartText != null) {
                                        id = R.id.stage_2_text;
                                        AppCompatImageView stageTwoTextIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (stageTwoTextIcon != null) {
                                            id = R.id.stage_2_time;
                                            AppCompatTextView stageTwoTimeText = ViewBindings.findChildViewById(rootView, id);
                                            if (stageTwoTimeText != null) {
                                                id = R.id.stage_3;
                                                AppCompatImageView stageThreeIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (stageThreeIcon != null) {
                                                    id = R.id.stage_3_end;
                                                    AppCompatTextView stageThreeEndText = ViewBindings.findChildViewById(rootView, id);
                                                    if (stageThreeEndText != null) {
                                                        id = R.id.stage_3_start;
                                                        AppCompatTextView stageThreeStartText = ViewBindings.findChildViewById(rootView, id);
                                                        if (stageThreeStartText != null) {
                                                            id = R.id.stage_3_text;
                                                            AppCompatImageView stageThreeTextIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (stageThreeTextIcon != null) {
                                                                id = R.id.stage_3_time;
                                                                AppCompatTextView stageThreeTimeText = ViewBindings.findChildViewById(rootView, id);
                                                                if (stageThreeTimeText != null) {
                                                                    // Reached only when all fifteen views exist; the
                                                                    // cast requires rootView itself to be a
                                                                    // ConstraintLayout and throws ClassCastException
                                                                    // otherwise, after every lookup has already
                                                                    // succeeded.
                                                                    return new LayoutMatchRoomStageControlBinding((ConstraintLayout) rootView, stageOneIcon, stageOneLine, stageOneStartText, stageOneTextIcon, stageOneTimeText, stageTwoIcon, stageTwoLine, stageTwoStartText, stageTwoTextIcon, stageTwoTimeText, stageThreeIcon, stageThreeEndText, stageThreeStartText, stageThreeTextIcon, stageThreeTimeText);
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
                        }
                    }
                }
            }
        }
        // Runs only after some lookup returned null, since success returns from the innermost if;
        // getResourceName turns the failed id into its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as an exception carrying that name rather than as a null return, so
        // callers get either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
