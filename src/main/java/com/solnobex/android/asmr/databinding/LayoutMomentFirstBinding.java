/*
 * Binds a ConstraintLayout root and five child views to public fields: two AppCompat image views
 * and three AppCompat text views. inflate builds the view from R.layout.layout_moment_first and
 * passes it to bind. bind requires the five children in a fixed order and throws a
 * NullPointerException naming the first absent id. Only when all five are found is the root cast
 * and handed with them to the private constructor.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutMomentFirstBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView dayText;

    /**
     * Bound to R.id.tv_user_first_moment_text; yearMonthText holds R.id.tv_year_and_month and
     * dayText holds R.id.tv_day.
     */
    @NonNull
    public final AppCompatTextView firstMomentText;

    @NonNull
    public final AppCompatTextView yearMonthText;

    /**
     * Parameters follow bind's lookup order; the two image views and the three text views share
     * types, so a swap within either group compiles but binds the wrong view.
     */
    private LayoutMomentFirstBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatImageView backgroundImage,
                                     @NonNull AppCompatImageView avatarImage,
                                     @NonNull AppCompatTextView dayText,
                                     @NonNull AppCompatTextView firstMomentText,
                                     @NonNull AppCompatTextView yearMonthText) {
        this.rootLayout = rootView;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.dayText = dayText;
        this.firstMomentText = firstMomentText;
        this.yearMonthText = yearMonthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMomentFirstBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup,
                                                   boolean attachToViewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout params; the attachToViewGroup
        // branch adds the view itself and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_moment_first, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMomentFirstBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, once a check fails, it still holds the id that
        // was not found.
        int id;
        id = R.id.iv_moment_first_bg;
        AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = R.id.iv_user_avatar;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.tv_day;
                AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
                if (dayText != null) {
                    id = R.id.tv_user_first_moment_text;
                    AppCompatTextView firstMomentText = ViewBindings.findChildViewById(rootView, id);
                    if (firstMomentText != null) {
                        id = R.id.tv_year_and_month;
                        AppCompatTextView yearMonthText = ViewBindings.findChildViewById(rootView, id);
                        if (yearMonthText != null) {
                            // The cast comes only after all five lookups succeed, so a root that
                            // is not a ConstraintLayout throws ClassCastException rather than the
                            // missing-view error.
                            return new LayoutMomentFirstBinding((ConstraintLayout) rootView, backgroundImage, avatarImage, dayText, firstMomentText, yearMonthText);
                        }
                    }
                }
            }
        }
        // For example, if the background and avatar are present but tv_day is absent, id is
        // R.id.tv_day and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
