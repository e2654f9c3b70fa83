/*
 * Grid adapter for room entries in which every cell gets the same fixed width and a square avatar,
 * plus online count, title and a tag picture. A single flag decides whether the close button is
 * shown on all rows.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class RoomCollectionOrFootprintAdapter extends BaseRecyclerViewAdapter<SearchRoomInfo> {

    private boolean showClose;
    private int itemWidth;

    public RoomCollectionOrFootprintAdapter(@Nullable List<SearchRoomInfo> data) {
        super(R.layout.item_room_colletion_or_fooprint, data);
        this.showClose = false;
        // Half of the screen width after subtracting 41dp. On a 1080 px screen at density 3, 41dp
        // is 123 px, so (1080 - 123) / 2 = 478 px after integer division. It is computed once, so
        // a later change of screen width does not update it.
        this.itemWidth = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(41.f)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRoomInfo item) {
        if (item == null) return;
        //固定item宽度，封面为正方形

        RoundedImageView image = helper.getView(R.id.ivAvatar);
        // The row's width and then the avatar's width and height are all set to itemWidth, which
        // makes the avatar a square filling the cell's width.
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.width = itemWidth;
        params = image.getLayoutParams();
        params.height = params.width = itemWidth;
        helper.setText(R.id.tvNum, String.valueOf(item.getOnlineNum()));
        helper.setText(R.id.tvName, item.getTitle());
        ImageView ivTip = helper.getView(R.id.ivTip);
        ImageLoadUtils.loadUserHeadWithRes(item.getAvatar(), image,R.drawable.default_user_head);
        ImageLoadUtils.loadUserHeadAuto(item.getTagPict(), ivTip);
        // The same flag applies to every row and is read only during binding.
        helper.getView(R.id.ivClose).setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    /**
     * Does not notify the adapter, so rows already shown change only after the caller refreshes
     * them.
     */
    public void setShowClose(boolean b) {
        this.showClose = b;
    }
}
