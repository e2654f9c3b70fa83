/*
 * Shows room search results in item_user_search_result rows with a cover, title, id text and a tag
 * image; tapping a row enters the room. The row layout also holds user-only views, which convert
 * hides on every bind.
 */
package com.dratavan.erban.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class SearchUserRoomAdapter extends BaseRecyclerViewAdapter<SearchRoomInfo> {

    public SearchUserRoomAdapter() {
        super(R.layout.item_user_search_result);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        ImageView avatarView = viewHolder.getView(R.id.iv_avatar);
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        layoutParams.width = getContext().getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_62);
        layoutParams.height = getContext().getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_62);
        avatarView.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRoomInfo item) {
        ImageLoadUtils.loadRectAvatar(item.getAvatar(), helper.getView(R.id.iv_avatar), 8);
        // The room title, not the nick, fills the nick view; a null title shows as empty text.
        helper.setText(R.id.tv_nick, item.getTitle() != null ? item.getTitle() : "");
        helper.setText(R.id.tv_id, getContext().getString(R.string.me_user_id, item.getErbanNo()));
        // The tag view is hidden when the tag is null or empty, but the cover loader is still
        // called with that tag.
        helper.setGone(R.id.iv_room_tag, TextUtils.isEmpty(item.getTag()));
        ImageLoader.loadDefaultCover(helper.getView(R.id.iv_room_tag), item.getTag());

        // setGone with true hides and with false shows, so the level, charm and gender images are
        // hidden and the action button is shown.
        helper.setGone(R.id.iv_user_level, true)
              .setGone(R.id.iv_charm_level, true)
              .setGone(R.id.iv_gender, true)
              .setGone(R.id.btn_action, false);

        helper.setGone(R.id.group_state, !item.isValid());
        helper.itemView.setOnClickListener(v -> onUserClick(item, v));
    }

    private void onUserClick(SearchRoomInfo item, View v) {
        // Passes the item's uid as the room argument to startRoom.
        AVRoomActivity.startRoom(getContext(), item.getUid());
    }
}
