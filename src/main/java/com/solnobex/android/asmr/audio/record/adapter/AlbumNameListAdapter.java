/*
 * Binds each HomeAlbumInfo to one row of item_album_name_list. tv_name joins the album name with a
 * formatted child count, tv_state shows the open or private string according to isShowStatus, and
 * tv_tips is visible when the album is flagged collect or collect-voice. A null item returns
 * before any view is set, so a recycled row keeps its previous text.
 */
package com.solnobex.android.asmr.audio.record.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class AlbumNameListAdapter extends BaseRecyclerViewAdapter<HomeAlbumInfo> {

    public AlbumNameListAdapter() {
        super(R.layout.item_album_name_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeAlbumInfo item) {
        if (item == null) {
            return;
        }
        // tv_name is written only when the album has a name. Otherwise it is cleared.
        if (!TextUtils.isEmpty(item.getAlbumName())) {
            // For an album named Rain with childNum 5, tv_name reads "Rain " followed by the
            // audio_number string formatted with 5.
            String audioNum = getContext().getString(R.string.audio_number, item.getChildNum());
            holder.setText(R.id.tv_name, item.getAlbumName() + " " + audioNum);
        } else {
            holder.setText(R.id.tv_name, "");
        }

        if (item.isShowStatus()) {
            holder.setText(R.id.tv_state, getContext().getString(R.string.open));
        } else {
            holder.setText(R.id.tv_state, getContext().getString(R.string.album_private));
        }

        //收藏的专辑显示提示
        holder.setVisible(R.id.tv_tips, item.isCollectVoice() || item.isCollect());
    }
}
