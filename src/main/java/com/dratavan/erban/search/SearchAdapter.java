/*
 * Binds SearchRoomInfo search results into list_item_bumo_search rows showing nick, avatar, id
 * text, badges, gender and level images. The searchType value, set through setSearchType, picks
 * the action area that convert shows and what onContainerClick does when a row is tapped. Rows are
 * reused, so convert resets optional views to GONE before deciding whether to show them.
 */
package com.dratavan.erban.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.common.widget.RectRoundImageView;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

import java.util.List;

public class SearchAdapter extends AbstractBaseAdapter<SearchRoomInfo, SearchAdapter.SearchRoomViewHolder> {

    private Context context;

    /**
     * Stays 0 until setSearchType is called; at 0 a row tap opens the user center and the op
     * layout is hidden.
     */
    private int searchType;

    public SearchAdapter(Context context, List<HomeRoom> mData) {
        super(R.layout.list_item_bumo_search);
        this.context = context;
    }

    /**
     * Each child view is looked up once, when the holder is created; the container id comes from
     * the carbon library's R class.
     */
    static class SearchRoomViewHolder extends BaseViewHolder {
        TextView nickView;
        TextView roomTitleView;
        TextView sendView;
        TextView erbanNoView;
        RelativeLayout containerView;
        ImageView goodNumberView;
        ImageView officialView;
        private RectRoundImageView avatarView;
        private ImageView sexView;
        private FrameLayout opLayout;
        private SuperTextView opButton;
        private AppCompatImageView charmView;
        private AppCompatImageView levelView;

        public SearchRoomViewHolder(View view) {
            super(view);
            nickView = (TextView) view.findViewById(R.id.user_name);
            roomTitleView = (TextView) view.findViewById(R.id.room_title);
            sendView = (TextView) view.findViewById(R.id.tv_send);
            erbanNoView = (TextView) view.findViewById(R.id.erban_no);
            containerView = (RelativeLayout) view.findViewById(carbon.R.id.container);
            goodNumberView = (ImageView) view.findViewById(R.id.iv_good_number);
            officialView = (ImageView) view.findViewById(R.id.iv_user_official);
            avatarView = view.findViewById(R.id.noble_avatar_view);
            sexView = view.findViewById(R.id.sex);
            levelView = view.findViewById(R.id.iv_user_level);
            opLayout = view.findViewById(R.id.fl_op_layout);
            opButton = view.findViewById(R.id.stv_op);
            charmView = view.findViewById(R.id.iv_user_charm);
        }
    }

    /**
     * The row layout changes on the next bind, but the click handlers read this field when tapped,
     * so taps follow the new value at once.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    protected void convert(SearchRoomViewHolder holder, SearchRoomInfo item) {
        // A null nick shows as empty text; otherwise every match of the NickFormatUtil filter
        // regex is replaced by "?".
        holder.nickView.setText(item.getNick() != null ? item.getNick().replaceAll(NickFormatUtil.getFilterRegex(), "?") : "");
        ImageLoadUtils.loadAvatarOrHeadDefault(item.getAvatar(), holder.avatarView, false);
        holder.erbanNoView.setText(context.getString(R.string.me_user_id, item.getErbanNo()));
        holder.goodNumberView.setVisibility(item.hasPrettyErbanNo ? View.VISIBLE : View.GONE);
        holder.officialView.setVisibility(item.isOfficial() ? View.VISIBLE : View.GONE);
        holder.containerView.setOnClickListener(v -> onContainerClick(item, v));
        holder.avatarView.setOnClickListener(v -> onAvatarClick(item, v));
        // Gender 1 shows the male icon, 2 shows the female icon, and any other value hides the
        // view.
        if (item.getGender() == 1) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.drawable.ic_male);
        } else if (item.getGender() == 2) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.drawable.ic_female);
        } else {
            holder.sexView.setVisibility(View.GONE);
        }

        // Hidden first so a reused row does not keep an earlier user's level image; it is shown
        // only when an exper picture is present.
        holder.levelView.setVisibility(View.GONE);
        UserLevelVo userLevelVo = item.userLevelVo;
        if (null != userLevelVo && !TextUtils.isEmpty(userLevelVo.getExperPic())) {
            holder.levelView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(userLevelVo.getExperPic(), holder.levelView);
        }

        holder.charmView.setVisibility(View.GONE);
        // Types 1 and 2 show the send view only for other users. With searchType 1 and the current
        // user's own uid, neither this branch nor the 6 branch matches, so the final else hides
        // the op layout.
        if ((searchType == 1 || searchType == 2)
            && AuthModel.get().getCurrentUid() != item.getUid()) {
            holder.opLayout.setVisibility(View.VISIBLE);
            holder.sendView.setVisibility(View.VISIBLE);
            holder.opButton.setVisibility(View.GONE);
        } else if (searchType == 6) {
            holder.sendView.setVisibility(View.GONE);
            holder.opButton.setVisibility(View.VISIBLE);
            holder.opButton.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b58c7549c0246c55b9cac96383200338));

            if (!UserModel.get().isMyself(item.getUid())) {
                holder.opLayout.setVisibility(View.VISIBLE);
            } else {
                holder.opLayout.setVisibility(View.GONE);
            }

            if (null != userLevelVo && !TextUtils.isEmpty(userLevelVo.getCharmPic())) {
                holder.charmView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(userLevelVo.getCharmPic(), holder.charmView);
            } else {
                holder.charmView.setVisibility(View.GONE);
            }

            holder.goodNumberView.setVisibility(View.GONE);
        } else {
            holder.opLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only searchType 0 and 7 react to a tap. 0 opens the user center; 7 starts the room with the
     * item's uid, the argument 1 and the nick. Other types do nothing.
     */
    private void onContainerClick(SearchRoomInfo item, View v) {
        switch (searchType) {
            case 0:
                UserCenterActivity.Companion.start(context, item.getUid());
                break;
            case 7:
                AVRoomActivity.startRoomWithFollow(context, item.getUid(), 1, item.getUid(), item.nick);
                break;
        }
    }

    /**
     * Opens the user center whatever the searchType.
     */
    private void onAvatarClick(SearchRoomInfo item, View v) {
        UserCenterActivity.Companion.start(context, item.getUid());
    }
}
