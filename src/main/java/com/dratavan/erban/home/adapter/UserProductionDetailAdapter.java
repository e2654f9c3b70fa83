/*
 * Lists a user's audio works. Each row shows cover, title, up to three tags, a VIP badge, a "new
 * today" label, and either the duration or a playback indicator when the row's media is the
 * application's current media. Tapping a row opens the audio player with the whole list, starting
 * at that row. A rank font is loaded once from the assets when the adapter is built and applied to
 * each holder's number view.
 */
package com.dratavan.erban.home.adapter;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.bean.TagInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

import java.util.List;

import app.media.ImageLoader;
import app.media.TimeUtils;

public class UserProductionDetailAdapter extends AbstractBaseAdapter<MediaInfo, UserProductionDetailAdapter.MainAudioViewHolder> {
    /**
     * Loaded once per adapter and shared by all of its holders.
     */
    private Typeface rankFont;

    public UserProductionDetailAdapter() {
        super(R.layout.list_item_use_info_production);
        AssetManager mgr = VoiceApplication.getInstance().getAssets();//得到AssetManager
        // The font file must exist at this assets path, otherwise createFromAsset throws and the
        // adapter cannot be constructed.
        rankFont = Typeface.createFromAsset(mgr, "fonts/rank_font.TTF");//根据路径得到Typeface
    }


    @Override
    protected void convert(MainAudioViewHolder helper, MediaInfo item) {
        ImageLoader.loadRoundedImage(VoiceApplication.getInstance(), item.getCover(), helper.head_img, 5);
        //标题
        helper.title_tv.setText(item.getTitle() == null ? "" : item.getTitle().trim());
        // The tag list must be non-null. All three tag views are hidden first, then the first
        // min(size, 3) are shown in order. With two tags, tag 1 and tag 2 show and tag 3 stays
        // hidden; tags beyond the third are ignored.
        List<TagInfo> tagInfos = item.getTagInfoList();
        int tagSize = tagInfos.size();
        helper.tag_tv1.setVisibility(View.GONE);
        helper.tag_tv2.setVisibility(View.GONE);
        helper.tag_tv3.setVisibility(View.GONE);
        if (tagSize >= 3) {
            helper.tag_tv1.setVisibility(View.VISIBLE);
            helper.tag_tv2.setVisibility(View.VISIBLE);
            helper.tag_tv3.setVisibility(View.VISIBLE);
            helper.tag_tv1.setText(tagInfos.get(0).getTagName());
            helper.tag_tv2.setText(tagInfos.get(1).getTagName());
            helper.tag_tv3.setText(tagInfos.get(2).getTagName());
        } else if (tagSize == 2) {
            helper.tag_tv1.setVisibility(View.VISIBLE);
            helper.tag_tv2.setVisibility(View.VISIBLE);
            helper.tag_tv1.setText(tagInfos.get(0).getTagName());
            helper.tag_tv2.setText(tagInfos.get(1).getTagName());
        } else if (tagSize == 1) {
            helper.tag_tv1.setVisibility(View.VISIBLE);
            helper.tag_tv1.setText(tagInfos.get(0).getTagName());
        }
        // Only a positive VIP value shows the badge; zero or negative hides it.
        helper.vip_img.setVisibility(item.getVip() > 0 ? View.VISIBLE : View.GONE);

        //音频时间显示,正在播放的,不展示时间
        if (VoiceApplication.getInstance().currentMedia != null &&
                item.getMediaId() == VoiceApplication.getInstance().currentMedia.getMediaId()) {
            // Matched by media id. While the application reports playback, the progress bar shows;
            // when it does not, the static playing image shows instead.
            helper.video_duration_tv.setText("");
            if (VoiceApplication.getInstance().isPlaying()) {
                helper.playing_progress.setVisibility(View.VISIBLE);
                helper.playing_an_img.setVisibility(View.GONE);
            } else {
                helper.playing_progress.setVisibility(View.GONE);
                helper.playing_an_img.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows other than the current media show a duration formatted from getSeconds and hide
            // both playback indicators.
            helper.video_duration_tv.setText(TimeUtils.formatDurationMs(item.getSeconds()));
            helper.playing_progress.setVisibility(View.GONE);
            helper.playing_an_img.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, and openPlayer reads the holder's adapter
        // position at click time, so a row that has moved still opens at its current index.
        helper.content_ll.setOnClickListener(v -> openPlayer(helper, v));
        helper.name_tv.setText(item.getName() != null ? item.getName() : "");
        // The rank block is always hidden in this list.
        helper.top_fl.setVisibility(View.GONE);

        // The duration view stays visible even when its text was blanked for the current media.
        helper.video_duration_tv.setVisibility(View.VISIBLE);
        helper.new_label_img.setVisibility(item.isTodayUpdate() ? View.VISIBLE : View.GONE);

    }

    private void openPlayer(MainAudioViewHolder helper, View v) {
        // getContext() must be an Activity, or the cast throws. The player receives the adapter's
        // full data list and the tapped index.
        AudioPlayingActivity.startPlayList((Activity) getContext(), getData(),
                helper.getAdapterPosition());
    }

    /**
     * Declared as an inner, non-static class so the constructor can reach the adapter's rankFont.
     */
    class MainAudioViewHolder extends BaseViewHolder {
        @BindView(R.id.head_img)
        ImageView head_img;
        @BindView(R.id.video_duration_tv)
        TextView video_duration_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.tag_tv1)
        TextView tag_tv1;
        @BindView(R.id.tag_tv2)
        TextView tag_tv2;
        @BindView(R.id.tag_tv3)
        TextView tag_tv3;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.playing_progress)
        ProgressBar playing_progress;
        @BindView(R.id.vip_img)
        ImageView vip_img;
        @BindView(R.id.playing_an_img)
        ImageView playing_an_img;
        @BindView(R.id.top_fl)
        FrameLayout top_fl;
        @BindView(R.id.top_three_img)
        ImageView top_three_img;
        @BindView(R.id.num_tv)
        TextView num_tv;
        @BindView(R.id.content_ll)
        LinearLayout content_ll;
        @BindView(R.id.tv_tip)
        TextView new_label_img;
        MainAudioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must come after ButterKnife.bind, which is what assigns num_tv.
            num_tv.setTypeface(rankFont);
        }
    }
}
