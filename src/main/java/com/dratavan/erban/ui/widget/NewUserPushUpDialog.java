/*
 * Builds its view from a view binding in onCreate and fills it from the voice card given to the
 * constructor. The card is held for the dialog's whole life, and the reply button reads it again.
 * Both buttons end in dismiss, so the dialog closes whether or not a chat opens.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.dratavan.erban.base.BaseSdDialog;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.solnobex.android.asmr.databinding.DialogNewUserPushBinding;

/**
 * A new user's voice card pushed to this user: the avatar, nick and text of the card with its
 * voice to play; reply opens the private chat with that user, the close icon dismisses.
 */
public class NewUserPushUpDialog extends BaseSdDialog {

    private final LorsaFenInfo info;
    private DialogNewUserPushBinding binding;

    public NewUserPushUpDialog(Context context, LorsaFenInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogNewUserPushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A tap outside the card does not close it, so the close icon and reply are the on-screen
        // ways out.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The default window background is replaced by a transparent one, so only the layout's
            // own drawing shows around the card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A null card leaves the views as the layout inflated them, and reply then only dismisses.
        if (info != null) {
            ImageLoadUtils.loadImage(info.getAvatar(), binding.roundAvatar);
            binding.tvNick.setText(info.getNick());
            binding.tvContent.setText(info.getTextTemplate());
            binding.voiceBar.setLorsaFenInfo(info);
        }
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.tvReply.setOnClickListener(v -> {
            if (info != null) {
                // The chat is keyed by the card's uid as a string, and the dialog closes after the
                // chat is started.
                NimP2PMessageActivity.start(getContext(), String.valueOf(info.getUid()));
            }
            dismiss();
        });
    }
}
