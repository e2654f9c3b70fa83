/*
 * Multi-type adapter for a user's works tab. The constructor maps item types 20, 21, 24, 22 and 23
 * to layouts. After the base adapter's binding runs, convert sends each item by type to a typed
 * bind method: 20 is media, 21 is album, 22 is voice, 24 is video. Type 23 has a layout but no
 * extra binding here.
 */
package com.dratavan.erban.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.audio.widget.VoiceBar;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.HomeVideoKt;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.List;

import app.media.TimeUtils;
import player.OnPlayListener;

public class PersonalWorkAdapter extends UserTabBaseAdapter {

    public PersonalWorkAdapter(Context context, List<UserInfoItem> datas) {
        super(context, datas);
        addItemType(20, R.layout.item_user_center_work);
        addItemType(21, R.layout.item_home_recommend_collection);
        addItemType(24, R.layout.item_home_video);
        addItemType(22, R.layout.item_user_center_voice);
        addItemType(23, R.layout.item_user_center_voice_add);
    }

    /**
     * Sets a new play listener on each bind that records a sound-play statistic event once the
     * voice is prepared.
     */
    private void bindVoiceItem(BaseViewHolder helper, UserInfoItem<LorsaFenInfo> item) {
        LorsaFenInfo data = item.getData();
        VoiceBar voiceBar = helper.getView(R.id.voice_bar);
        voiceBar.setLorsaFenInfo(data);
        voiceBar.setOnPlayListener(new OnPlayListener() {
            @Override
            public void onPrepared() {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_PLAY);
            }
        });
    }

    private void bindMediaItem(BaseViewHolder helper, UserInfoItem<MediaInfo> item) {
        MediaInfo info= item.getData();
        // Uses default_cover as the fallback image for the cover.
        ImageLoadUtils.loadImageWithDefault(info.getCover(), helper.getView(R.id.iv_cover), R.drawable.default_cover);
        helper.setText(R.id.tv_time, TimeUtils.formatDurationMs(info.getSeconds()));
        helper.setText(R.id.tv_title, info.getTitle());
    }

    private void bindAlbumItem(BaseViewHolder helper, UserInfoItem<HomeAlbumInfo> item) {
        HomeAlbumInfo info = item.getData();
        // An empty cover loads the default album icon; otherwise the cover URL is loaded.
        if (TextUtils.isEmpty(info.getCover())) {
            ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.ivAvatar), R.drawable.icon_audio_list_default);
        } else {
            ImageLoadUtils.loadImage(info.getCover(), (ImageView) helper.getView(R.id.ivAvatar));
        }

        // Converted with String.valueOf so it is shown as text, not looked up as a resource id.
        helper.setText(R.id.tv_number, String.valueOf(info.getChildNum()));
        helper.setText(R.id.tv_name, info.getAlbumName());

        helper.setVisible(R.id.img_label, item.getData().isShowLabel());
        // With setGone, the lock is removed from the layout when isShowStatus is true and shown
        // when it is false.
        helper.setGone(R.id.img_lock, item.getData().isShowStatus());
        View itemView = helper.getView(R.id.item_collection);
        // The cast requires this view's layout params to be GridLayoutManager.LayoutParams; any
        // other type throws here.
        GridLayoutManager.LayoutParams iv = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // Sets the row's top margin to zero every time it is bound.
        iv.topMargin = 0;
        itemView.setLayoutParams(iv);
    }

    private void bindVideoItem(BaseViewHolder helper, UserInfoItem<Video> item) {
        Video info = item.getData();
        ImageView imageView = helper.getView(R.id.iv_video_cover);
        ImageLoader.loadDefaultCover(imageView,info.getOpusCover());
        // The point value is formatted by HomeVideoKt.formatPoint before display.
        helper.setText(R.id.tv_point, HomeVideoKt.formatPoint(info.getOpusPoint()));
        helper.setText(com.netease.nim.uikit.R.id.tv_duration,TimeUtils.formatDurationMs(info.getOpusDuration()));
        helper.setText(R.id.tv_title,info.getOpusTitle());
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoItem item) {
        // Runs the base adapter's binding first; the switch only adds to it.
        super.convert(helper, item);
        // Items are passed as raw UserInfoItem, so each bind method assumes the data type matches
        // its item type. Types with no case get only the base binding.
        switch (item.getItemType()) {
            case 20:
                bindMediaItem(helper, item);
                break;
            case 21:
                bindAlbumItem(helper, item);
                break;
            case 22:
                bindVoiceItem(helper, item);
                break;
            case 24:
                bindVideoItem(helper,item);
                break;
        }
    }
}
