/*
 * Binds a ConstraintLayout root that holds a rounded cover image and three text views. inflate
 * builds the view from R.layout.layout_moment_audio and passes it to bind. bind casts the root
 * first, requires four children in a fixed order and throws, naming the first absent one. The root
 * is stored twice, as rootLayout and as the public layout field.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;

public final class LayoutMomentAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Same object as getRoot's result, since bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView albumText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView titleText;

    private LayoutMomentAudioBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout layout,
                                     @NonNull RoundedImageView coverImage,
                                     @NonNull TextView albumText,
                                     @NonNull TextView authorText,
                                     @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.layout = layout;
        this.coverImage = coverImage;
        this.albumText = albumText;
        this.authorText = authorText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMomentAudioBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup,
                                                   boolean attachToViewGroup) {
        // Inflated with attachToRoot false, so viewGroup only supplies layout params; adding the
        // view is left to the attachToViewGroup branch, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_moment_audio, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMomentAudioBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type throws ClassCastException ahead of the
        // missing-view check.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        // id is updated before each lookup so that, after a failed check, it still names the view
        // that was not found.
        int id;
        id = R.id.iv_cover;
        RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = R.id.tv_audio_album;
            TextView albumText = ViewBindings.findChildViewById(rootView, id);
            if (albumText != null) {
                id = R.id.tv_audio_author;
                TextView authorText = ViewBindings.findChildViewById(rootView, id);
                if (authorText != null) {
                    id = R.id.tv_audio_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new LayoutMomentAudioBinding(layout, layout, coverImage, albumText, authorText, titleText);
                    }
                }
            }
        }
        // Reached only on a failed lookup; for example, if iv_cover is found but tv_audio_album is
        // not, id is R.id.tv_audio_album and that name fills the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
