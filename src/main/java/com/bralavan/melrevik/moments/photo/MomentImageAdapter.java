/*
 * Binds moment media into a grid where type 1 items show an image and type 2 items use an empty
 * layout with nothing bound. Image height depends on the item count and on two heights the caller
 * supplies through setters, and gif items also show a tag.
 */
package com.bralavan.melrevik.moments.photo;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;

public class MomentImageAdapter extends BaseMultiItemRecyclerViewAdapter<MomentMedia> {

    /**
     * Both start at 0 and are set only through the setters, so images bound before those calls get
     * a height of 0.
     */
    private int gridImageHeight, singleImageHeight;

    public MomentImageAdapter() {
        addItemType(1, R.layout.item_grid_image_widget);
        addItemType(2, R.layout.item_grid_image_empty);
    }

    @Override
    protected void convert(BaseViewHolder holder, MomentMedia momentMedia) {
        // Only type 1 needs binding, and other types keep their layout as inflated.
        switch (momentMedia.getItemType()) {
            case 1:
                bindImage(holder, momentMedia);
                break;
        }
    }

    private void bindImage(BaseViewHolder holder, MomentMedia media) {
        ImageView riv = holder.getView(R.id.riv_photo);
        // 根据容器大小调整一下
        ViewGroup.LayoutParams layoutParams = riv.getLayoutParams();
        // 是gif需要显示标识
        holder.setGone(R.id.iv_gif_tag, !media.isGif());
        // 多张图片按九宫格高度展示
        if (getData().size() != 1) {
            layoutParams.height = gridImageHeight;
            riv.setLayoutParams(layoutParams);
            ImageLoader.loadDefaultCover(riv, media.getResUrl());
        } else {
            try {
                layoutParams.height = singleImageHeight;
                riv.setLayoutParams(layoutParams);
                ImageLoader.loadDefaultCover(riv, media.getResUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSingleImageHeight(int singleImageHeight) {
        this.singleImageHeight = singleImageHeight;
    }

    public void setGridImageHeight(int gridImageHeight) {
        this.gridImageHeight = gridImageHeight;
    }

}
