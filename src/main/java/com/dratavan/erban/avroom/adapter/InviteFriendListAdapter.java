/*
 * Shows a list of friends that can be picked for an invite, each row carrying a checkbox that
 * mirrors the item's selected flag. convert binds a row's user data and sends a tap anywhere on
 * the row container to toggleInviteSelection. That method counts the selected items across the
 * whole data list and refuses a new selection once 20 are chosen. Otherwise it flips both the
 * checkbox and the item, then posts a FriendInviteEventBuilder event on the default EventBus so
 * listeners can track who is picked.
 */
package com.dratavan.erban.avroom.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.NobleAvatarView;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import mention.AitFriendInfo;

import invite.FriendInviteEventBuilder;

public class InviteFriendListAdapter extends BaseRecyclerViewAdapter<AitFriendInfo> {

    private Activity activity;

    public InviteFriendListAdapter(Activity activity) {
        super(R.layout.item_ait_friend_list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AitFriendInfo item) {
        if (item == null) {
            return;
        }
        UserInfo userInfo = item.getUserInfo();
        CheckBox cbSelectAll = helper.getView(R.id.cb_friend);

        // The description falls back to a string resource when null. The divider is hidden only on
        // the last row: with 5 items, position 4 hides it while positions 0 to 3 show it.
        helper.setText(R.id.tv_userName, userInfo.getNick())
                .setText(R.id.tv_user_desc, userInfo.getUserDesc() != null ? userInfo.getUserDesc() :
                        helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc))
                .setVisible(R.id.view_line, helper.getLayoutPosition() != getItemCount() - 1);


        NobleAvatarView ivAvatar = helper.getView(R.id.noble_avatar_view);
        ivAvatar.setSize(47f, 70f);
        ivAvatar.setData(userInfo.getAvatar(), userInfo.getNobleInfo());

        AppCompatImageView ivGender = helper.getView(R.id.iv_gender);
        if (userInfo.getGender() == 1) {
            ivGender.setImageResource(R.drawable.ic_male);
        } else {
            ivGender.setImageResource(R.drawable.ic_female);
        }

        AppCompatImageView ivUserLevel = helper.getView(R.id.iv_user_level);
        // Hidden before the check because rows are recycled; without this, a row with no level URL
        // would keep the badge of the user bound before it.
        ivUserLevel.setVisibility(View.GONE);
        if (userInfo.getUserLevelVo() != null
                && !TextUtils.isEmpty(userInfo.getUserLevelVo().getExperUrl())) {
            ivUserLevel.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(userInfo.getUserLevelVo().getExperUrl(), ivUserLevel);
        }

        AppCompatImageView ivCharmLevel = helper.getView(R.id.iv_charm_level);
        ivCharmLevel.setVisibility(View.GONE);
        if (userInfo.getUserLevelVo() != null
                && !TextUtils.isEmpty(userInfo.getUserLevelVo().getCharmUrl())) {
            ivCharmLevel.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(userInfo.getUserLevelVo().getCharmUrl(), ivCharmLevel);
        }

        // Checkbox state comes from the item, not the view, so a recycled row shows this item's
        // selection.
        cbSelectAll.setChecked(item.isSelected());

        helper.getView(carbon.R.id.container).setOnClickListener(v -> {
            toggleInviteSelection(cbSelectAll, item, userInfo);
        });
    }

    /**
     * 切换选中状态（包含达到上限时的提示）
     *
     * @param checkBox 当前复选框
     * @param item     当前项数据
     */
    private void toggleInviteSelection(CheckBox checkBox, AitFriendInfo item, UserInfo userInfo) {
        //先判断是否达到最大邀请数量
        int selectedCount = 0;
        // Counted afresh on every tap by scanning all items, so the cap counts selections made in
        // any row.
        for (AitFriendInfo data : getData()) {
            if (data.isSelected()) {
                selectedCount++;
            }
        }

        // 已达到选中上限且当前项未选中 → 提示并阻止操作
        if (selectedCount == 20 && !item.isSelected()) {
            // Reached only when exactly 20 are selected and this item is not one of them; tapping
            // an already selected item at 20 still deselects it, dropping the count to 19.
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_1649e8b18d637af38ecbc3fe237afa4c));
            return;
        }

        // Checkbox and item are flipped separately; they agree beforehand because convert set the
        // checkbox from the item.
        checkBox.setChecked(!(checkBox.isChecked()));
        // 切换状态
        item.setSelected(!item.isSelected());

        // 发送选中状态变更事件
        int type = item.isSelected() ? 0 : 1;
        // type is read after the toggle, so "0" means the friend was just selected and "1" that it
        // was just deselected.
        EventBus.getDefault().post(new FriendInviteEventBuilder().setType(String.valueOf(type)).setUid(String.valueOf(userInfo.getUid())).setNick(userInfo.getNick()));
    }
}
