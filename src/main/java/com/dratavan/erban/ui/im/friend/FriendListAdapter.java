/*
 * Binds each UserInfo row of the friend list: a shortened nickname, the avatar, a relation tag,
 * and then either a description (when isKFGender is true) or gender, noble, level and VIP badges.
 * The int set by setType decides what taps do. Under type 0 a row tap opens a P2P chat and an
 * avatar tap opens the user page. Types 4 and 8 pass the row to the ItemClickListener, and type 5
 * opens the room P2P chat. Types 1 and 2 show a send button that also goes to the
 * ItemClickListener. A row whose nick equals Constants.LABEL_KF sends row taps, and avatar taps
 * under type 0, to the KefuClickListener instead.
 */
package com.dratavan.erban.ui.im.friend;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class FriendListAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    /**
     * Read at bind time and at tap time. For a non-KF row, any value other than 0, 4, 5 or 8 makes
     * a row tap do nothing.
     */
    private int type = 0;
    private Activity activity;

    /**
     * May stay null; each call site checks it before use.
     */
    private ItemClickListener itemClickListener;

    private KefuClickListener kefuClickListener;

    private String kefuName = "";

    /**
     * The activity must be non-null, because getString is called on it here and the click handlers
     * start screens from it.
     */
    public FriendListAdapter(Activity activity) {
        super(R.layout.list_item_friend_new);
        this.activity = activity;

        kefuName = activity.getString(R.string.label_melrevik_kefu);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfo data) {
        // The view is fetched before the null check, so a null item returns early and leaves the
        // row's earlier content as it was.
        TextView tvUserName = holder.getView(R.id.tv_userName);
        if (data == null) {
            return;
        }
        // A null nick becomes "". Example: a 12-character nick "abcdefghijkl" shows as
        // "abcdefghij...", while a nick of 10 characters or fewer is shown unchanged.
        String userNickName = data.getNick() == null ? "" : data.getNick();
        if (userNickName.length() > 10) {
            tvUserName.setText(data.getNick().substring(0, 10) + "...");
        } else {
            tvUserName.setText(userNickName);
        }
        CircleImageView civAvatar = holder.getView(R.id.noble_avatar_view);
        ImageLoadUtils.loadUserHead(data.getAvatar(), civAvatar, data.hasDynamicAvatar());
        civAvatar.setOnClickListener(v -> {
            onAvatarClick(data, v);
        });
        // 是否客服
        boolean kfGender = data.isKFGender();

        // For KF rows the gender icon, the icon strip and the VIP mark are hidden and the
        // description is shown; other rows get the reverse, and their VIP mark is set again
        // further down.
        holder.setGone(R.id.iv_gender, kfGender);
        // 用户关系
        bindRelation(holder, data);
        holder.setGone(R.id.ll_icons, kfGender);

        holder.setGone(R.id.tv_user_desc, !kfGender);
        holder.setGone(R.id.iv_user_vip, kfGender);

        // 贵族等级
        tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        // The name colour and the noble icon are reset before branching, because a reused row
        // could otherwise keep the previous user's badge or colour.
        ImageView ivNoble = holder.getView(R.id.iv_user_noble);
        ivNoble.setVisibility(View.GONE);

        // Both level badges start hidden and are shown again only when the matching picture URL is
        // non-empty.
        holder.setGone(R.id.iv_user_exper, true);
        holder.setGone(R.id.iv_user_charm, true);
        if (kfGender) {
            holder.setText(R.id.tv_user_desc, data.getUserDesc());
        } else {
            // 性别
            holder.setImageResource(R.id.iv_gender, data.isMale() ? R.drawable.ic_male : R.drawable.ic_female);

            NobleInfo nobleVo = data.getNobleInfo();
            // Names of users whose NobleInfo reports isEarlLevel are drawn in color_ffb505; all
            // other names use the default colour.
            if (nobleVo != null && nobleVo.isEarlLevel()) {
                tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));
            } else {
                tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
            }

            // 贵族徽标
            String nobleIcon;
            // nobleIcon is assigned inside the condition, so the icon is loaded only when the
            // noble info exists and its icon URL is non-empty.
            if (nobleVo != null && !TextUtils.isEmpty(nobleIcon = nobleVo.getNobleIcon())) {
                ivNoble.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(nobleIcon, ivNoble);
            }

            UserLevelVo userLevelVo = data.getUserLevelVo();
            // When userLevelVo is null, both level badges keep the hidden state set above.
            if (userLevelVo != null) {
                // 财富等级以及魅力等级
                String experPic = userLevelVo.getExperPic();
                boolean experShow = !TextUtils.isEmpty(experPic);
                if (experShow) {
                    holder.setGone(R.id.iv_user_exper, false);
                } else {
                    holder.setGone(R.id.iv_user_exper, true);
                }
                if (experShow) {
                    ImageLoadUtils.loadImage(experPic, holder.getView(R.id.iv_user_exper));
                }

                String charmPic = userLevelVo.getCharmPic();
                boolean charmShow = !TextUtils.isEmpty(charmPic);
                holder.setGone(R.id.iv_user_charm, !charmShow);
                if (charmShow) {
                    ImageLoadUtils.loadImage(charmPic, holder.getView(R.id.iv_user_charm));
                }
            }

            //VIP用户
            holder.setGone(R.id.iv_user_vip, !data.isMeVip());
        }

        // Listeners are set again on every bind so that each lambda holds the item now shown in
        // this row.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(data, v);
        });

        // The send button routes to the same ItemClickListener path as a row tap under types 4 and
        // 8.
        if (type == 1 || type == 2) {
            holder.getView(R.id.tv_send).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_send).setOnClickListener(v -> {
                onSendClick(data, v);
            });
        }

    }

    /**
     * The KF nick check runs before any type check, so the KF row always goes to the
     * KefuClickListener whatever the type.
     */
    private void onItemClick(UserInfo userInfo, View view) {
        if (Constants.LABEL_KF.equals(userInfo.getNick())) {
            if (kefuClickListener != null) {
                kefuClickListener.onKefuClick();
            }
        } else {
            if (type != 0) {
                if (type == 8 || type == 4) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(userInfo);
                    }
                } else if (type == 5) {
                    NimRoomP2PMessageActivity.start(activity, String.valueOf(userInfo.getUid()));
                }
            } else {
                String nim = String.valueOf(userInfo.getUid());
                //会话窗口
                NimP2PMessageActivity.start(activity, nim);
            }
        }
    }

    private void onSendClick(UserInfo userInfo, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(userInfo);
        }
    }

    /**
     * Avatar taps do something only under type 0; under other types they are ignored.
     */
    private void onAvatarClick(UserInfo userInfo, View view) {
        if (type == 0) {
            if (Constants.LABEL_KF.equals(userInfo.getNick())) {
                if (kefuClickListener != null) {
                    kefuClickListener.onKefuClick();
                }
            } else {
                UserCenterActivity.Companion.start(activity, userInfo.getUid());
            }
        }
    }

    /**
     * Only the first entry of getRelationVos sets the tag, and a null or empty list hides it.
     * Types 1 to 5 each pick a fixed colour and string. Type 7 chooses by relationGender: 2, 1, or
     * any other value. Any other type shows the default string and keeps color at 0.
     */
    private void bindRelation(BaseViewHolder holder, UserInfo data) {
        if (data.getRelationVos() == null || data.getRelationVos().isEmpty()) {
            holder.setGone(R.id.tv_relation, true);
        } else {
            holder.setGone(R.id.tv_relation, false);
            String tv;
            int color = 0;
            Relationship relationship = data.getRelationVos().get(0);
            switch (relationship.getRelationType()) {
                case 1:
                    color = ContextCompat.getColor(getContext(), R.color.color_FF545E);
                    tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d15cf2d97b2f814c3d590e52e2f4afbb);
                    break;
                case 2:
                    color = ContextCompat.getColor(getContext(), R.color.color_2FA9FF);
                    tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_66120cb6f7930180b99ac95f364da8b8);
                    break;
                case 3:
                    color = ContextCompat.getColor(getContext(), R.color.color_9F46FF);
                    tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_690c5f3d7e2bbd954befe0f428fea662);
                    break;
                case 4:
                    color = ContextCompat.getColor(getContext(), R.color.color_FFAF24);
                    tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_87560841dd19e242f71ff6871f6af09b);
                    break;
                case 5:
                    color = ContextCompat.getColor(getContext(), R.color.color_90A4D9);
                    tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_808bfcdc47990acc4b09cd4a5fad2f0e);
                    break;
                case 7:
                    if (relationship.getRelationGender() == 2) {
                        color = ContextCompat.getColor(getContext(), R.color.color_6EEAEE);
                        tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.confidant_male);
                    } else if (relationship.getRelationGender() == 1) {
                        color = ContextCompat.getColor(getContext(), R.color.color_FF87D1);
                        tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.confidant_female);
                    } else {
                        color = ContextCompat.getColor(getContext(), R.color.color_6EEAEE);
                        tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.confidant);
                    }
                    break;
                default:
                    tv = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_eefd831645b66f7168b6575192b36bf0);
            }
            // The tag's background must be a GradientDrawable, or this cast throws. The stroke is
            // dp_1 wide and takes the same colour as the text.
            TextView viewRelation = holder.getView(R.id.tv_relation);
            ((GradientDrawable) viewRelation.getBackground())
                    .setStroke(getContext().getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_1), color);
            viewRelation.setTextColor(color);
            viewRelation.setText(tv);

        }
    }

    public void setKefuClickListener(KefuClickListener kefuClickListener) {
        this.kefuClickListener = kefuClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * convert and the click handlers read this value, so it has to be set before rows are bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public interface ItemClickListener {
        void onItemClick(UserInfo item);
    }

    public interface KefuClickListener {
        void onKefuClick();
    }
}
