/*
 * Binds a mixed list of AlbumMultiInfo rows to layouts chosen by item type: type 1 shows a user's
 * avatar and nickname, type 2 a compact media card, and type 3 a full audio row with cover, counts
 * and duration. convert dispatches on getItemType, and each helper casts getData to the payload
 * that kind carries, so an item's type and payload must agree or the cast fails. Null items and
 * null payloads return early and leave the recycled view as it was.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.AlbumMultiInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;

import java.util.List;

import com.dratavan.xchat_android_library.utils.CountFormatter;

import app.media.ImageLoader;
import app.media.TimeUtils;

public class AlbumInfoAdapter extends BaseMultiItemRecyclerViewAdapter<AlbumMultiInfo> {


    public AlbumInfoAdapter(List<AlbumMultiInfo> data) {
        super(data);
        // Types 1 and 2 share one layout, which is why the user and media binders both fill
        // ivAvatar and tvName.
        addItemType(1, R.layout.item_home_recommend_media);
        addItemType(2, R.layout.item_home_recommend_media);
        addItemType(3, R.layout.list_item_main_audio_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumMultiInfo item) {
        if (item == null) {
            return;
        }
        // Any other type value binds nothing here.
        switch (item.getItemType()) {
            case 1:
                convertUserItem(helper, item);
                break;
            case 2:
                convertMediaItem(helper,item);
                break;
            case 3:
                convertAudioItem(helper,item);
                break;
        }
    }
    private void convertAudioItem(BaseViewHolder helper, AlbumMultiInfo item) {
        MediaInfo media = (MediaInfo) item.getData();
        if (media == null) {
            return;
        }
        // The more icon is forced visible on every bind of an audio row.
        helper.setVisible(R.id.img_more, true);

        TextView tv_play = helper.getView(R.id.tv_play);
        TextView tv_collection = helper.getView(R.id.tv_collection);
        ImageLoader.loadRoundedImage(VoiceApplication.getInstance(), media.getCover(),helper.getView(R.id.head_img) ,10);
        TextView titleTv=helper.getView(R.id.title_tv);
        TextView nameTv=helper.getView(R.id.name_tv);
        TextView videoDurationTv=helper.getView(R.id.video_duration_tv);
        helper.setVisible(R.id.tv_tip, media.isTodayUpdate());
        // Duration shows only for a positive length; zero or a negative value hides the label, so
        // a recycled row does not keep another item's time.
        if (media.getSeconds() > 0) {
            videoDurationTv.setVisibility(View.VISIBLE);
            videoDurationTv.setText(TimeUtils.formatDurationMs(media.getSeconds()));
        } else {
            videoDurationTv.setVisibility(View.GONE);
        }
        titleTv.setText(media.getTitle() != null ? media.getTitle() : "");
        nameTv.setText(media.getName() != null ? media.getName() : "");
        // The play count is formatted by CountFormatter and then passed as the argument of the
        // frequency string resource, while the collect count is formatted and shown bare.
        String count = CountFormatter.format(media.getPlayCount());
        tv_play.setText(getContext().getString(R.string.frequency, count));
        tv_collection.setText(CountFormatter.format(media.getCollectCount()));
    }
    private void convertMediaItem(BaseViewHolder helper, AlbumMultiInfo item) {
        MediaInfo media = (MediaInfo) item.getData();
        if (media == null) {
            return;
        }
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvDuration = helper.getView(R.id.tvDuration);
        helper.setVisible(R.id.tv_tip, media.isTodayUpdate());
        int defaultIcon = R.drawable.default_avatar;
        ImageLoadUtils.loadUserHeadWithRes(media.getCover(), imageView, defaultIcon);
        if (media.getSeconds() > 0) {
            tvDuration.setVisibility(View.VISIBLE);
            // Media cards use the full duration format, unlike the audio row's formatDurationMs.
            tvDuration.setText(TimeUtils.formatDurationFull(media.getSeconds()));
        } else {
            tvDuration.setVisibility(View.GONE);
        }
        tvName.setText(media.getTitle() != null ? media.getTitle() : "");
    }

    private void convertUserItem(BaseViewHolder helper, AlbumMultiInfo item) {
        // The cast assumes type 1 items carry a UserInfo.
        UserInfo user = (UserInfo) item.getData();
        if (user == null) {
            return;
        }
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        TextView tvName = helper.getView(R.id.tvName);

        ImageLoadUtils.loadUserHeadWithRes(user.getAvatar(), imageView, R.drawable.default_avatar);
        // A null nickname becomes empty text, so the recycled view is still overwritten.
        tvName.setText(user.getNick() != null ? user.getNick() : "");
    }

}
