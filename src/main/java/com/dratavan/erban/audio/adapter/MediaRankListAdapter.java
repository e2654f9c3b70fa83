/*
 * Binds the rows of a ranked media list. The rank comes from the row's adapter position: the top
 * three positions get badge icons, and later positions get their number as text. Each row also
 * shows a rounded cover, duration, title, name, up to three tag chips and a VIP icon, all read
 * from a MediaInfo item.
 */
package com.dratavan.erban.audio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.bean.TagInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

import app.media.ImageLoader;
import app.media.TimeUtils;

public class MediaRankListAdapter extends BaseRecyclerViewAdapter<MediaInfo> {

    /**
     * Indexed by position, so position 0 uses the first icon; there are three entries, which is
     * why only positions 0 to 2 get icons.
     */
    private int[] rankIcons = new int[]{ R.mipmap.ic_media_rank_num_1, R.mipmap.ic_media_rank_num_2, R.mipmap.ic_media_rank_num_3,};

    public MediaRankListAdapter() {
        super(R.layout.item_media_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        // For example, position 0 gets the first icon and empty text, while position 3 clears the
        // background and shows "4".
        int adapterPosition = helper.getAdapterPosition();

        TextView tvRank =  helper.getView(R.id.tvRank);
        if (adapterPosition < rankIcons.length) {
            tvRank.setBackgroundResource(rankIcons[adapterPosition]);
            tvRank.setText("");
        } else {
            // Both branches set the background and the text, because a recycled row could
            // otherwise keep a previous row's icon or number.
            tvRank.setBackgroundResource(0);
            tvRank.setText(String.valueOf(adapterPosition + 1));
        }

        ImageView iv =  helper.getView(R.id.head_img);

        ImageLoader.loadRoundedImage(VoiceApplication.getInstance(), item.getCover(), iv, 10);
        TextView tvDuration =  helper.getView(R.id.video_duration_tv);
        tvDuration.setText(TimeUtils.formatDurationMs(item.getSeconds()));
        TextView mTitleTv =  helper.getView(R.id.title_tv);
        mTitleTv.setText(item.getTitle());

        TextView tvName =  helper.getView(R.id.name_tv);
        tvName.setText(item.getName());


        TextView tag1 =  helper.getView(R.id.tag_tv1);
        TextView tag2 =  helper.getView(R.id.tag_tv2);
        TextView tag3 =  helper.getView(R.id.tag_tv3);

        List<TagInfo> tags = item.getTagInfoList();
        // All chips are hidden first, then shown according to the list size. Tags beyond the third
        // are ignored, and the list must not be null, since size() is called on it directly.
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tag3.setVisibility(View.GONE);
        int size = tags.size();
        if (size >= 3) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            tag1.setText(tags.get(0).getTagName());
            tag2.setText(tags.get(1).getTagName());
            tag3.setText(tags.get(2).getTagName());
        } else if (size == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag1.setText(tags.get(0).getTagName());
            tag2.setText(tags.get(1).getTagName());
        } else if (size == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag1.setText(tags.get(0).getTagName());
        }
        //VIP图片标签
        ImageView vip_img =  helper.getView(R.id.vip_img);
        // Shown only when getVip is positive; zero or a negative value hides it.
        vip_img.setVisibility(item.getVip() > 0? View.VISIBLE : View.GONE);
    }

}
