/*
 * Base RecyclerView adapter that draws the eight seats of a blind-date room and keeps no seat data
 * of its own: each bind reads AvRoomDataManager for the queue entry, the blind-date selection
 * list, the hat and VIP maps and the current room info. onBindViewHolder casts every holder to
 * NormalMicroViewHolder and calls bind, which picks an empty-seat or occupied-seat layout and then
 * a label for the room's heart-selection, heart-open or normal state. Binding also writes back
 * into the manager's hat and VIP maps. It also updates the adapter-wide selectedMicPosition that
 * later seat binds compare against. Public mutators edit the manager's data first and then call
 * notifyDataSetChanged so all eight seats rebind, and clicks go to a RoomEventListener that is
 * dropped on detach.
 */
package com.dratavan.erban.avroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import listener.RoomEventListener;

import java.util.List;

/**
 * Subclasses supply initRecyclerView; any holder reaching onBindViewHolder must be a
 * NormalMicroViewHolder or the cast there fails.
 */
public abstract class BaseBlindDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mic position chosen by the current user (or by the occupant of mic 9), or -1 for none;
     * shared across all holders, so a seat's heart reflects whatever the most recent bind or reset
     * left here.
     */
    private int selectedMicPosition;

    protected Context context;
    /**
     * Receives seat clicks; null until setListener and again after detach, in which case clicks
     * are ignored.
     */
    private RoomEventListener listener;

    // 麦位下标转换为展示的座位号
    private int toSeatNumber(int position) {
        // Maps adapter positions to the printed seat numbers in pairs: 0,1 to 1,2; 2,3 to 5,6; 4,5
        // to 3,4; 6,7 to 7,8; any other value, such as 9, is returned as is.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 7;
            case 7:
                return 8;
            default:
                return position;
        }
    }

    public BaseBlindDateAdapter(Context context) {
        selectedMicPosition = -1;
        this.context = context;
    }

    /**
     * Replaces the stored entry for the same uid with the new one, so the updated user ends up at
     * the end of the list; a null argument changes nothing.
     */
    public void updateBlindDateInfo(BlindDateRoomDataInfo info) {
        if (info == null) {
            return;
        }
        // Only the first entry with a matching uid is removed before the loop breaks.
        List<BlindDateRoomDataInfo> blindDateRoomDataInfos = AvRoomDataManager.get().getBlindDateRoomDataInfos();
        for (int i = 0; i < blindDateRoomDataInfos.size(); i++) {
            if (blindDateRoomDataInfos.get(i).getUid() == info.getUid()) {
                blindDateRoomDataInfos.remove(blindDateRoomDataInfos.get(i));
                break;
            }
        }
        // Added even when no entry matched, so a first update for a uid inserts it.
        blindDateRoomDataInfos.add(info);
        notifyDataSetChanged();
    }

    /**
     * Clearing first leaves exactly one VIP entry in the map, for micPosition.
     */
    public void resetVipData(int micPosition, long uid) {
        AvRoomDataManager.get().getBlindDateVipMap().clear();
        AvRoomDataManager.get().putBlindDateVipData(micPosition, uid);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Fixed at eight seats, positions 0 to 7; mic positions 8 and 9 are only looked up by the
        // code, never bound as items.
        return 8;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the manager has no queue entry for this position, binding is skipped.
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (queueInfo == null) return;
        ((NormalMicroViewHolder) holder).bind(queueInfo, position);
    }

    /**
     * One seat view; clicks on the lock icon and the avatar go through onClick, which uses the
     * position saved by bind.
     */
    public class NormalMicroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RoomQueueInfo queueInfo;

        /**
         * -2 means not bound; onClick ignores clicks while it holds this value.
         */
        int micPosition = -2;

        ImageView haloView;
        ImageView lockImage;
        ImageView avatarView;
        ImageView headWearView;
        TextView nickView;
        ImageView heartView;
        CircleImageView maskView;
        ImageView vipHeartView;

        NormalMicroViewHolder(View itemView) {
            super(itemView);
            haloView = itemView.findViewById(R.id.iv_halo);
            lockImage = itemView.findViewById(R.id.lock_image);
            avatarView = itemView.findViewById(R.id.avatar);
            headWearView = itemView.findViewById(R.id.iv_head_wear);
            nickView = itemView.findViewById(R.id.nick);
            heartView = itemView.findViewById(R.id.img_heart);
            maskView = itemView.findViewById(R.id.img_mask);
            vipHeartView = itemView.findViewById(R.id.img_vip_heart);

            // 设置点击事件
            lockImage.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        private void updateHeadWearAndVip(long uid, int micPosition) {
            // Both maps are keyed by mic position, so a hat or VIP flag counts only if it also
            // names the uid now sitting there.
            BlindDateRoomDataInfo blindDateRoomDataInfo = AvRoomDataManager.get().getBlindDateHatMap().get(micPosition);
            Long vipUid = AvRoomDataManager.get().getBlindDateVipMap().get(micPosition);
            if (blindDateRoomDataInfo != null && blindDateRoomDataInfo.getUid() == uid) {
                headWearView.setVisibility(View.VISIBLE);
                // Reads the queueInfo field, so bind must assign it before calling here.
                ImageLoadUtils.loadHatIcon(queueInfo.getGender(), headWearView, blindDateRoomDataInfo.getHatLevel());
            } else {
                headWearView.setVisibility(View.GONE);
                headWearView.setImageDrawable(null);
            }
            // First case: the VIP map already gives this seat to this uid.
            if (vipUid != null && vipUid == uid) {
                vipHeartView.setVisibility(View.VISIBLE);
            } else if (AvRoomDataManager.get().getVipUid() == uid) {
                AvRoomDataManager.get().getBlindDateVipMap().clear();
                AvRoomDataManager.get().putBlindDateVipData(micPosition, uid);
                vipHeartView.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the seat's VIP entry is overwritten with 0, so a later bind for the
                // same seat will not match it.
                vipHeartView.setVisibility(View.GONE);
                AvRoomDataManager.get().putBlindDateVipData(micPosition, 0L);
            }
        }

        /**
         * Stores the entry and position for onClick, clears the halo, head wear and VIP heart so a
         * recycled view keeps nothing from its last seat, then chooses one of three layouts.
         */
        void bind(RoomQueueInfo queueInfo, int position) {
            this.queueInfo = queueInfo;
            this.micPosition = position;
            RoomMicInfo micInfo = queueInfo.mRoomMicInfo;
            ChatRoomMember chatRoomMember = queueInfo.mChatRoomMember;

            haloView.setBackground(null);
            haloView.clearAnimation();
            headWearView.setImageDrawable(null);
            headWearView.setVisibility(View.GONE);
            vipHeartView.setVisibility(View.GONE);

            // No mic info: locked seat with the empty-seat label.
            if (micInfo == null) {
                lockImage.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);

                showNotSeated(position);
                return;
            }
            // An occupant counts only with a positive user id; a member with id 0 or below falls
            // back to the empty-seat layout like a null member.
            if (chatRoomMember != null) {
                if (chatRoomMember.getUserId() > 0) {
                    //主播在麦上或者观众占麦
                    lockImage.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    //设置名字，以及性别对应的名字背景
                    updateMemberView(position, chatRoomMember, queueInfo.gender);
                    //设置头像
                    ImageLoadUtils.loadAvatarOrHeadDefault(chatRoomMember.getAvatar(), avatarView, true);
                    updateHeadWearAndVip(chatRoomMember.getUserId(), position);
                } else {
                    // Empty seat: hide every member-only view before showNotSeated writes the
                    // label.
                    lockImage.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                    heartView.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                    headWearView.setVisibility(View.GONE);
                    vipHeartView.setVisibility(View.GONE);
                    showNotSeated(position);
                }
            } else {
                lockImage.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);
                heartView.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                headWearView.setVisibility(View.GONE);
                vipHeartView.setVisibility(View.GONE);
                showNotSeated(position);
            }
        }

        /**
         * Returns the holder to the -2 state and also resets the adapter-wide selectedMicPosition,
         * affecting every seat's heart on the next bind.
         */
        public void unbind() {
            queueInfo = null;
            micPosition = -2;
            haloView.setBackground(null);
            haloView.clearAnimation();
            headWearView.setImageDrawable(null);

            selectedMicPosition = -1;
            lockImage.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            heartView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            vipHeartView.setVisibility(View.GONE);
        }


        /**
         * Clears this seat's hat and VIP entries in the manager so a later occupant does not
         * inherit them, then shows the empty label.
         */
        protected void showNotSeated(int position) {
            AvRoomDataManager.get().putBlindDateHatData(position, null);
            AvRoomDataManager.get().putBlindDateVipData(position, 0L);
            nickView.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
            // Seat numbers match toSeatNumber; positions 0, 1, 4 and 5 take the female background,
            // 2, 3, 6 and 7 the male one, and other positions leave the text unchanged.
            switch (position) {
                case 0:
                    nickView.setText(context.getString(R.string.not_seated, 1));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_female_bg);
                    break;
                case 1:
                    nickView.setText(context.getString(R.string.not_seated, 2));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_female_bg);
                    break;
                case 2:
                    nickView.setText(context.getString(R.string.not_seated, 5));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_male_bg);
                    break;
                case 3:
                    nickView.setText(context.getString(R.string.not_seated, 6));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_male_bg);
                    break;
                case 4:
                    nickView.setText(context.getString(R.string.not_seated, 3));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_female_bg);
                    break;
                case 5:
                    nickView.setText(context.getString(R.string.not_seated, 4));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_female_bg);
                    break;
                case 6:
                    nickView.setText(context.getString(R.string.not_seated, 7));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_male_bg);
                    break;
                case 7:
                    nickView.setText(context.getString(R.string.not_seated, 8));
                    nickView.setBackgroundResource(R.drawable.icon_mic_nick_male_bg);
                    break;
            }
        }

        /**
         * Sets the default label and hides the heart and mask, then layers on a state from the
         * current room info: heart selection, heart open, or the normal noble colour; with no room
         * info the default label stays.
         */
        protected void updateMemberView(int position, ChatRoomMember member, int gender) {
            List<BlindDateRoomDataInfo> blindDateRoomDataInfos = AvRoomDataManager.get().getBlindDateRoomDataInfos();
            int seatNumber = toSeatNumber(position);
            // For example position 2 with a nickname containing spaces shows "5 " followed by the
            // nickname with blanks removed.
            String nick = seatNumber + " " + StringUtil.removeBlanks(member.getNick());
            // Gender 1 takes the male background; any other value, including unknown, takes the
            // female one.
            nickView.setBackgroundResource(gender == 1 ? R.drawable.icon_mic_nick_male_bg : R.drawable.icon_mic_nick_female_bg);
            nickView.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
            nickView.setText(nick);
            heartView.setSelected(false);
            heartView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (null == roomInfo) return;

            if (roomInfo.isHeartSelectionStatus()) {
                nickView.setText(context.getString(R.string.selecting, seatNumber));
                //相亲室普通麦时底部心和蒙版则显示
                int currentPosition = AvRoomDataManager.get().getMicPosition(String.valueOf(AuthModel.get().getCurrentUid()));
                // Heart and mask appear only on other people's seats, and only when the current
                // user holds a mic position other than 8.
                if (member.getUserId() != AuthModel.get().getCurrentUid() && currentPosition > -1 && currentPosition != 8) {
                    heartView.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    heartView.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                }
                //将已选择的头像定位
                if (CollectionUtils.isEmpty(blindDateRoomDataInfos)) return;
                // The occupant of mic 9 is looked up once; an entry belonging to that user drives
                // selectedMicPosition for the whole adapter.
                RoomQueueInfo infoByMicPosition = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(9);
                for (int i = 0; i < blindDateRoomDataInfos.size(); i++) {
                    // A null entry ends the method at once, so the heart selection step after the
                    // loop is not run for this seat.
                    if (blindDateRoomDataInfos.get(i) == null) {
                        return;
                    }
                    if (infoByMicPosition != null && infoByMicPosition.mChatRoomMember != null && blindDateRoomDataInfos.get(i).getUid() == infoByMicPosition.mChatRoomMember.getUserId()) {
                        if (blindDateRoomDataInfos.get(i).isHasSelect()) {
                            //记录所选的麦位
                            selectedMicPosition = AvRoomDataManager.get().getMicPosition(blindDateRoomDataInfos.get(i).getSelectUid());
                        } else {
                            //记录所选的麦位
                            selectedMicPosition = -1;
                        }
                    } else if ((member.getUserId() == blindDateRoomDataInfos.get(i).getUid())) {
                        // Everyone sees that this member has chosen, but only the member's own
                        // seat tells whom.
                        if (blindDateRoomDataInfos.get(i).isHasSelect()) {
                            nickView.setBackgroundResource(R.drawable.bg_ffc647_f6d27d_8);
                            if (member.getUserId() == AuthModel.get().getCurrentUid()) {
                                //记录所选的麦位
                                selectedMicPosition = AvRoomDataManager.get().getMicPosition(blindDateRoomDataInfos.get(i).getSelectUid());
                                // Example: the current user at position 0 picked the user on mic
                                // 3, so selectedMicPosition is 3, toSeatNumber gives 6 and the
                                // label is the seat-1 text with "6" appended; mic 9 gets the VIP
                                // text instead, and an unknown mic (-1) gets the plain text.
                                if (selectedMicPosition == 9) {
                                    nickView.setText(context.getString(R.string.select_vip, seatNumber));
                                } else if (selectedMicPosition >= 0) {
                                    int selectPosition = toSeatNumber(selectedMicPosition);
                                    nickView.setText(context.getString(R.string.selected_heart, seatNumber) + selectPosition);
                                } else {
                                    nickView.setText(context.getString(R.string.selected_heart, seatNumber));
                                }
                            } else {
                                // Another member's choice shows the plain chosen text without the
                                // target seat.
                                nickView.setText(context.getString(R.string.selected_heart, seatNumber));
                            }
                        } else {
                            nickView.setBackgroundResource(gender == 1 ? R.drawable.icon_mic_nick_male_bg : R.drawable.icon_mic_nick_female_bg);
                            nickView.setText(context.getString(R.string.selecting, seatNumber));
                            if (member.getUserId() == AuthModel.get().getCurrentUid()) {
                                //记录所选的麦位
                                selectedMicPosition = -1;
                            }
                        }
                    }
                }
                // The heart is marked selected on the seat whose position equals the shared value,
                // e.g. position 3 in the example above.
                if (selectedMicPosition == position) {
                    heartView.setSelected(true);
                } else {
                    heartView.setSelected(false);
                }
            } else if (roomInfo.isHeartOpenStatus()) {
                //相亲室活动结束后，显示“未选”麦的状态
                nickView.setBackgroundResource(R.drawable.bg_b4b4b4_a0a0a0_8);
                // Grey "unselected" label is the default; it is replaced only for members whose
                // entry has hasSelect set.
                nickView.setText(seatNumber + context.getString(R.string.unselected));
                if (CollectionUtils.isEmpty(blindDateRoomDataInfos)) return;
                for (int i = 0; i < blindDateRoomDataInfos.size(); i++) {
                    if (member.getUserId() == blindDateRoomDataInfos.get(i).getUid()) {
                        // Before the choice is revealed with openSelect, only the fact of choosing
                        // is shown.
                        if (blindDateRoomDataInfos.get(i).isHasSelect()) {
                            nickView.setBackgroundResource(gender == 1 ? R.drawable.icon_mic_nick_male_bg : R.drawable.icon_mic_nick_female_bg);
                            if (!blindDateRoomDataInfos.get(i).isOpenSelect()) {
                                nickView.setText(context.getString(R.string.selected_heart, seatNumber));
                            } else {
                                // Example: a chooser at position 1 (seat 2) whose target sits on
                                // mic 4 gets blind_date_choose with 2 and 3; a target found on no
                                // mic shows 0.
                                int chooseIndex = AvRoomDataManager.get().getMicPosition(blindDateRoomDataInfos.get(i).getSelectUid());
                                if (chooseIndex == 9) {
                                    nickView.setText(context.getString(R.string.select_vip, seatNumber));
                                } else if (chooseIndex >= 0) {
                                    int showPosition = toSeatNumber(chooseIndex);
                                    nickView.setText(context.getString(R.string.blind_date_choose, seatNumber, showPosition));
                                } else {
                                    nickView.setText(context.getString(R.string.blind_date_choose, seatNumber, 0));
                                }
                            }
                        }
                    }
                }
            } else {
                // In the normal state only the text colour changes: the highlight colour for
                // baron-level noble info read from the member's custom info, white otherwise.
                UserInfo userInfo = ChatRoomExtUtil.getUserInfo(member.getCustomInfo());
                if (userInfo != null && userInfo.getNobleInfo() != null && userInfo.getNobleInfo().isBaronLevel()) {
                    nickView.setTextColor(ContextCompat.getColor(context, R.color.color_feca4d));
                } else {
                    nickView.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks before bind or after unbind; the reported position is the adapter
            // position, not the printed seat number.
            if (queueInfo != null && micPosition != -2) {
                if (listener != null) {
                    if (v.getId() == R.id.lock_image) {
                        listener.onMicPositionClick(micPosition);
                    } else if (v.getId() == R.id.avatar) {
                        listener.onAvatarClick(micPosition);
                    } else if (v.getId() == R.id.tv_room_desc || v.getId() == R.id.tv_room_type || v.getId() == R.id.iv_room_can_edit) {
                        listener.onRoomInfoClick();
                    }
                }
            }
        }
    }

    /**
     * Lets each subclass set up the RecyclerView it is used in.
     */
    public abstract void initRecyclerView(RecyclerView recyclerView);

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cleared so clicks arriving after detach reach no listener.
        listener = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Any bind in the heart-selection state may set the value again from the manager's data during
     * the rebind this triggers.
     */
    public void resetSelection() {
        selectedMicPosition = -1;
        notifyDataSetChanged();
    }

    public void setListener(RoomEventListener listener) {
        this.listener = listener;
    }

    /**
     * Flags the first entry whose uid equals the argument as revealed; the rebind then shows its
     * chosen seat in the heart-open labels.
     */
    public void markOpenSelect(long selectUid) {
        List<BlindDateRoomDataInfo> blindDateRoomDataInfos = AvRoomDataManager.get().getBlindDateRoomDataInfos();
        for (int i = 0; i < blindDateRoomDataInfos.size(); i++) {
            if (blindDateRoomDataInfos.get(i).getUid() == selectUid) {
                blindDateRoomDataInfos.get(i).setOpenSelect(true);
                break;
            }
        }
        //通知相亲室头像开始选亲/未选亲状态
        notifyDataSetChanged();
    }
}
