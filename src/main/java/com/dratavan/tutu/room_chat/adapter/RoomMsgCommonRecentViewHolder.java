package com.dratavan.tutu.room_chat.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.UserModel;

import bubble.BubbleDragger;
import bubble.MessBubbleView;

import account.AccountTypeUtils;

/**
 * Row holder for a recent contact. Official accounts get a fixed name and avatar; other contacts
 * are filled from the user's profile.
 */
public class RoomMsgCommonRecentViewHolder  extends RoomMsgRecentViewHolder {

    public RoomMsgCommonRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @SuppressLint("CheckResult")
    private void loadNoble(BaseViewHolder baseViewHolder, RecentContact recentContact) {
        // Before any branch, VIP is hidden and the nick colour is reset, so a reused holder starts
        // clean.
        if (null == recentContact) { return; }
        ImageView ivUserVip = baseViewHolder.getView(R.id.iv_user_vip);

        // 恢复原始状态
        ivUserVip.setVisibility(View.GONE);
        tvNickname.setTextColor(ContextCompat.getColor(baseViewHolder.getContext(), R.color.color_1a1a1a_deffffff));
        // Official accounts have no gender. Only the IDs listed below get a name and avatar; any
        // other official ID keeps the holder's previous ones.
        boolean isAccountType=AccountTypeUtils.isOfficialAccount(recentContact.getContactId());
        if (isAccountType){
            ivUserGender.setVisibility(View.GONE);
            // contactId is a String, so each ID is turned into a String before comparing.
            if (TextUtils.equals(String.valueOf(90000983L),recentContact.getContactId())){
                tvNickname.setText(baseViewHolder.getContext().getString(R.string.secretary_notice));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_secretary_avatar);
            }else if (TextUtils.equals(String.valueOf(90000985L),recentContact.getContactId())){
                tvNickname.setText(baseViewHolder.getContext().getString(R.string.system_notice));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_system_avatar);
            }else if (TextUtils.equals(String.valueOf(90000984L),recentContact.getContactId())){
                tvNickname.setText(baseViewHolder.getContext().getString(R.string.interactive_notice));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_interactive_avatar);
            }else if (TextUtils.equals(String.valueOf(10751L),recentContact.getContactId())){
                tvNickname.setText(baseViewHolder.getContext().getString(R.string.activity_principal));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_activity_principal);
            }
        }else{
            ivUserGender.setVisibility(View.VISIBLE);
            // For any other contact, the contact ID must parse as a long user ID. The name,
            // avatar, gender, colour and VIP are set only when the profile arrives, after this
            // method returns.
            UserModel.get().getUserInfo(Long.parseLong(recentContact.getContactId()))
                    .subscribe(userInfo -> {
                        ImageLoadUtils.loadCircleImageSimple(userInfo.getAvatar(), imgHead, R.drawable.default_user_head);
                        tvNickname.setText(userInfo.getNick());
                        ivUserGender.setImageResource(userInfo.isMale() ? R.drawable.ic_male : R.drawable.ic_female);
                        NobleInfo nobleInfo = userInfo.getNobleInfo();
                        // The highlight colour needs both noble info present and earl level;
                        // otherwise the default colour is set again.
                        if (nobleInfo != null && nobleInfo.isEarlLevel()) {
                            tvNickname.setTextColor(ContextCompat.getColor(baseViewHolder.getContext(), R.color.color_ffb505));
                        } else {
                            tvNickname.setTextColor(ContextCompat.getColor(baseViewHolder.getContext(), R.color.color_1a1a1a_deffffff));
                        }
                        ivUserVip.setVisibility(userInfo.isMeVip()?View.VISIBLE:View.GONE);
                    });
        }
    }

    @Override
    protected String getContent(RecentContact recent) {
        return descOfMsg(recent);
    }

    @Override
    protected String getOnlineStateContent(RecentContact recent) {
        // Only P2P sessions show an online state, and only when online state is enabled in the UI
        // kit. Other sessions use the parent's text.
        if (recent.getSessionType() == SessionTypeEnum.P2P && NimUIKit.enableOnlineState()) {
            return NimUIKit.getOnlineStateContentProvider().getSimpleDisplay(recent.getContactId());
        }

        return super.getOnlineStateContent(recent);
    }

    /**
     * Binds the view fields and attaches the draggable unread bubble. The listener holds the
     * contact passed here, not whatever contact is bound later.
     */
    @Override
    public void inflate(BaseViewHolder baseViewHolder, RecentContact recentContact) {
        viewDot = baseViewHolder.getView(R.id.view_dot);
        imgHead = baseViewHolder.getView(R.id.img_head);
        tvNickname = baseViewHolder.getView(R.id.tv_nickname);
        tvMessage = baseViewHolder.getView(R.id.tv_message);
        tvUnread = baseViewHolder.getView(R.id.unread_number_tip);
        imgUnreadExplosion = baseViewHolder.getView(R.id.unread_number_explosion);
        tvDatetime = baseViewHolder.getView(R.id.tv_date_time);
        imgMsgStatus = baseViewHolder.getView(R.id.img_msg_status);
        tvOnlineState = baseViewHolder.getView(R.id.tv_online_state);
        ivUserGender=baseViewHolder.getView(R.id.iv_user_gender);
        final RecentContact contact=recentContact;
        MessBubbleView.attach(tvUnread, new BubbleDragger.DragListener() {

            @Override
            public void dragStart(View bubble) {
                // Touch handling in DropManager is switched off while the bubble is dragged and
                // switched back on in dragFinish.
                DropManager.getInstance().setTouchable(false);
            }

            @Override
            public void dismiss(View bubble) {
                // Dismissing the bubble reports the drop for this contact through DropManager,
                // using the bubble's current text.
                DropManager.getInstance().setCurrentId(contact);
                DropManager.getInstance().down(tvUnread, tvUnread.getText().toString());
                DropManager.getInstance().dropCompleted(contact);
            }

            @Override
            public void dragFinish(View bubble) {
                DropManager.getInstance().setTouchable(true);
            }
        });
    }

    @Override
    public void refresh(BaseViewHolder baseViewHolder, RecentContact recentContact, int position) {
        boolean unreadCleard;
        // This must be computed before lastUnreadCount is overwritten below. It is true only when
        // the count goes from above zero to exactly zero, e.g. 3 then 0.
        if (this.lastUnreadCount > 0 && recentContact.getUnreadCount() == 0) {
            // 未读数从有到无，执行清除操作
            unreadCleard = true;
        } else {
            unreadCleard = false;
        }

        this.lastUnreadCount = recentContact.getUnreadCount();


        // 最近联系人公用布局
        loadNoble(baseViewHolder, recentContact);

        // loadNoble runs first, so these updates start from the reset state.
        updateOnlineState(recentContact);
        updateMsgLabel(baseViewHolder, recentContact);
        updateNewIndicator(recentContact);

        if (unreadCleard) {
            Object tag = DropManager.getInstance().getCurrentId();
            // The explosion plays only when DropManager's current id is the String "0". Any other
            // tag, or a non-String, shows nothing.
            if (tag instanceof String && tag.equals("0")) {
                // 设置爆裂帧动画
                imgUnreadExplosion.setImageResource(R.drawable.explosion);
                // 显示爆裂效果
                imgUnreadExplosion.setVisibility(View.VISIBLE);
                // 启动释放
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        // The cast requires R.drawable.explosion to be an AnimationDrawable. It is
                        // started in a posted Runnable so it runs after the image has just been
                        // set.
                        AnimationDrawable drawable = (AnimationDrawable) imgUnreadExplosion.getDrawable();
                        drawable.start();
                        // 刷新列表，通知未读数更新
                        getAdapter().notifyItemChanged(getAdapter().getViewHolderPosition(position));
                    }
                });
            }
        } else {
            // When the unread count was not just cleared, the explosion view is always hidden, so
            // a recycled row does not show it.
            imgUnreadExplosion.setVisibility(View.GONE);
        }

    }
}
