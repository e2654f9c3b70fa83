/*
 * Binds each PublishItem into one cell of the publish grid. A type 1 item shows the add-picture
 * drawable with its caption, and a type 3 item shows the add-voice drawable. Any other item loads
 * its path through Glide, using the default cover both while loading and on failure.
 */
package com.bralavan.melrevik.moments.publish;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.core.moments.bean.PublishItem;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class ImageAdapter extends BaseRecyclerViewAdapter<PublishItem> {
    public ImageAdapter(@Nullable List<PublishItem> data) {
        super(R.layout.item_publish_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PublishItem data) {
        // setVisible keeps the delete icon's space when it is hidden, while the setGone calls
        // below remove the play badge and the caption from layout entirely.
        helper.setVisible(R.id.iv_delete, !data.isAddItem());
        ImageView ivImage = helper.getView(R.id.iv_photo);
        helper.setGone(R.id.iv_play, !data.isVideo());
        helper.setGone(R.id.tv_add_picture, data.getButtonType() != 1); // the word of the add picture art below
        switch (data.getButtonType()) {
            case 1:
                ivImage.setImageResource(R.drawable.img_moment_publish_pic_add);
                break;
            case 3:
                ivImage.setImageResource(R.drawable.img_moment_publish_voice_add);
                break;
            // Ordinary photos and videos fall here, because only button types 1 and 3 have fixed
            // artwork.
            default:
                Glide.with(ivImage.getContext())
                        .load(data.getPath())
                        .placeholder(R.drawable.default_cover)
                        .error(R.drawable.default_cover)
                        .into(ivImage);
                break;
        }

    }
}
