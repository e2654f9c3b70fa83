/*
 * Binds the rows of a chat room's online-member list and turns live room events into callbacks on
 * a MemberActionListener. Each row shows the member's role badges, a mic label or an invite
 * button, noble, medal, level and rank-card icons, the avatar, and a gender icon that may be
 * filled in later by a remote user-info lookup. Attaching to a RecyclerView subscribes to
 * ChatRoomEventNotice, and release() disposes that subscription. The event handler passes the
 * current data list to the listener and leaves the list update to the listener. Set the listener
 * and setMale before events arrive or rows are bound.
 */
package com.dratavan.erban.avroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.medal.MedalInfo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class OnlineUserAdapter extends BaseMultiItemRecyclerViewAdapter<OnlineChatMember> {
    private Context context;
    /**
     * Read once in the constructor. It hides the invite button on the viewer's own row and is used
     * in the owner check when a member is blacklisted or kicked out.
     */
    private long currentUid;
    /**
     * When true, a DOWN_MIC event is reported as a change for that one member through
     * onMemberDownUpMic. Otherwise it triggers a full onRoomStateChanged.
     */
    private boolean manageMode;//是否是管理模式
    private MemberActionListener listener;

    public void setListener(MemberActionListener listener) {
        this.listener = listener;
    }

    public OnlineUserAdapter(Context context, boolean isMangerMode) {
        // The adapter starts with no data, and rows are supplied later through the base adapter.
        super(null);
        // Only item type 4 has a layout, and convert binds only items of that type.
        addItemType(4, R.layout.list_item_online_user);
        this.manageMode = isMangerMode;
        this.context = context;
        currentUid = AuthModel.get().getCurrentUid();
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineChatMember data) {

        // Items of another type, and items with no chatRoomMember, are left unbound. Every later
        // read of chatRoomMember in bindMemberView relies on this check.
        if (data != null && data.getItemType() == 4
                && data.chatRoomMember != null) {
            bindMemberView(holder, data);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Events reach onRoomEvent only after this subscription is made, and they keep arriving
        // until release() is called.
        subscribeRoomEvents();//订阅成员更新的事件
    }

    /**
     * Holds the subscription made in subscribeRoomEvents, and release() disposes it.
     */
    private Disposable disposable;

    private void subscribeRoomEvents() {
        // onRoomEvent is declared to throw Throwable so that the method reference fits RxJava 3's
        // Consumer, whose accept may throw.
        disposable = ChatRoomEventNotice.getInstance()
                .getChatRoomEventObservable()
                .subscribe(this::onRoomEvent);
    }

    private void bindMemberView(BaseViewHolder holder, OnlineChatMember data) {
        bindGender(holder, data);
        // setGone(id, true) hides the view, so each badge is shown only when its flag is true.
        holder.setGone(R.id.room_owner_logo, !data.isRoomOwer);//房主
        holder.setGone(R.id.manager_logo, !data.isAdmin);//是否是管理员
        TextView micLogo = holder.getView(R.id.room_on_mic_logo);
        long accountId = data.chatRoomMember != null ? data.chatRoomMember.getUserId() : 0;
        // When there is no account id, MIN_VALUE stands in for the position so the on-mic branch
        // is skipped. For example, accountId 0 gives MIN_VALUE, which fails the "> -1" test below.
        int micPosition = accountId > 0 ? AvRoomDataManager.get().getMicPosition(accountId) : Integer.MIN_VALUE;
        // The owner check comes first, so the owner never gets a mic label or an invite button
        // even while on a mic.
        if (data.isRoomOwer) {
            micLogo.setVisibility(View.GONE);//房主
        } else if (micPosition > -1) {
            //在麦上
            micLogo.setVisibility(View.VISIBLE);
            micLogo.setSelected(true);
            // The label depends on both the position and isMale. For example, position 4 reads
            // three_mic on a male list and two_mic otherwise.
            micLogo.setText(getMicLabel(micPosition));
        } else if (!AvRoomDataManager.get().isAnchorMode() && !AvRoomDataManager.get().isCoupleMatching()
                && AvRoomDataManager.get().isManager() && accountId != currentUid) {
            //只有管理员可视
            micLogo.setVisibility(View.VISIBLE);
            // The selected state is false here and true on the on-mic branch, so the same view can
            // be styled for both uses.
            micLogo.setSelected(false);
            micLogo.setText(getContext().getString(R.string.invite_uo_mic));
        } else {
            micLogo.setVisibility(View.GONE);
        }
        // The flag can come back as a Boolean or a String, so both true and "1" count as hidden.
        Object res = NobleUtil.getResource("enterHide", data.chatRoomMember);
        if (res instanceof Boolean && (boolean) res || res instanceof String && ((String) res).equals("1")) {
            // Hiding rewrites the member object itself, replacing its avatar and nick. This must
            // run before the nick and avatar are read further down, or the real values would show.
            // Only AppChatRoomMember instances are rewritten.
            if (data.chatRoomMember instanceof AppChatRoomMember) {
                ((AppChatRoomMember) data.chatRoomMember).setAvatar(context.getResources().getString(R.string.url_mystery_man));
                ((AppChatRoomMember) data.chatRoomMember).setNick(context.getResources().getString(R.string.mystery_man));
            }
        }
        TextView nick = holder.getView(R.id.nick);

        // The user info is parsed from the member's custom info and can be null. In that case the
        // noble, medal and rank-card views all end up hidden.
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(data.chatRoomMember.getCustomInfo());
        NobleInfo nobleInfo = userInfo != null ? userInfo.getNobleInfo() : null;
        MedalInfo medalInfo = userInfo != null ? userInfo.getHonorWearVo() : null;
        nick.setText(NickFormatUtil.formatNick(data.chatRoomMember.getNick()));
        // Both branches set a colour because holders are recycled, so a gold nick would otherwise
        // carry over to the next member.
        if (null != nobleInfo && nobleInfo.isEarlLevel()) {
            nick.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));//爵位颜色
        } else {
            nick.setTextColor(ContextCompat.getColor(getContext(), R.color.white));//爵位颜色
        }

        ImageView ivNoble = holder.getView(R.id.img_noble);
        ImageView ivMedal = holder.getView(R.id.img_medal);
        // Visibility is set on every path so that a recycled row never keeps the previous member's
        // icon.
        if (nobleInfo != null && !TextUtils.isEmpty(nobleInfo.getNobleIcon())) {
            ivNoble.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(nobleInfo.getNobleIcon(), ivNoble);//贵族浏览
        } else {
            ivNoble.setVisibility(View.GONE);
        }

        if (medalInfo != null && !TextUtils.isEmpty(medalInfo.getHonorIcon())) {
            ivMedal.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(medalInfo.currentHonorIcon(), ivMedal);//勋章浏览
        } else {
            ivMedal.setVisibility(View.GONE);
        }

        ImageView imageView = holder.getView(R.id.riv_avatar);
        if (null == data.chatRoomMember) {
            ImageLoadUtils.loadDefaultUserHead(null, imageView);
        } else {
            ImageLoadUtils.loadDefaultUserHead(data.chatRoomMember.getAvatar(), imageView);
        }
        holder.getView(R.id.iv_user_official).setVisibility(data.isOfficial() ? View.VISIBLE : View.GONE);
        AppCompatImageView ivExper = holder.getView(R.id.iv_user_exper);
        // A null or empty resource hides the icon and skips loading. The charm icon below follows
        // the same pattern.
        String experResource = NobleUtil.getLevel("experPic", data.chatRoomMember);
        boolean hasExperResource = !TextUtils.isEmpty(experResource);
        ivExper.setVisibility(hasExperResource ? View.VISIBLE : View.GONE);
        if (hasExperResource) {
            ImageLoadUtils.loadImage(experResource, ivExper);
        }
        AppCompatImageView ivCharm = holder.getView(R.id.iv_user_charm);
        String charmResource = NobleUtil.getLevel("charmPic", data.chatRoomMember);
        boolean hasCharmResource = !TextUtils.isEmpty(charmResource);
        ivCharm.setVisibility(hasCharmResource ? View.VISIBLE : View.GONE);
        if (hasCharmResource) {
            ImageLoadUtils.loadImage(charmResource, ivCharm);
        }


        // The card icon is loaded with placeholder 0, and the view is hidden when there is no
        // card.
        if (userInfo != null && userInfo.getRoomRankCard() != null) {
            holder.setGone(R.id.iv_room_card, false);
            ImageLoader.loadWithPlaceholder(holder.getView(R.id.iv_room_card),
                    userInfo.getRoomRankCard().getCardIcon(), 0);
        } else {
            holder.setGone(R.id.iv_room_card, true);
        }
    }

    private void bindGender(BaseViewHolder holder, OnlineChatMember data) {
        ImageView ivSex = holder.getView(R.id.sex);
        String account = String.valueOf(data.chatRoomMember.getUserId());
        // The tag is set before any early return. A pending remote callback from an earlier bind
        // of this holder then sees a different account and ignores its result.
        ivSex.setTag(account);
        // If IM is not logged in, the method returns without changing the icon's visibility.
        if (!AuthModel.get().isImLogin()) {
            return;
        }
        NimUserInfo userInfo = NimUserInfoCache.getInstance()
                .getUserInfo(String.valueOf(data.chatRoomMember.getUserId()));
        // On a cache miss, the icon is hidden until the remote reply arrives while the row still
        // shows the same member. A null result leaves it hidden.
        if (userInfo == null) {
            ivSex.setVisibility(View.GONE);
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo result, Throwable exception) {
                    if (result != null && account.equals(ivSex.getTag())) {
                        if (result.getGenderEnum() == GenderEnum.MALE) {
                            ivSex.setVisibility(View.VISIBLE);
                            ivSex.setImageResource(R.drawable.ic_male);
                        } else if (result.getGenderEnum() == GenderEnum.FEMALE) {
                            ivSex.setVisibility(View.VISIBLE);
                            ivSex.setImageResource(R.drawable.ic_female);
                        } else {
                            ivSex.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // A cached gender is applied at once. Any gender other than male or female hides the
            // icon.
            if (userInfo.getGenderEnum() == GenderEnum.MALE) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setImageResource(R.drawable.ic_male);
            } else if (userInfo.getGenderEnum() == GenderEnum.FEMALE) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setImageResource(R.drawable.ic_female);
            } else {
                ivSex.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 通知列表成员上/下麦
     */
    private void notifyMemberMicChanged(String account, boolean up) {
        if (this.listener != null) {
            // Passes the adapter's current list so the listener can find the member's row.
            this.listener.onMemberDownUpMic(account, up, getData());
        }
    }

    /**
     * 通知列表成员管理员设置改变
     */
    private void notifyManagerChanged(RoomEvent roomEvent) {
        if (this.listener != null) {
            // Event 11 (ROOM_MANAGER_ADD) is reported as an addition and event 12 as a removal.
            this.listener.onUpdateMemberManager(roomEvent.getAccount(), roomEvent.getEvent() == RoomEvent.ROOM_MANAGER_ADD, getData());
        }
    }

    /**
     * 通知列表成员被踢出房间
     */
    private void notifyMemberKicked(RoomEvent roomEvent) {
        if (this.listener != null) {
            // Reports the event's account along with the current list.
            this.listener.onMemberKicked(roomEvent.getAccount(), this.getData());
        }
    }

    /**
     * 麦位序号对应的显示文字，2~5 号麦按是否男麦列表区分
     */
    private String getMicLabel(int position) {
        // Positions 0, 1 and 6 to 8 have fixed labels, and 9 returns the literal "VIP". Positions
        // 2 to 5 swap depending on isMale: on a male list they read two, four, three and five, and
        // on any other list three, five, two and four. Every other position falls through to
        // understand_mic.
        switch (position) {
            case 0:
                return AppContextHolder.getContext().getString(R.string.top_mic);
            case 1:
                return AppContextHolder.getContext().getString(R.string.first_mic);
            case 2:
                return isMale ? AppContextHolder.getContext().getString(R.string.two_mic) : AppContextHolder.getContext().getString(R.string.three_mic);
            case 3:
                return isMale ? AppContextHolder.getContext().getString(R.string.four_mic) : AppContextHolder.getContext().getString(R.string.five_mic);
            case 4:
                return isMale ? AppContextHolder.getContext().getString(R.string.three_mic) : AppContextHolder.getContext().getString(R.string.two_mic);
            case 5:
                return isMale ? AppContextHolder.getContext().getString(R.string.five_mic) : AppContextHolder.getContext().getString(R.string.four_mic);
            case 6:
                return AppContextHolder.getContext().getString(R.string.seventh_mic);
            case 7:
                return AppContextHolder.getContext().getString(R.string.eighth_mic);
            case 8:
                return AppContextHolder.getContext().getString(R.string.ninth_mic);
            case 9:
                return "VIP";
        }
        return AppContextHolder.getContext().getString(R.string.understand_mic);
    }

    // 处理聊天室事件，通知监听者更新成员列表
    private void onRoomEvent(RoomEvent roomEvent) throws Throwable {
        if (roomEvent == null) return;

        int event = roomEvent.getEvent();

        // These three events share one path. For example, KICK_OUT_ROOM seen by the owner with a
        // non-empty list is not DOWN_MIC, so it ends in onRoomStateChanged. If the owner's list is
        // empty, nothing is reported.
        if (roomEvent.getEvent() == RoomEvent.ADD_BLACK_LIST
                || roomEvent.getEvent() == RoomEvent.DOWN_MIC
                || roomEvent.getEvent() == RoomEvent.KICK_OUT_ROOM) {
            if (roomEvent.getEvent() == RoomEvent.ADD_BLACK_LIST
                    || roomEvent.getEvent() == RoomEvent.KICK_OUT_ROOM) {
                // A viewer who is not the owner gets one full refresh and returns here. The owner
                // falls through to the checks below.
                if (listener != null && !AvRoomDataManager.get().isOwner(currentUid)) {//不是房主
                    listener.onRoomStateChanged();
                    return;
                }
            }
            // With no rows loaded, there is nothing to update, so the event is dropped.
            if (CollectionUtils.isEmpty(getData())) return;
            //管理模式下直接通知成员下麦
            if (manageMode && roomEvent.getEvent() == RoomEvent.DOWN_MIC) {//下麦
                notifyMemberMicChanged(roomEvent.getAccount(), false);
            } else if (listener != null) {
                listener.onRoomStateChanged();
            }
        } else if (roomEvent.getEvent() == RoomEvent.ROOM_MANAGER_ADD || roomEvent.getEvent() == RoomEvent.ROOM_MANAGER_REMOVE) {
            //通知管理员变化
            notifyManagerChanged(roomEvent);

        } else if (roomEvent.getEvent() == 22) {//踢出房间
            // Event code 22 goes to the kick notification with the event's account.
            notifyMemberKicked(roomEvent);
        } else if (event == RoomEvent.UP_MIC) {//上麦
            // UP_MIC is always reported per member, whatever manageMode is. This differs from
            // DOWN_MIC above.
            notifyMemberMicChanged(roomEvent.getAccount(), true);
        } else if (event == RoomEvent.ROOM_MEMBER_EXIT) {
            if (listener != null) {
                // Reports the exit with the event's account and the current list.
                listener.onMemberStateChanged(roomEvent.getAccount(), this.getData());
            }
        }

    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Read by getMicLabel for positions 2 to 5. Changing it with setMale does not rebind rows that
     * are already shown.
     */
    private boolean isMale;//是否是男麦列表

    public void setMale(boolean male) {
        isMale = male;
    }

    /**
     * Each method with a list parameter receives the adapter's getData() result, and
     * onRoomStateChanged receives nothing.
     */
    public interface MemberActionListener {
        //成员上/下麦
        void onMemberDownUpMic(String account, boolean isUp, List<OnlineChatMember> onlineChatMembers);

        //管理员设置改变
        void onUpdateMemberManager(String account, boolean isAdd, List<OnlineChatMember> onlineChatMembers);

        //房间成员被踢出房间
        void onMemberKicked(String account, List<OnlineChatMember> onlineChatMembers);

        //房间用户状态变化
        void onRoomStateChanged();

        /**
         * 房间在线用户状态变化
         */
        void onMemberStateChanged(String account, List<OnlineChatMember> onlineChatMembers);
    }
}
