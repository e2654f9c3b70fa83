/*
 * Binds a friend's UserInfo into a row of the shared user-list layout, and makes the avatar open
 * that friend's user center. Nobility data comes from a nested NobleInfo that may be null. In that
 * case the nickname keeps the default colour and the noble icon is hidden. Level badges come from
 * UserLevelVo, and the VIP marker follows isMeVip. Every optional view is set in both its shown
 * and hidden states, since rows are recycled.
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
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

/**
 * 消息弹窗，好友用户列表适配器类
 */

public class RoomMsgFriendListAdapter extends BaseRecyclerViewAdapter<UserInfo> {
    /**
     * Only the row layout is supplied here; the adapter starts empty.
     */
    public RoomMsgFriendListAdapter() {
      super(R.layout.room_msg_user_list_item);
    }

    /**
     * Opens the user center for this friend's uid, using the adapter's context.
     */
    private void openUserCenter(UserInfo item, View view) {
      UserCenterActivity.Companion.start(getContext(), item.getUid());
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
      // A null entry binds nothing, and no click listener is attached.
      if (item == null) return;

      ImageView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
      ImageLoadUtils.loadAvatarOrHeadDefault(item.getAvatar(),nobleAvatarView,true);

      // Re-set on each bind, so a recycled avatar opens the friend currently shown rather than an
      // earlier one.
      nobleAvatarView.setOnClickListener(view -> openUserCenter(item, view));

     helper.setImageResource(R.id.iv_gender, item.isMale() ? R.drawable.ic_male : R.drawable.ic_female);

      TextView tvUserName = helper.getView(R.id.tv_userName);
      // A null nickname shows as an empty label.
      tvUserName.setText(item.getNick() != null ? item.getNick() : "");

      //是否豪华等级
      NobleInfo nobleInfo = item.getNobleInfo();
      // The && short-circuits, so isEarlLevel is only called on a present NobleInfo. A missing one
      // counts as not earl and gives the default colour.
      boolean isEarlLevel = nobleInfo != null && nobleInfo.isEarlLevel();
      if (isEarlLevel) {
        tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));
      } else {
        tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
      }

      // 贵族图标
      if (nobleInfo != null) {
        String nobleIcon = nobleInfo.getNobleIcon();
        boolean hasNobleIcon = !TextUtils.isEmpty(nobleIcon);
        ImageView ivUserNoble = helper.getView(R.id.iv_user_noble);
        // An empty or null icon from a present NobleInfo also hides the view.
        helper.setGone(R.id.iv_user_noble, !hasNobleIcon);
        if (hasNobleIcon) {
          ImageLoadUtils.loadImage(nobleIcon, ivUserNoble);
        }
      } else {
        // With no NobleInfo there is no icon to read, so the noble view is hidden outright.
        helper.setGone(R.id.iv_user_noble, true);
      }

      //经验与魅力
      UserLevelVo userLevelVo = item.getUserLevelVo();
      if (userLevelVo != null) {
        //经验
        String experUrl= userLevelVo.getExperUrl();
        // Each badge is shown and loaded only with a non-empty URL, independently of the other.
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
        // Without level info both badges are hidden, so a recycled row drops the previous friend's
        // badges.
        helper.setGone(R.id.iv_user_exper, true);
        helper.setGone(R.id.iv_user_charm, true);
      }

     //是否是VIP
      helper.setGone(R.id.iv_user_vip, !item.isMeVip());
    }
}
