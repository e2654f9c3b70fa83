/*
 * Renders one chat bubble layout for several kinds of in-app shares and routes taps on it.
 * bindContentView picks the InAppSharingInfo by the attachment's second type, colors part of the
 * title matched by a resource pattern, and loads the avatar and action label. It also caches the
 * router type and value. onClick dispatches on the same type: 221 enters a room, 226 opens audio
 * through a deep link, 228 opens an album, and every other type falls back to the router fields
 * cached during the last bind. Both methods use the views found in inflateContentView.
 */
package com.dratavan.erban.share.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAlbumAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAudioAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingLiveEndAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.share.bean.InAppSharingInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.JsonUtils;

public class InAppSharingMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {
    private TextView title;
    private TextView action;
    private ImageView avatar;
    private View layout;
    /**
     * Compiled once per holder instance from a string resource; only its first match in a title is
     * highlighted.
     */
    Pattern pattern = Pattern.compile(AppContextHolder.getContext().getString(R.string.md5_97efc899c9a3bcd5d19dd7a68b3758bc));

    private int routerType;
    private String routerValue;

    public InAppSharingMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
        InAppSharingInfo info = null;
        // Types 226, 227 and 228 pick their own attachment class; any other type, 221 included, is
        // cast as a room attachment.
        switch (attachment.getSecond()) {
            case 226:
                InAppSharingAudioAttachment audioAttachment = (InAppSharingAudioAttachment) attachment;
                info = audioAttachment.getInfo();
                break;

            // A Java switch checks every case label before falling to default, so this default
            // placed above 227 and 228 does not capture them.
            default:
                InAppSharingRoomAttachment roomAttachment = (InAppSharingRoomAttachment) attachment;
                info = roomAttachment.getInfo();
                break;
            case 227:
                InAppSharingLiveEndAttachment liveEndAttachment = (InAppSharingLiveEndAttachment) attachment;
                info = liveEndAttachment.getInfo();
                break;

            case 228:
                InAppSharingAlbumAttachment albumAttachment = (InAppSharingAlbumAttachment) attachment;
                info = albumAttachment.getInfo();
                break;
        }

        if (info != null) {
            // Both text colors are set on every bind, so a recycled view shows the audio text
            // color again.
            title.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.message_audio_text_color));
            action.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.message_audio_text_color));
            SpannableString span = new SpannableString(info.getTitle() == null ? "" : info.getTitle());
            Matcher matcher = pattern.matcher(span);
            if (matcher.find()) {
                String str = matcher.group();
                // Offsets come from locating two marker strings inside the matched text and adding
                // the match's start, which turns them into positions in the whole title.
                int start = matcher.start() + str.indexOf(AppContextHolder.getContext().getString(R.string.md5_33a5afbde347e3c9ca0d64a5380bc0f2));
                int end = matcher.start() + str.indexOf(AppContextHolder.getContext().getString(R.string.md5_18116c8a9fa3defddc11aa30bed5b9b7));
                // Coloring starts 4 characters after the first marker and ends at the second. For
                // example, a match at 10 with markers at 2 and 9 gives start 12 and end 19, so
                // characters 16 to 19 are colored.
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_ffc70f)), start + 4, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            title.setText(span);
            ImageLoadUtils.loadRectImage(info.getAvatar(), avatar, com.solnobex.android.asmr.R.drawable.default_avatar, 5);
            action.setText(info.getActionName());
            // Cached for the default branch of onClick. If info is null the click listener is
            // removed, so the values from the previous bind are not used.
            this.routerType = info.getRouterType();
            this.routerValue = info.getRouterValue();
            layout.setOnClickListener(this);

            // 直播间结束时，不展示文案
            action.setVisibility(attachment.getSecond() == 227 ? View.GONE : View.VISIBLE);
        } else {
            // Clearing the listener keeps a card without info from reacting to taps.
            layout.setOnClickListener(null);
        }
    }

    @Override
    protected int getContentResId() {
        return com.solnobex.android.asmr.R.layout.layout_msg_view_holder_in_app_sharing;
    }

    @Override
    protected void inflateContentView() {
        layout = findViewById(com.solnobex.android.asmr.R.id.ll_in_app_sharing_msg_view_holder);
        title = (TextView) findViewById(com.solnobex.android.asmr.R.id.tv_title);
        avatar = (ImageView) findViewById(com.solnobex.android.asmr.R.id.iv_avatar);
        action = (TextView) findViewById(com.solnobex.android.asmr.R.id.tv_action);
        // The barrier is pointed at the title and avatar in code, so views constrained to it sit
        // past whichever of the two extends further.
        Barrier barrier = (Barrier) findViewById(carbon.R.id.barrier);
        barrier.setReferencedIds(new int[]{com.solnobex.android.asmr.R.id.tv_title, com.solnobex.android.asmr.R.id.iv_avatar});
    }

    @Override
    protected int leftBackground() {
        return com.solnobex.android.asmr.R.drawable.bg_nim_water_drop_other;
    }

    @Override
    protected int rightBackground() {
        return com.netease.nim.uikit.R.drawable.bg_nim_water_drop_right;
    }

    @Override
    public void onClick(View v) {
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
        switch (attachment.getSecond()) {
            // The router value is parsed as the room id and the sender account as a long id. Both
            // must be numeric, or Long.parseLong throws.
            case 221:
                InAppSharingRoomAttachment roomAttachment = (InAppSharingRoomAttachment) attachment;
                AVRoomActivity.startRoomWithFollow(context,
                        Long.parseLong(roomAttachment.getInfo().getRouterValue()),
                        1,
                        Long.parseLong(message.getFromAccount()),
                        message.getFromNick());
                break;
            case 226:
                InAppSharingAudioAttachment audioAttachment = (InAppSharingAudioAttachment) attachment;
                InAppSharingInfo<AudioInfo> info = audioAttachment.getInfo();
                // The inner AudioInfo is required; a share without it ignores the tap.
                AudioInfo audioInfo = info.getInfo();
                if (audioInfo == null) return;
                // The audio is passed to the deep link router as JSON built from AudioInfo.get.
                DeepLinkRouter.jumpToPage(context, 52, JsonUtils.toJson(AudioInfo.get(audioInfo)));
                break;
            case 228:
                InAppSharingAlbumAttachment albumAttachment = (InAppSharingAlbumAttachment) attachment;
                InAppSharingInfo in = albumAttachment.getInfo();
                // Nothing happens when the album info or its router value is null.
                if (in != null && in.getRouterValue() != null)
                    ActivityNavigator.startAlbumDetail(context, in.getUid(), Long.parseLong(in.getRouterValue()));
                break;
            default:
                // Uses the values cached by the last bindContentView, which cover 227 and any
                // other type not listed above.
                DeepLinkRouter.jumpToPage(context, routerType, routerValue);
        }
    }
}
