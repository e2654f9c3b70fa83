/*
 * Binds one AttentionInfo to each row of the attention_item_new layout, filling in the nickname,
 * name colour, gender icon and avatar, and showing or hiding the noble, experience, charm and VIP
 * badges from the item's fields. The caller sets relationType through setRelationType, and convert
 * reads it on every bind to decide whether the find and send buttons appear. Because rows are
 * recycled, each optional view is set to shown or hidden on every bind, so nothing carries over
 * from the item a row showed before.
 */
package com.dratavan.erban.ui.relation.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

/**
 * 关注、粉丝列表适配器
 */

public class AttentionListAdapter extends BaseRecyclerViewAdapter<AttentionInfo> {
    //列表类型，决定“找他”和发送按钮是否显示
    private int relationType = 0;

    public AttentionListAdapter() {
        super(R.layout.attention_item_new);
    }

    /**
     * Only rows bound after this call see the new type. Rows already on screen keep their old
     * buttons until they are bound again.
     */
    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionInfo item) {
        if (item == null) {
            return;
        }
        // Types 1 and 2 show the send button. Type 0 alone can show the find button. Any other
        // value shows neither.
        boolean isMsg = relationType == 2 || relationType == 1;


        TextView nameTv = holder.getView(R.id.tv_userName);
        String nickname = item.getNick() == null ? "" : item.getNick();

        // A null nick is treated as empty. Nicks over 10 chars are cut to their first 10 plus
        // "...", so a 12-char nick shows 10 chars and the ellipsis.
        if (nickname.length() > 10) {
            nameTv.setText(item.getNick().substring(0, 10) + "...");
        } else {
            nameTv.setText(nickname);
        }

        // The find button needs two things: the user is in a room (getUserInRoom is not null), and
        // the list type is 0.
        holder.setVisible(R.id.tv_find_him, item.getUserInRoom() != null && relationType == 0)
             .setVisible(R.id.tv_send, isMsg);

        holder.setImageResource(R.id.iv_gender, item.isMale() ? R.drawable.ic_male : R.drawable.ic_female);
        //头像
        CircleImageView roundCornerImageView = holder.getView(R.id.noble_avatar_view);
        ImageLoadUtils.loadUserHead(item.getAvatar(), roundCornerImageView, item.isDynamicAvatarFlag());

        // Both branches set a colour, so a recycled row never keeps the earl highlight from
        // another user.
        if (item.isEarlLevel()) {
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));
        } else {
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        }

        String nobleIcon = item.getNobleIcon();
        boolean nobleEmpty = TextUtils.isEmpty(nobleIcon);
        ImageView nobleImg = holder.getView(R.id.iv_user_noble);
        // An empty or null icon hides the badge, and the load below only runs when a URL exists.
        holder.setGone(R.id.iv_user_noble, nobleEmpty);
        //贵族图标设置
        if (!nobleEmpty) {
            ImageLoadUtils.loadImage(nobleIcon, nobleImg);
        }

        //用户等级
        UserLevelVo userLevelVo = item.getUserLevelVo();
        // Without level info both level badges are hidden. With level info, each picture is hidden
        // or loaded on its own.
        if (userLevelVo != null) {
            /***用户经验等级***/
            String experedPic = userLevelVo.getExperPic();
            boolean isEmpty = TextUtils.isEmpty(experedPic);
            holder.setGone(R.id.iv_user_exper, isEmpty);
            if (!isEmpty) {
                ImageLoadUtils.loadImage(experedPic, holder.getView(R.id.iv_user_exper));
            }

            /***用户魅力等级***/
            String charmPic = userLevelVo.getCharmPic();
            isEmpty = TextUtils.isEmpty(charmPic);
            holder.setGone(R.id.iv_user_charm, isEmpty);
            if (!isEmpty) {
                ImageLoadUtils.loadImage(charmPic, holder.getView(R.id.iv_user_charm));
            }
        } else {
            holder.setGone(R.id.iv_user_exper, true);
            holder.setGone(R.id.iv_user_charm, true);
        }
        //vip
        holder.setGone(R.id.iv_user_vip,!item.isVip());
    }
}
