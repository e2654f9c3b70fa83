/*
 * Binds the views of the activity_publish layout to typed final fields, so screen code can reach
 * the text editor, image, voice, cover and topic widgets directly. inflate and inflateAndAttach
 * inflate the layout and pass its root to bind. bind looks up twenty-seven children by ID in a
 * fixed order and builds the binding only if all of them are found. One child, cl_share_media, is
 * not kept as a plain view. bind wraps it in its own LayoutShareDynamicMediaBinding, so the views
 * inside it are reached through mediaBinding. A missing ID ends in a NullPointerException that
 * names it.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.VoiceBar;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.widget.RecordingVoiceView;

public final class ActivityPublishBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot; it is the view handed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A nested binding rather than a view; its root is the view found under cl_share_media, and
     * its own children are reached through it.
     */
    @NonNull
    public final LayoutShareDynamicMediaBinding mediaBinding;

    @NonNull
    public final EmoticonPickerView emojiPicker;

    @NonNull
    public final EditText contentEdit;

    /**
     * A ConstraintLayout Group draws nothing itself. Visibility set on it applies together to
     * every view it references.
     */
    @NonNull
    public final Group voiceCoverGroup;

    @NonNull
    public final ImageView addVoiceCoverImage;

    @NonNull
    public final ImageView aitImage;

    @NonNull
    public final ImageView emojiImage;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView removeVoiceCoverImage;

    @NonNull
    public final ImageView voiceImage;

    /**
     * voiceCoverImage is the only RoundedImageView here; the other image fields are plain
     * ImageView.
     */
    @NonNull
    public final RoundedImageView voiceCoverImage;

    @NonNull
    public final ImageView voiceRemoveImage;

    @NonNull
    public final RecyclerView imagesRecycler;

    /**
     * A Space occupies layout room but draws nothing, so it is useful only for positioning, never
     * for display.
     */
    @NonNull
    public final Space voiceBarSpace;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView topicRecycler;

    @NonNull
    public final TextView inputLimitText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView publishText;

    @NonNull
    public final TextView selectedTopicText;

    @NonNull
    public final TextView topicTipsText;

    @NonNull
    public final TextView topicTitleText;

    @NonNull
    public final TextView chooseCoverText;

    /**
     * bottomDivider and topBgView are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final RecordingVoiceView recordVoiceView;

    @NonNull
    public final View topBgView;

    @NonNull
    public final VoiceBar voiceBar;

    /**
     * Private, so instances come only from bind after every argument has passed its null check.
     */
    private ActivityPublishBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull LayoutShareDynamicMediaBinding mediaBinding,
        @NonNull EmoticonPickerView emojiPicker,
        @NonNull EditText contentEdit,
        @NonNull Group voiceCoverGroup,
        @NonNull ImageView addVoiceCoverImage,
        @NonNull ImageView aitImage,
        @NonNull ImageView emojiImage,
        @NonNull ImageView photoImage,
        @NonNull ImageView removeVoiceCoverImage,
        @NonNull ImageView voiceImage,
        @NonNull RoundedImageView voiceCoverImage,
        @NonNull ImageView voiceRemoveImage,
        @NonNull RecyclerView imagesRecycler,
        @NonNull Space voiceBarSpace,
        @NonNull TitleBar titleBar,
        @NonNull RecyclerView topicRecycler,
        @NonNull TextView inputLimitText,
        @NonNull TextView privacyText,
        @NonNull TextView publishText,
        @NonNull TextView selectedTopicText,
        @NonNull TextView topicTipsText,
        @NonNull TextView topicTitleText,
        @NonNull TextView chooseCoverText,
        @NonNull View bottomDivider,
        @NonNull RecordingVoiceView recordVoiceView,
        @NonNull View topBgView,
        @NonNull VoiceBar voiceBar
    ) {
        this.rootLayout = rootLayout;
        this.mediaBinding = mediaBinding;
        this.emojiPicker = emojiPicker;
        this.contentEdit = contentEdit;
        this.voiceCoverGroup = voiceCoverGroup;
        this.addVoiceCoverImage = addVoiceCoverImage;
        this.aitImage = aitImage;
        this.emojiImage = emojiImage;
        this.photoImage = photoImage;
        this.removeVoiceCoverImage = removeVoiceCoverImage;
        this.voiceImage = voiceImage;
        this.voiceCoverImage = voiceCoverImage;
        this.voiceRemoveImage = voiceRemoveImage;
        this.imagesRecycler = imagesRecycler;
        this.voiceBarSpace = voiceBarSpace;
        this.titleBar = titleBar;
        this.topicRecycler = topicRecycler;
        this.inputLimitText = inputLimitText;
        this.privacyText = privacyText;
        this.publishText = publishText;
        this.selectedTopicText = selectedTopicText;
        this.topicTipsText = topicTipsText;
        this.topicTitleText = topicTitleText;
        this.chooseCoverText = chooseCoverText;
        this.bottomDivider = bottomDivider;
        this.recordVoiceView = recordVoiceView;
        this.topBgView = topBgView;
        this.voiceBar = voiceBar;
    }

    /**
     * Returns the bound root itself, as ViewBinding requires, ready to be passed to setContentView
     * or added to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root gets no parent, so its layout params come only from the XML, and the caller must
     * attach it somewhere.
     */
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishBinding inflateAndAttach(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed only so the inflater can generate suitable layout params. Attaching
        // is left to the explicit addView below, so the returned View is always the layout root.
        View root = inflater.inflate(R.layout.activity_publish, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first missing ID. Only one missing view is ever
     * reported, even if several are absent.
     */
    @NonNull
    public static ActivityPublishBinding bind(@NonNull View rootView) {
        // Records the ID being looked up, so that after a break it still identifies the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path after it; the only
        // normal exit is the return at its end.
        missingId: {
            id = R.id.cl_share_media;
            // The container is fetched as a plain View because it is used only to create the
            // nested binding below.
            View clShareMedia = ViewBindings.findChildViewById(rootView, id);
            if (clShareMedia == null) {
                break missingId;
            }
            // The null check runs before this call, so a missing container is reported as
            // cl_share_media. Lookups inside the included layout are done by
            // LayoutShareDynamicMediaBinding.bind, and any exception it raises propagates out of
            // this method unchanged.
            LayoutShareDynamicMediaBinding mediaBinding = LayoutShareDynamicMediaBinding.bind(clShareMedia);

            id = R.id.emoji_view;
            // findChildViewById searches the descendants of rootView. Its result is assigned to
            // the declared type, so a view of a different class under this ID throws
            // ClassCastException here rather than reaching the null check.
            EmoticonPickerView emojiPicker = ViewBindings.findChildViewById(rootView, id);
            if (emojiPicker == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.group_voice_cover;
            Group voiceCoverGroup = ViewBindings.findChildViewById(rootView, id);
            if (voiceCoverGroup == null) {
                break missingId;
            }

            id = R.id.iv_add_voice_cover;
            ImageView addVoiceCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (addVoiceCoverImage == null) {
                break missingId;
            }

            id = R.id.iv_ait;
            ImageView aitImage = ViewBindings.findChildViewById(rootView, id);
            if (aitImage == null) {
                break missingId;
            }

            id = R.id.iv_emoji;
            ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.iv_remove_voice_cover;
            ImageView removeVoiceCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (removeVoiceCoverImage == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
            if (voiceImage == null) {
                break missingId;
            }

            id = R.id.iv_voice_cover;
            RoundedImageView voiceCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (voiceCoverImage == null) {
                break missingId;
            }

            id = R.id.iv_voice_remove;
            ImageView voiceRemoveImage = ViewBindings.findChildViewById(rootView, id);
            if (voiceRemoveImage == null) {
                break missingId;
            }

            id = R.id.rv_images;
            RecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (imagesRecycler == null) {
                break missingId;
            }

            // The ID's name differs from the field name voiceBarSpace; the error message reports
            // the ID's name.
            id = R.id.space_vertical_center_of_voice_bar;
            Space voiceBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (voiceBarSpace == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.topic_recycler_view;
            RecyclerView topicRecycler = ViewBindings.findChildViewById(rootView, id);
            if (topicRecycler == null) {
                break missingId;
            }

            id = R.id.tv_input_limit;
            TextView inputLimitText = ViewBindings.findChildViewById(rootView, id);
            if (inputLimitText == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.tv_publish;
            TextView publishText = ViewBindings.findChildViewById(rootView, id);
            if (publishText == null) {
                break missingId;
            }

            id = R.id.tv_selected_topic;
            TextView selectedTopicText = ViewBindings.findChildViewById(rootView, id);
            if (selectedTopicText == null) {
                break missingId;
            }

            id = R.id.tv_topic_tips;
            TextView topicTipsText = ViewBindings.findChildViewById(rootView, id);
            if (topicTipsText == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView topicTitleText = ViewBindings.findChildViewById(rootView, id);
            if (topicTitleText == null) {
                break missingId;
            }

            id = R.id.tv_voice_choose_cover;
            TextView chooseCoverText = ViewBindings.findChildViewById(rootView, id);
            if (chooseCoverText == null) {
                break missingId;
            }

            id = R.id.v_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.view_record_voice;
            RecordingVoiceView recordVoiceView = ViewBindings.findChildViewById(rootView, id);
            if (recordVoiceView == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            id = R.id.voice_bar;
            VoiceBar voiceBar = ViewBindings.findChildViewById(rootView, id);
            if (voiceBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a layout with another root type fails with
            // ClassCastException at this cast.
            return new ActivityPublishBinding((ConstraintLayout) rootView, mediaBinding, emojiPicker,
                    contentEdit, voiceCoverGroup, addVoiceCoverImage, aitImage, emojiImage, photoImage,
                    removeVoiceCoverImage, voiceImage, voiceCoverImage, voiceRemoveImage, imagesRecycler,
                    voiceBarSpace, titleBar, topicRecycler, inputLimitText, privacyText, publishText,
                    selectedTopicText, topicTipsText, topicTitleText, chooseCoverText, bottomDivider,
                    recordVoiceView, topBgView, voiceBar);
        }
        // Example: if view_record_voice is absent while every earlier ID was found, the block
        // breaks with id equal to R.id.view_record_voice. getResourceName yields its full
        // package:id/view_record_voice name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a layout that lacks a required view fails at bind
        // time rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
