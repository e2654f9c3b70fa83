/*
 * Binds album cells in item_home_recommend_collection. Video and audio albums get different
 * placeholders and count icons. Two flags set from outside affect every bind: deleteMode shows a
 * delete icon on albums with a positive id, and collectMode swaps the lock icon for a
 * collect-count line. The setters only assign the field, so the list must be refreshed by the
 * caller before visible cells change.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class HomeAlbumAudioAdapter extends BaseRecyclerViewAdapter<HomeAlbumInfo> {

    private boolean deleteMode;//当前是否是删除状态
    private boolean collectMode;//是否展示收藏数

    public HomeAlbumAudioAdapter() {
        super(R.layout.item_home_recommend_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAlbumInfo item) {
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        // isVideoType chooses both this placeholder and the icon drawn to the left of tv_number
        // below.
        if (item.isVideoType()) {
            ImageLoadUtils.loadImageWithDefault(item.getCover(), imageView, R.drawable.icon_video_list_default);
        } else {
            ImageLoadUtils.loadImageWithDefault(item.getCover(), imageView, R.drawable.icon_audio_list_default);
        }
        helper.setText(R.id.tv_name, item.getAlbumName() == null ? "" : item.getAlbumName());
        TextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText(String.valueOf(item.getChildNum()));
        if (item.isVideoType()) {
            tvNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_album_video_tag, 0, 0, 0);
        } else {
            tvNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_music_white, 0, 0, 0);
        }
        helper.setVisible(R.id.img_label, item.isShowLabel());
        // The delete icon needs both deleteMode and an albumId above 0, so an album id of 0 or
        // less never shows it.
        helper.setVisible(R.id.img_del, deleteMode && item.getAlbumId() > 0);
        // tv_collect_count visibility is set here and then set again explicitly in both branches
        // below.
        helper.setVisible(R.id.tv_collect_count, collectMode);
        //专辑锁
        ImageView imgLock = helper.getView(R.id.img_lock);
        TextView tvCollectCount = helper.getView(R.id.tv_collect_count);
        // The return skips the lock rules below. The count fills the placeholder of
        // collect_count_album, so a getCollectNum() of 5 puts 5 into that string.
        if (collectMode) {//收藏模式隐藏锁,展示专辑收藏数
            tvCollectCount.setVisibility(View.VISIBLE);
            imgLock.setVisibility(View.GONE);
            tvCollectCount.setText(getContext().getString(R.string.collect_count_album, item.getCollectNum()));
            return;
        }

        tvCollectCount.setVisibility(View.GONE);
        // An album that is not collected hides the lock when isShowStatus is true. Both branches
        // set the lock visibility, so a recycled cell never keeps an old lock state.
        if (item.isCollect()) {//已收藏时，已开通则隐藏锁
            imgLock.setVisibility(item.isHasOpen() ? View.GONE : View.VISIBLE);
        } else {
            imgLock.setVisibility(item.isShowStatus() ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Lets callers read the current delete-mode flag, for example to toggle it.
     */
    public boolean getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setCollectMode(boolean collectMode){
        this.collectMode=collectMode;
    }
}
