/*
 * Binds each followed user's entry into a list row: avatar, gender icon, nickname and its colour,
 * noble icon, experience and charm badges, and the VIP marker. The list is passed in at
 * construction, and every row uses the same item layout. Each optional view is set in both its
 * shown and hidden states. Rows are recycled, so a view left untouched would keep the previous
 * user's state.
 */
package com.dratavan.tutu.room_chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 消息弹窗，我关注的用户列表适配器类
 */

public class RoomMsgAttentionListAdapter extends BaseRecyclerViewAdapter<AttentionInfo> {
    /**
     * Hands the starting list to the base adapter, along with the single row layout used for every
     * entry.
     */
    public RoomMsgAttentionListAdapter(List<AttentionInfo> data) {
      super(R.layout.room_msg_user_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
      // A null entry binds nothing.
      if (item == null) return;

      ImageView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
      ImageLoadUtils.loadAvatarOrHeadDefault(item.getAvatar(),nobleAvatarView,true);

      //性别
      helper.setImageResource(R.id.iv_gender, item.isMale() ? R.drawable.ic_male : R.drawable.ic_female);

      //昵称
      TextView tvUserName = helper.getView(R.id.tv_userName);
      // A null nickname shows as an empty label.
      tvUserName.setText(item.getNick() != null ? item.getNick() : "");
      //是否豪华等级
      boolean isEarlLevel = item.isEarlLevel();
      // Earl-level users get the color_ffb505 nickname. Everyone else gets the default colour, set
      // explicitly so a recycled row drops an earlier highlight.
      if (isEarlLevel) {
        tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));
      } else {
        tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
      }

      // 贵族图标
      String nobleIcon = item.getNobleIcon();
      // TextUtils.isEmpty treats null and "" alike. Either one hides the noble view and skips the
      // image load.
      boolean hasNobleIcon = !TextUtils.isEmpty(nobleIcon);
      ImageView ivUserNoble = helper.getView(R.id.iv_user_noble);
      helper.setGone(R.id.iv_user_noble, !hasNobleIcon);
      if (hasNobleIcon) {
        ImageLoadUtils.loadImage(nobleIcon, ivUserNoble);
      }

      // Without level info, the experience and charm badges are hidden.
      UserLevelVo userLevelVo = item.getUserLevelVo();
      if (userLevelVo != null) {
        //经验
        String experUrl= userLevelVo.getExperUrl();
        // Each badge is shown and loaded only when its own URL is non-empty. For example, an empty
        // experUrl hides iv_user_exper while a non-empty charmUrl still shows the charm badge.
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
