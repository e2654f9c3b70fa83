package com.dratavan.erban.ui.im.recent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.library.draggablebubbles.BubbleView;
import com.dratavan.erban.ui.im.recent.SayHiMsgInfo;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import account.AccountTypeUtils;
import bubble.BubbleDragger;
import bubble.MessBubbleView;

/**
 * The rows of the message list: one recent session each (the say-hi row, contact id "-1", stands
 * for the stranger sessions together). A row shows the contact's name and avatar, the digest and
 * time of the last message with its send status, and the unread count, whose bubble can be
 * dragged away to clear it (DropManager tells RecentContactsPresenter).
 */
public class RecentContactAdapter extends BaseRecyclerViewAdapter<RecentContact> {

    public RecentContactAdapter() {
        super(R.layout.nim_recent_contact_list_item_new);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentContact item) {
        if (item == null) {
            return;
        }
        bindContact(holder, item);
        holder.setText(R.id.tv_message, digestOf(item));
        holder.setText(R.id.tv_date_time, TimeUtil.getTimeShowString(item.getTime(), true));
        bindStatus(holder.getView(R.id.img_msg_status), item);
        bindUnread(holder, item);
    }

    /** Name and avatar: fixed ones for the app's own accounts and the say-hi row, the user's for others. */
    private void bindContact(BaseViewHolder holder, RecentContact item) {
        TextView tvNickname = holder.getView(R.id.tv_nickname);
        ImageView imgHead = holder.getView(R.id.img_head);
        String contactId = item.getContactId();
        tvNickname.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        if (TextUtils.equals(SayHiMsgInfo.CONTACT_ID, contactId)) {
            tvNickname.setText(getContext().getString(com.luck.picture.lib.R.string.md5_a596b2b818e5e857c4f595c29479a49b));
            ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_say_hello_action);
        } else if (AccountTypeUtils.isOfficialAccount(contactId)) {
            if (TextUtils.equals(String.valueOf(90000983L), contactId)) {
                tvNickname.setText(getContext().getString(R.string.secretary_notice));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_secretary_avatar);
            } else if (TextUtils.equals(String.valueOf(90000985L), contactId)) {
                tvNickname.setText(getContext().getString(R.string.system_notice));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_system_avatar);
            } else if (TextUtils.equals(String.valueOf(90000984L), contactId)) {
                tvNickname.setText(getContext().getString(R.string.interactive_notice));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_interactive_avatar);
            } else if (TextUtils.equals(String.valueOf(10751L), contactId)) {
                tvNickname.setText(getContext().getString(R.string.activity_principal));
                ImageLoadUtils.loadDefaultImage(imgHead, R.drawable.icon_activity_principal);
            }
        } else {
            // Other contacts are users: the contact id is their uid.
            UserModel.get().getUserInfo(Long.parseLong(contactId))
                    .subscribe((userInfo, throwable) -> {
                        if (userInfo == null) {
                            return;
                        }
                        ImageLoadUtils.loadCircleImageSimple(userInfo.getAvatar(), imgHead, R.drawable.default_user_head);
                        tvNickname.setText(userInfo.getNick());
                        if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().isEarlLevel()) {
                            tvNickname.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));
                        }
                    });
        }
    }

    /** What the last message says: its text, a tip's text, or the kind of message it is. */
    private String digestOf(RecentContact item) {
        if (item.getMsgType() == null) {
            return "";
        }
        switch (item.getMsgType()) {
            case text:
                return item.getContent();
            case image:
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a5627e8d15e0fb183d6be1d5531bb4d6);
            case video:
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_40781041e6e8a6767abc6e3e5ea37b1d);
            case audio:
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_11f92bb41619b880d7549161087ae7f2);
            case location:
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a85e92b7cc035d1940dce1994e3cedd3);
            case file:
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6daeae3e53726be495cfd54003152275);
            case tip:
                return !TextUtils.isEmpty(item.getContent()) ? item.getContent()
                        : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e61e99aceabbb1b5690c44ffb4a275d5);
            case robot:
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_738ec03dfbc66394e5acb4064ffa55ef);
            default:
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_edbb63833df44d33a424e2569dfafe61);
        }
    }

    /** A failed or sending last message shows its icon; any other status none. */
    private void bindStatus(ImageView imgMsgStatus, RecentContact item) {
        if (item.getMsgStatus() == null) {
            imgMsgStatus.setVisibility(View.GONE);
            return;
        }
        switch (item.getMsgStatus()) {
            case fail:
                imgMsgStatus.setImageResource(R.drawable.nim_g_ic_failed_small);
                imgMsgStatus.setVisibility(View.VISIBLE);
                break;
            case sending:
                imgMsgStatus.setImageResource(R.drawable.nim_recent_contact_ic_sending);
                imgMsgStatus.setVisibility(View.VISIBLE);
                break;
            default:
                imgMsgStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The unread count (at most 99 shown), or a dot for the accounts that show one; dragging the
     * count away reports the drop of this row to DropManager.
     */
    private void bindUnread(BaseViewHolder holder, RecentContact item) {
        BubbleView tvUnread = holder.getView(R.id.unread_number_tip);
        View viewDot = holder.getView(R.id.view_dot);
        int unread = item.getUnreadCount();
        if (unread <= 0) {
            tvUnread.setVisibility(View.GONE);
            viewDot.setVisibility(View.GONE);
        } else if (AccountTypeUtils.showsUnreadAsDot(item.getContactId())) {
            tvUnread.setVisibility(View.GONE);
            viewDot.setVisibility(View.VISIBLE);
        } else {
            viewDot.setVisibility(View.GONE);
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(String.valueOf(Math.min(unread, 99)));
        }
        MessBubbleView.attach(tvUnread, new BubbleDragger.DragListener() {
            @Override
            public void dragStart(View bubble) {
                DropManager.getInstance().setTouchable(false);
            }

            @Override
            public void dismiss(View bubble) {
                DropManager.getInstance().setCurrentId(item);
                DropManager.getInstance().down(tvUnread, tvUnread.getText().toString());
                DropManager.getInstance().dropCompleted(item);
            }

            @Override
            public void dragFinish(View bubble) {
                DropManager.getInstance().setTouchable(true);
            }
        });
    }
}
