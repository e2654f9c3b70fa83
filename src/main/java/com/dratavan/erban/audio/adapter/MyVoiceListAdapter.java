/*
 * Binds the rows of the user's own voice list. Each LorsaFenInfo item goes whole to the row's
 * VoiceBar, and its status decides which of the review and count views are visible. The share
 * button builds a ShareInfo from the item and opens the moment publish screen with it.
 */
package com.dratavan.erban.audio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.ShareInfo;
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.audio.widget.VoiceBar;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.Locale;

public class MyVoiceListAdapter extends BaseRecyclerViewAdapter<LorsaFenInfo> {

    public MyVoiceListAdapter() {
        super(R.layout.item_my_voice_in_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, LorsaFenInfo item) {

        // A null item returns early, leaving the row's views as they were last bound.
        if (item == null) {
            return;
        }
        VoiceBar voiceBar = helper.getView(R.id.layout_voice_bar);
        voiceBar.setLorsaFenInfo(item);

        ImageView imgExamine = helper.getView(R.id.img_examine);
        TextView tvExamineTips = helper.getView(R.id.tv_examine_tips);
        TextView tvVoiceHeardCount = helper.getView(R.id.tv_voice_heard_count);
        TextView tvVoiceLikeCount = helper.getView(R.id.tv_voice_like_count);

        // Status 1 shows the play and like counts, formatted with the default locale; status 2
        // hides everything; any other status shows only the review icon and tip.
        if (item.getStatus() == 1) {
            imgExamine.setVisibility(View.GONE);
            tvExamineTips.setVisibility(View.GONE);
            tvVoiceHeardCount.setVisibility(View.VISIBLE);
            tvVoiceLikeCount.setVisibility(View.VISIBLE);
            tvVoiceHeardCount.setText(String.format(Locale.getDefault(), "%d人听过", item.getPlayCount()));
            tvVoiceLikeCount.setText(String.format(Locale.getDefault(), "%d人喜欢", item.getLikeCount()));
        } else if (item.getStatus() == 2) {
            imgExamine.setVisibility(View.GONE);
            tvExamineTips.setVisibility(View.GONE);
            tvVoiceHeardCount.setVisibility(View.GONE);
            tvVoiceLikeCount.setVisibility(View.GONE);
        } else {
            imgExamine.setVisibility(View.VISIBLE);
            tvExamineTips.setVisibility(View.VISIBLE);
            tvVoiceHeardCount.setVisibility(View.GONE);
            tvVoiceLikeCount.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so that a recycled row shares its current item.
        helper.getView(R.id.img_share).setOnClickListener(view -> shareVoice(item, view));
    }

    /**
     * 分享语音
     */
    private void shareVoice(LorsaFenInfo item, View view) {
        // Copies the id, voice URL and voice length into a new ShareInfo with type 4, then starts
        // the publish screen with it through the adapter's context.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setId(item.getId());
        shareInfo.setShare_link(item.getVoiceUrl());
        shareInfo.setTime(item.getVoiceLength());
        shareInfo.setType(4);
        MomentPublishActivity.Companion.startWithShareInfo(getContext(), shareInfo);
    }
}
