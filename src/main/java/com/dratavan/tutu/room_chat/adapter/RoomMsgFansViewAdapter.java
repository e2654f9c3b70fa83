/*
 * Binds a fan's entry into a row of the shared user-list layout, and makes the avatar open that
 * fan's user center. It fills the same views as the followed-user list: nickname, gender, nickname
 * colour for earl level, noble icon, experience and charm badges, and VIP marker. Each optional
 * view is set in both its shown and hidden states, because rows are recycled. The constructor
 * supplies only the layout, so the adapter starts with no entries.
 */
package com.dratavan.tutu.room_chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

/**
 * 消息弹窗，粉丝列表适配器类
 */

public class RoomMsgFansViewAdapter extends BaseRecyclerViewAdapter<FansInfo> {
    /**
     * Only the row layout is supplied here; no starting data is given.
     */
    public RoomMsgFansViewAdapter() {
        super(R.layout.room_msg_user_list_item);
    }


    /**
     * Starts the user center for the fan's uid, using the adapter's context.
     */
    private void openUserCenter(FansInfo item, View view) {
        UserCenterActivity.Companion.start(getContext(), item.getUid());
    }

    @Override
    protected void convert(BaseViewHolder helper, FansInfo item) {
        // A null entry binds nothing, and no click listener is attached.
        if (item == null) return;

        ImageView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        ImageLoadUtils.loadAvatarOrHeadDefault(item.getAvatar(),nobleAvatarView,true);

        // The listener is set again on every bind, replacing the one from the row's previous user.
        // A recycled avatar therefore opens the fan it currently shows.
        nobleAvatarView.setOnClickListener(view -> openUserCenter(item, view));

        TextView tvUserName = helper.getView(R.id.tv_userName);
        // A null nickname shows as an empty label.
        tvUserName.setText(item.getNick() != null ? item.getNick() : "");

        helper.setImageResource(R.id.iv_gender, item.isMale() ? R.drawable.ic_male : R.drawable.ic_female);

        //是否豪华等级
        boolean isEarlLevel = item.isEarlLevel();
        // Both branches set a colour, so a reused row never keeps the earl highlight of an earlier
        // fan.
        if (isEarlLevel) {
          tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));
        } else {
          tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        }

        // 贵族图标
        String nobleIcon = item.getNobleIcon();
        // A null or empty icon string hides the noble view, and no image is loaded for it.
        boolean hasNobleIcon = !TextUtils.isEmpty(nobleIcon);
        ImageView ivUserNoble = helper.getView(R.id.iv_user_noble);
        helper.setGone(R.id.iv_user_noble, !hasNobleIcon);
        if (hasNobleIcon) {
          ImageLoadUtils.loadImage(nobleIcon, ivUserNoble);
        }

        //经验与魅力
        UserLevelVo userLevelVo = item.getUserLevelVo();
        // Without level info, the experience and charm badge views are hidden.
        if (userLevelVo != null) {
          //经验
          String experUrl= userLevelVo.getExperUrl();
          // Each badge depends only on its own URL. For example, experUrl "" with a non-empty
          // charmUrl hides the experience badge and shows the charm one.
          boolean showIvUserExper = !TextUtils.isEmpty(experUrl);
          helper.setGone(R.id.iv_user_exper, !showIvUserExper);
          if (showIvUserExper) {
            ImageLoadUtils.loadImage(experUrl, (ImageView) helper.getView(R.id.iv_user_exper));
          }

          //魅力
          String charmUrl= userLevelVo.getCharmUrl();
          boolean showIvUserCharm = !TextUtils.isEmpty(charmUrl);
          helper.setGone(R.id.iv_user_charm, ! showIvUserCharm);
          if (showIvUserCharm) {
            ImageLoadUtils.loadImage(charmUrl, (ImageView) helper.getView(R.id.iv_user_charm));
          }
        } else {
          helper.setGone(R.id.iv_user_exper, true);
          helper.setGone(R.id.iv_user_charm, true);
        }

        //是否是VIP
        helper.setGone(R.id.iv_user_vip, !item.isVip());
    }

}
