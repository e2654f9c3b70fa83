package com.dratavan.tutu.room_chat.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.bralavan.library.draggablebubbles.BubbleView;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantReplyAttachment;
import com.dratavan.xchat_android_core.user.UserModel;

import account.AccountTypeUtils;

/**
 * 会话列表项
 */
public abstract class RoomMsgRecentViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, RecentContact> {

    protected TextView tvNickname;
    protected TextView tvMessage;
    protected TextView tvDatetime;
    protected TextView tvOnlineState;
    protected BubbleView tvUnread;
    protected View viewDot;
    protected HeadImageView imgHead;
    protected AppCompatImageView ivUserGender;
    // 消息状态控件
    protected ImageView imgUnreadExplosion;
    protected ImageView imgMsgStatus;
    protected ImageView msgNotifyIcon;

    public RoomMsgRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    protected int lastUnreadCount = 0;

    /**
     * 每次更新数据都会调用此方法
     *
     * @param item     数据
     * @param position 对应的位置
     */
    @Override
    public void convert(BaseViewHolder holder, RecentContact item, int position, boolean isScrolling) {
        // inflate runs before refresh on every bind, so refresh can use what inflate set up for
        // this item.
        inflate((BaseViewHolder) holder, item);
        refresh((BaseViewHolder) holder, item, position);
        // Listeners are set again on each bind so they hold the current item and position, not
        // those of an earlier bind of this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCallback() != null) {
                    if (item != null)
                        getCallback().onItemClick((RecentContact) item);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (getAdapter() != null && getAdapter() instanceof com.dratavan.tutu.room_chat.adapter.RoomMsgRecentContactAdapter) {
                    if (((RoomMsgRecentContactAdapter) getAdapter()).getListener() != null) {
                        ((RoomMsgRecentContactAdapter) getAdapter()).getListener().onItemClick(item, position);
                    }
                }
                // Always consumes the long press, even with no listener, so a click never follows
                // it.
                return true;
            }
        });
    }


    /**
     * Fallback digest by message type. attachment may be null, since descOfMsg passes null for tip
     * messages, and it is read only in the custom branch.
     */
    private String getDefaultDigest(MsgAttachment attachment, RecentContact recent) {
        switch (recent.getMsgType()) {
            case text:
                return recent.getContent();
            case image:
                return AppContextHolder.getContext().getString(R.string.md5_a5627e8d15e0fb183d6be1d5531bb4d6);
            case video:
                return AppContextHolder.getContext().getString(R.string.md5_40781041e6e8a6767abc6e3e5ea37b1d);
            case audio:
                return AppContextHolder.getContext().getString(R.string.md5_11f92bb41619b880d7549161087ae7f2);
            case location:
                return AppContextHolder.getContext().getString(R.string.md5_a85e92b7cc035d1940dce1994e3cedd3);
            case file:
                return AppContextHolder.getContext().getString(R.string.md5_6daeae3e53726be495cfd54003152275);
            case tip:
                // Falls back to the default tip string only when the content is null or empty.
                String tip = AppContextHolder.getContext().getString(R.string.md5_e61e99aceabbb1b5690c44ffb4a275d5);
                if (!TextUtils.isEmpty(recent.getContent())) {
                    tip = recent.getContent();
                }
                return tip;
            case notification:
                return TeamNotificationHelper.getTeamNotificationText(recent.getContactId(), recent.getFromAccount(), (NotificationAttachment) recent.getAttachment());
            case robot:
                return AppContextHolder.getContext().getString(R.string.md5_738ec03dfbc66394e5acb4064ffa55ef);
            // Only a CustomAttachment with first 24, or with first 19 and second 193 or 191, gets
            // its own digest. Every other custom case falls out of this block into default.
            case custom: {
                if (attachment instanceof CustomAttachment) {
                    CustomAttachment customAttachment = (CustomAttachment) attachment;
                    // 按自定义消息的主类型与子类型取摘要，未匹配时使用默认摘要
                    switch (customAttachment.getFirst()) {
                        case 24: {
                            return AppContextHolder.getContext().getString(R.string.md5_c098472ecd44ad69ed04ed4a66a3be0f);
                        }
                        case CustomAttachment.CUSTOM_MSG_ASSISTANT_MSG: {
                            switch (customAttachment.getSecond()) {
                                case CustomAttachment.CUSTOM_MSG_ASSISTANT_REPORT_AND_REPLY_MSG:
                                    // With second 193 the attachment must be an
                                    // AssistantReplyAttachment, and with 191 an
                                    // AssistantAttachment, or the cast throws ClassCastException.
                                    AssistantReplyAttachment replyAttachment = ((AssistantReplyAttachment) customAttachment);
                                    if (replyAttachment.getReplyInfo() != null)
                                        return replyAttachment.getReplyInfo().getTitle();
                                    else
                                        return AppContextHolder.getContext().getString(R.string.md5_afedeb4a33f5b96588ed0a8c328f284d);
                                case CustomAttachment.CUSTOM_MSG_ASSISTANT_COMMON_MSG:
                                    return ((AssistantAttachment) attachment).getTitle();
                            }
                        }
                    }
                }
            }
            default:
                return AppContextHolder.getContext().getString(R.string.md5_edbb63833df44d33a424e2569dfafe61);
        }
    }

    /**
     * 控件绑定数据
     *
     * @param item     数据
     * @param position 对应的位置
     */
    protected abstract void refresh(BaseViewHolder holder, RecentContact item, int position);

    /**
     * 填充菜单布局
     *
     * @param item 数据
     */
    protected abstract void inflate(BaseViewHolder holder, RecentContact item);


    /**
     * 会话联系人昵称
     */
    protected void updateNickLabel(final RecentContact recent) {
        String name = "";
        switch (recent.getSessionType()) {
            case Team:
                Team team = TeamDataCache.getInstance().getTeamById(recent.getContactId());
                // If the team is not cached, the label keeps whatever text it already had.
                if (team != null) {
                    tvNickname.setText(team.getName());
                }
                break;
            default:
                name = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
                tvNickname.setText(name);
                // Non-team contact ids must parse as a long, or this throws NumberFormatException
                // before the request starts. The color is set only when the user info arrives,
                // after the name text.
                UserModel.get().getUserInfo(Long.parseLong(recent.getContactId()))
                        .subscribe(data -> {
                            // Earl-level nobles get the highlight color in either theme. Everyone
                            // else gets near-black, or in dark mode white at alpha 0xDE.
                            if (data != null && data.getNobleInfo() != null && data.getNobleInfo().isEarlLevel()) {
                                tvNickname.setTextColor(VoiceApplication.getInstance().getResources().getColor(com.solnobex.android.asmr.R.color.color_ffb505));
                            } else if (!VoiceApplication.getInstance().isDarkMode()) {
                                tvNickname.setTextColor(Color.parseColor("#FF1A1A1A"));
                            } else {
                                tvNickname.setTextColor(Color.parseColor("#DEFFFFFF"));
                            }
                        });
                break;
        }

    }

    /**
     * 会话项内容
     */
    protected void updateMsgLabel(BaseViewHolder holder, RecentContact recent) {
        String content = getContent(recent);
        MoonUtil.identifyRecentVHFaceExpressionAndTags(holder.getContext(), tvMessage, content, -1, 0.45f);
        /**
         * 消息发送状态
         */
        MsgStatusEnum status = recent.getMsgStatus();
        // Only fail and sending show an icon. Every other status hides it, so a reused row does
        // not keep an old icon.
        switch (status) {
            case fail:
                imgMsgStatus.setImageResource(com.solnobex.android.asmr.R.drawable.nim_g_ic_failed_small);
                imgMsgStatus.setVisibility(View.VISIBLE);
                break;
            case sending:
                imgMsgStatus.setImageResource(com.solnobex.android.asmr.R.drawable.nim_recent_contact_ic_sending);
                imgMsgStatus.setVisibility(View.VISIBLE);
                break;
            default:
                imgMsgStatus.setVisibility(View.GONE);
                break;
        }

        String time = TimeUtil.getTimeShowString(recent.getTime(), true);

        tvDatetime.setText(time);
    }

    /**
     * Caps the shown count at 99, e.g. 150 shows "99" and 7 shows "7".
     */
    protected String unreadCountShowRule(int unread) {
        return String.valueOf(Math.min(unread, 99));
    }

    /**
     * 未读数信息
     */
    protected void updateNewIndicator(RecentContact recent) {
        int unread = recent.getUnreadCount();
        // Each branch sets both the badge and the dot, so a row never shows both. Contacts flagged
        // by showsUnreadAsDot get the dot with no number.
        if (unread > 0) {
            if (!AccountTypeUtils.showsUnreadAsDot(recent.getContactId())) {
                tvUnread.setVisibility(View.VISIBLE);
                viewDot.setVisibility(View.GONE);
                tvUnread.setText(unreadCountShowRule(unread));
            } else {
                tvUnread.setVisibility(View.GONE);
                viewDot.setVisibility(View.VISIBLE);
            }
        } else {
            viewDot.setVisibility(View.GONE);
            tvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * 头像加载
     */
    protected void loadPortrait(RecentContact recent) {
        // Sessions other than P2P and Team leave the avatar as it was.
        if (recent.getSessionType() == SessionTypeEnum.P2P) {
            imgHead.loadBuddyAvatar(recent.getContactId());
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(recent.getContactId());
            imgHead.loadTeamIconByTeam(team);
        }
    }

    /**
     * 会话项显示的内容
     */
    protected abstract String getContent(RecentContact recent);

    /**
     * 在线状态内容
     */
    protected String getOnlineStateContent(RecentContact recent) {
        // Empty by default, which keeps the online state hidden unless a subclass overrides this.
        return "";
    }

    /**
     * 更新在线状态
     */
    protected void updateOnlineState(RecentContact recent) {
        // Team sessions never show an online state.
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            tvOnlineState.setVisibility(View.GONE);
        } else {
            // getOnlineStateContent is called twice here, so overrides should return the same
            // value on both calls.
            if (TextUtils.isEmpty(getOnlineStateContent(recent))) {
                tvOnlineState.setVisibility(View.GONE);
            } else {
                tvOnlineState.setVisibility(View.VISIBLE);
                tvOnlineState.setText(getOnlineStateContent(recent));
            }
        }
    }

    /**
     * Text shows its content. Tip and attachment messages ask the callback first and use the
     * default digest when there is no callback or it returns null. A non-text, non-tip message
     * without an attachment yields an empty string.
     */
    protected String descOfMsg(RecentContact recent) {
        // content
        MsgTypeEnum msgType = recent.getMsgType();
        if (msgType == MsgTypeEnum.text) {
            return recent.getContent();
        } else if (msgType == MsgTypeEnum.tip) {
            String digest = null;
            if (getCallback() != null) {
                digest = getCallback().getDigestOfTipMsg(recent);
            }
            if (digest == null) {
                digest = getDefaultDigest(null, recent);
            }
            return digest;
        } else if (recent.getAttachment() != null) {
            String digest = null;
            if (getCallback() != null) {
                digest = getCallback().getDigestOfAttachment(recent, recent.getAttachment());
            }
            if (digest == null) {
                digest = getDefaultDigest(recent.getAttachment(), recent);
            }
            return digest;
        } else {
            return "";
        }
    }


    /**
     * Assumes a non-null RoomMsgRecentContactAdapter. Any other adapter makes this cast throw, and
     * every callback lookup in this class goes through here.
     */
    protected RecentContactsCallback getCallback() {
        return ((RoomMsgRecentContactAdapter) getAdapter()).getCallback();
    }
}
