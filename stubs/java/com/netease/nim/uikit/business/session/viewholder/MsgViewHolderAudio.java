// Stand-in for com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio of the NetEase IM UI
// kit (not served by any registry): the kit's card of a voice message, its length in seconds (5");
// a tap plays the voice (one at a time: a tap on the playing one stops it) and tells the session
// (PlayVoiceMsgEvent). The kit's own layout is not part of this build: the card is the platform's
// icon-and-text item layout.
package com.netease.nim.uikit.business.session.viewholder;

import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.event.PlayVoiceMsgEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderAudio extends MsgViewHolderBase {
    private static AudioPlayer player;
    private static String playingUuid;

    private TextView durationLabel;

    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return android.R.layout.activity_list_item;
    }

    @Override
    protected void inflateContentView() {
        ((ImageView) findViewById(android.R.id.icon)).setImageResource(android.R.drawable.ic_btn_speak_now);
        durationLabel = findViewById(android.R.id.text1);
    }

    @Override
    protected void bindContentView() {
        long duration = ((AudioAttachment) message.getAttachment()).getDuration();
        durationLabel.setText(Math.max(1, Math.round(duration / 1000f)) + "\"");
    }

    @Override
    protected void onItemClick() {
        boolean stopOnly = player != null && player.isPlaying() && message.getUuid().equals(playingUuid);
        if (player != null) player.stop();
        playingUuid = null;
        if (stopOnly) return;
        playingUuid = message.getUuid();
        player = new AudioPlayer(context, ((AudioAttachment) message.getAttachment()).getPath(), null);
        player.start(AudioManager.STREAM_MUSIC);
        EventBus.getDefault().post(new PlayVoiceMsgEvent(message));
    }
}
