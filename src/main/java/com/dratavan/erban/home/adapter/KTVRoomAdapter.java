/*
 * Binds KTV rooms as two item types: 1 is a room card and 2 is an empty placeholder. Every item's
 * container is resized to a third of the screen width minus 50dp. Placeholders only show a fixed
 * image. Room cards get a click that opens the room, a lock overlay, an animated live icon, the
 * online count, the current song and a rounded cover.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.LivingIconView;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;

import com.dratavan.xchat_android_library.utils.DensityUtils;
import screen.ScreenUtils;

import java.util.List;

public class KTVRoomAdapter extends BaseMultiItemRecyclerViewAdapter<KTVRoom> {

    private Context context ;
    /**
     * Cover corner radius: 9dp converted to pixels once in the constructor.
     */
    private int coverRadius;
    private int tagHeight ;
    private int tagHeightAlt;

    public KTVRoomAdapter(Context context,@Nullable List<KTVRoom> data) {
        super(data);
        this.context = context;
        coverRadius = DensityUtils.dpToPx(context, 9);
        tagHeight = (int) context.getResources().getDimension(R.dimen.tag_height);
        tagHeightAlt = (int) context.getResources().getDimension(R.dimen.tag_height);
        // item type 1: room, item type 2: empty placeholder
        addItemType(1, R.layout.item_home_ktv_room);
        addItemType(2, R.layout.item_home_empty_ktv_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, KTVRoom item) {
        View llContainer = helper.getView(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = llContainer.getLayoutParams();
        // Example: on a 1080px screen at density 3, 50dp is 150px, so each item is (1080 - 150) /
        // 3 = 310px wide.
        layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context,50)) / 3;
        llContainer.setLayoutParams(layoutParams);
        if (item.getItemType() == 2) {
            ImageView ivCover = helper.getView(R.id.iv_cover);
            // The placeholder image is loaded with both the memory cache and the disk cache turned
            // off.
            Glide.with(context).load(R.mipmap.bg_item_empty_ktv_room).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCover);
        } else {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AVRoomActivity.startRoom(context, item.getRoomUid());
                }
            });

            // The lock overlay shows whenever a room password is set.
            helper.getView(R.id.lock_bg).setVisibility(!TextUtils.isEmpty(item.getRoomPwd())? View.VISIBLE : View.GONE);
            LivingIconView livingIconView = helper.getView(R.id.liv_living_icon);
            livingIconView.setColor(Color.WHITE);
            // The animation is started on every bind of a room card.
            livingIconView.startAnimation();
            helper.setText(R.id.tv_online_number, context.getString(R.string.online_number_text, item.getOnlineNum()))
                    .setText(R.id.tv_title, item.getTitle());
            // With a song name, the format resource wraps it; otherwise a fixed no-song text is
            // shown.
            if (!TextUtils.isEmpty(item.getSingingMusicName())) {
                helper.setText(R.id.tv_singing_song, String.format(context.getResources().getString(R.string.home_ktv_singing_song), item.getSingingMusicName()));
            } else {
                helper.setText(R.id.tv_singing_song, context.getResources().getString(R.string.home_ktv_no_singing_song));
            }
            ImageView ivCover = helper.getView(R.id.iv_cover);
            // A non-empty avatar loads with default_cover as its fallback. An empty one loads
            // default_cover directly with the same centre crop and coverRadius rounding, so both
            // cases look alike.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                ImageLoadUtils.loadRectImage(item.getAvatar(), ivCover, R.drawable.default_cover, coverRadius);
            } else {
                Glide.with(context).load(R.drawable.default_cover)
                        .placeholder(R.drawable.default_cover)
                        .transforms(new CenterCrop(), new RoundedCorners(coverRadius))
                        .into(ivCover);
            }
        }
    }
}
