/*
 * Drives the grid of mic seats in a voice room, taking seat count and seat layout from the global
 * AvRoomDataManager state. Each adapter position is a mic position, and binding looks up that
 * seat's RoomQueueInfo. Holders form a chain: CountDownMicViewHolder attaches a countdown
 * observer, GiftValueMicViewHolder adds a gift value observer, and the boss, king and nick holders
 * add seat-specific views. Every bind calls super first, so inherited observers attach before
 * subclass work. Observers are stored on the seat data so the next bind can remove them before
 * adding new ones.
 */
package com.dratavan.erban.avroom.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueFormat;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.TimeUtils;

public class MicroViewAdapter extends BaseMicroViewAdapter {
    public MicroViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // With no current room the grid is empty.
        RoomInfo currentRoom = AvRoomDataManager.get().getCurrentRoom();
        if (currentRoom == null) {
            return 0;
        }

        // Interactive mode fixes the grid at 4 seats regardless of the base count.
        if (AvRoomDataManager.get().isInteractiveMode()) {
            return 4;
        }

        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Game mode is checked first, so it wins when interactive mode is also on.
        if (AvRoomDataManager.get().isGameMode()) {
            return 3;
        }

        if (AvRoomDataManager.get().isInteractiveMode()) {
            return 4;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // In permit rooms with value 1 or 3, position 7 gets type 2. onCreateViewHolder has no
        // case for type 2, so it builds the default king-style MicroViewHolder; every other
        // position stays type 0.
        if (roomInfo != null && (roomInfo.getIsPermitRoom() == 1 || roomInfo.getIsPermitRoom() == 3)) {
            if (position == 7) {
                return 2;
            }
        }

        return 0;

    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Four columns, so the 4 interactive seats fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter position is used directly as the mic position.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        // No seat data means the holder is left as it was last bound.
        if (roomQueueInfo == null) {
            return;
        }

        // The cast relies on every holder built in onCreateViewHolder being a MicQueueBinder.
        MicQueueBinder viewHolder = (MicQueueBinder) holder;
        viewHolder.bind(roomQueueInfo, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 4 inflate the same list_item_micro layout but use different holders; type 4
        // hides the number and nick on empty seats.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro, parent, false);
                return new GiftValueMicViewHolder(view);
            case 1:
                View bossView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boss_micro, parent, false);
                return new BossMicroViewHolder(bossView);
            case 3:
                View microGameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_game, parent, false);
                return new SimpleMicroViewHolder(microGameView);
            case 4:
                View nickmicroView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro, parent, false);
                return new NickMicViewHolder(nickmicroView);
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro_king, parent, false);
                return new MicroViewHolder(defaultView);
        }
    }

    class GiftValueMicViewHolder extends MicroViewAdapter.CountDownMicViewHolder {
        /**
         * May be null when the inflated layout has no tv_gift_value view; isGiftViewMissing guards
         * each use.
         */
        TextView giftValueText;

        GiftValueMicViewHolder(View itemView) {
            super(itemView);
            giftValueText = itemView.findViewById(R.id.tv_gift_value);
        }

        private boolean isGiftViewMissing() {
            return giftValueText == null;
        }

        private void updateGiftVisibility(Boolean show) {
            // A null or false value from the LiveData hides the text.
            giftValueText.setVisibility((show != null && show) ? View.VISIBLE : View.GONE);
        }

        // 礼物值达到一百万时长按弹出完整数值
        private boolean showCharmPopup(Long value, View v) {
            // Returning false leaves the long press unconsumed and shows no popup below the
            // threshold.
            if (value < 1000000L) {
                return false;
            }
            View inflate = View.inflate(context, R.layout.popwindow_mic_charm_value, null);
            SuperTextView stvMicCharmValue = inflate.findViewById(R.id.stv_mic_charm_value);
            // Values of 100,000,000 and up are capped in the popup: 2,500,000 shows as "2500000",
            // 150,000,000 as "99999999+".
            stvMicCharmValue.setText(value >= 100000000L ? "99999999+" : String.valueOf(value));
            new popup.EasyPopup(context)
                    .setContentView(inflate)
                    .setFocusAndOutsideEnable(true)
                    .apply()
                    .showAtAnchorView(giftValueText, 2, 0);
            return true;
        }

        private void updateGiftValue(Long value) {
            if (value == null) {
                return;
            }
            if (isGiftViewMissing()) {
                return;
            }
            // The text uses GiftValueFormat's short form, while the long-press listener captures
            // the same raw value for the full number.
            giftValueText.setText(GiftValueFormat.longToString(value));
            giftValueText.setOnLongClickListener(v -> {
                return showCharmPopup(value, v);
            });
        }


        @Override
        public void bind(RoomQueueInfo roomQueueInfo, int position) {
            // Runs the parent's countdown binding before any gift value checks, so the early
            // returns below do not skip it.
            super.bind(roomQueueInfo, position);

            if (isGiftViewMissing()) {
                return;
            }

            if (roomQueueInfo == null) {
                return;
            }

            GiftValueData giftValueData = roomQueueInfo.giftValueData;
            if (giftValueData == null) {
                return;
            }

            // When gift values are switched off for the room, the text is hidden and no observers
            // are attached.
            if (!AvRoomDataManager.get().isShowGiftValue()) {
                giftValueText.setVisibility(View.GONE);
                return;
            }

            giftValueText.setVisibility(View.VISIBLE);

            // Drops observers left by an earlier bind of this seat data, so a recycled holder does
            // not stack updates from several binds.
            giftValueData.removeObserver();

            // observeForever ignores lifecycle, so the observer must be removed explicitly;
            // storing it on the data is what lets the removal above work on the next bind.
            Observer<Boolean> isShowObserver = this::updateGiftVisibility;
            giftValueData.getLdShow().observeForever(isShowObserver);
            giftValueData.setShowObserver(isShowObserver);

            // Same pattern for the value; LiveData delivers its current value, if it has one, to
            // the new observer right away.
            Observer<Long> giftValueObserver = this::updateGiftValue;
            giftValueData.getLdValue().observeForever(giftValueObserver);
            giftValueData.setValueObserver(giftValueObserver);

        }


    }

    /**
     * Seat holder for the room owner that also shows the room description, tag and an edit icon,
     * whose clicks go to the shared onClick.
     */
    public class BossMicroViewHolder extends MicroViewAdapter.GiftValueMicViewHolder {

        TextView tvRoomTag, tvRoomDesc;
        View ivRoomCanEdit;
        ImageView ivTag;
        TextView tvLabelLeaveMode;
        CircleImageView ivBgLeaveMode;

        BossMicroViewHolder(View itemView) {
            super(itemView);
            tvRoomTag = itemView.findViewById(R.id.tv_room_type);
            tvRoomDesc = itemView.findViewById(R.id.tv_room_desc);
            ivRoomCanEdit = itemView.findViewById(R.id.iv_room_can_edit);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvLabelLeaveMode = itemView.findViewById(R.id.tv_label_leave_mode);
            ivBgLeaveMode = itemView.findViewById(R.id.iv_bg_leave_mode);
            tvRoomDesc.setOnClickListener(this);
            tvRoomTag.setOnClickListener(this);
            ivRoomCanEdit.setOnClickListener(this);
        }

        @Override
        public void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);
            // Room text is refreshed on every bind, so edits to the description or tag appear when
            // the seat rebinds.
            refreshRoomInfo();
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo == null) {
                return;
            }

            // The owner seat is empty. In leave mode it still shows the owner's avatar, nick and
            // gender taken from AvRoomDataManager, with position -1 passed to bindUserInfo.
            if (roomQueueInfo.mChatRoomMember == null) {
                // 离开模式下房主麦位显示房主信息
                if (roomInfo.isLeaveMode()) {
                    tvLabelLeaveMode.setVisibility(View.VISIBLE);
                    ivBgLeaveMode.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadDefaultImage(ivBgLeaveMode, R.drawable.bg_leave_mode);
                    avatarView.setVisibility(View.VISIBLE);
                    lockImageView.setVisibility(View.INVISIBLE);
                    upImageView.setVisibility(View.INVISIBLE);
                    AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
                    ImageLoadUtils.loadAvatarOrHeadDefault(avRoomDataManager.avatar, avatarView, true);
                    bindUserInfo(-1, avRoomDataManager.nick, avRoomDataManager.gender, null);
                } else {
                    ivBgLeaveMode.setVisibility(View.GONE);
                    tvLabelLeaveMode.setVisibility(View.GONE);
                }

            } else {
                // Leave-mode views are hidden whenever they do not apply, since holders are
                // reused.
                ivBgLeaveMode.setVisibility(View.GONE);
                tvLabelLeaveMode.setVisibility(View.GONE);
            }
            // On this seat the nick is drawn white on a transparent background, overriding
            // whatever the parent bind set.
            nickView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            nickView.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
            // Only managers see the edit icon.
            if (AvRoomDataManager.get().isManager()) {
                ivRoomCanEdit.setVisibility(View.VISIBLE);
            } else {
                ivRoomCanEdit.setVisibility(View.GONE);

            }
        }


        @Override
        public void reset() {
            super.reset();

            // Restores the placeholder description and tag text when the seat is reset.
            tvRoomDesc.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
            tvRoomTag.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c0abbfb414cfe15f8644a61570345de2));
            ivTag.setVisibility(View.GONE);
        }


        /**
         * Replaces the parent's empty-seat display without calling it: the nick and its drawables
         * are cleared and the skill tag is hidden.
         */
        @Override
        protected void showEmptyMic(int position) {
            nickView.setText("");
            nickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivTag.setVisibility(View.GONE);
        }

        @Override
        protected void bindUserInfo(int position, String nick, int gender, ChatRoomMember chatRoomMember) {
            super.bindUserInfo(position, nick, gender, chatRoomMember);
            // Nothing beyond the parent's binding happens when the cached login user or its skill
            // info is missing.
            if (UserModel.get().getCacheLoginUserInfo() != null && UserModel.get().getCacheLoginUserInfo().getUserInfoSkillVo() != null) {
                // The skill tag shows only when the viewer is the room owner and has a non-empty
                // tag; the nick then loses its drawables and gets padding 4. Otherwise
                // setDrawablePadding receives whether gender is 1.
                if (AvRoomDataManager.get().isRoomOwner() && !TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getUserInfoSkillVo().getSkillTag())) {
                    ImageLoadUtils.loadImage(UserModel.get().getCacheLoginUserInfo().getUserInfoSkillVo().getSkillTag(), ivTag);
                    ivTag.setVisibility(View.VISIBLE);
                    nickView.setCompoundDrawablePadding(4);
                    nickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    setDrawablePadding(nickView, gender == 1);
                    ivTag.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
        }

        /**
         * The description is formatted when present. When it is empty, managers get an edit prompt
         * and others the no-description text; the tag is set as is.
         */
        void refreshRoomInfo() {
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (null == roomInfo)
                return;
            if (!TextUtils.isEmpty(roomInfo.getRoomDesc())) {
                tvRoomDesc.setText(NickFormatUtil.formatNick(roomInfo.getRoomDesc()));
            } else {
                if (AvRoomDataManager.get().isManager()) {
                    tvRoomDesc.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_manager_edit_desc));
                } else {
                    tvRoomDesc.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
                }
            }
            tvRoomTag.setText(roomInfo.getRoomTag());

        }


    }

    /**
     * Base of the chain; adds a countdown text and background fed by the seat's mic timer
     * LiveData.
     */
    class CountDownMicViewHolder extends BaseMicroViewAdapter.NormalMicroViewHolder {
        TextView countDownText;
        CircleImageView countDownBg;

        CountDownMicViewHolder(View itemView) {
            super(itemView);
            countDownText = itemView.findViewById(R.id.tv_count_down);
            countDownBg = itemView.findViewById(R.id.iv_bg_count_down);
        }

        private void updateCountDown(RoomQueueInfo roomQueueInfo, Long time) {
            if (time == null) {
                return;
            }
            // Values of 1000 or less hide the countdown and are formatted as 0.
            boolean show = time > 1000;
            AbsNimLog.e("MicCountDownTimerView", "time: " + time);
            countDownText.setVisibility(show ? View.VISIBLE : View.GONE);
            countDownBg.setVisibility(show ? View.VISIBLE : View.GONE);
            ImageLoadUtils.loadDefaultImage(countDownBg, R.drawable.bg_leave_mode);
            countDownText.setText(TimeUtils.formatDurationMmSs(show ? time : 0L, false));
            // Once hidden, the observer is removed, so no more ticks reach this holder until the
            // seat binds again.
            if (!show) {
                roomQueueInfo.getMicTimerData().removeObserver();
            }
            countDownText.setText(TimeUtils.formatMinutesSeconds(show ? time : 0));
        }

        @Override
        public void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);
            // Clears any observer from an earlier bind before attaching a new one, then stores it
            // on the timer data for later removal, in the same pattern as the gift value
            // observers.
            roomQueueInfo.getMicTimerData().removeObserver();
            Observer<Long> countDownTimeObserver = time -> updateCountDown(roomQueueInfo, time);
            roomQueueInfo.getMicTimerData().getValueData().observeForever(countDownTimeObserver);
            roomQueueInfo.getMicTimerData().setValueObserver(countDownTimeObserver);

        }

        @Override
        public void reset() {
            super.reset();
        }
    }


    /**
     * Holder for ordinary seats that animates three stars over an empty seat.
     */
    public class MicroViewHolder extends GiftValueMicViewHolder {

        /**
         * Created lazily on the first empty-seat bind and reused for later binds of this holder.
         */
        private ValueAnimator animator;

        private ImageView starOne, starTwo, starThree;

        MicroViewHolder(View itemView) {
            super(itemView);
            starOne = itemView.findViewById(R.id.img_star_1);
            starTwo = itemView.findViewById(R.id.img_star_2);
            starThree = itemView.findViewById(R.id.img_star_3);
        }

        // 动画值 0~3 依次点亮三颗星
        private void applyStarAlpha(ValueAnimator valueAnimator) {
            // Example: a value of 1.5 falls in the second band, giving star two alpha and scale
            // 0.5 while stars one and three are hidden.
            float totalVal = (float) valueAnimator.getAnimatedValue();
            if (totalVal <= 1) {
                starOne.setAlpha(totalVal);
                starOne.setScaleX(totalVal);
                starOne.setScaleY(totalVal);
                starTwo.setAlpha(0f);
                starThree.setAlpha(0f);
            } else if (totalVal <= 2) {
                starTwo.setAlpha(totalVal - 1);
                starTwo.setScaleX(totalVal - 1);
                starTwo.setScaleY(totalVal - 1);
                starOne.setAlpha(0f);
                starThree.setAlpha(0f);
            } else {
                starThree.setAlpha(totalVal - 2);
                starThree.setScaleX(totalVal - 2);
                starThree.setScaleY(totalVal - 2);
                starOne.setAlpha(0f);
                starTwo.setAlpha(0f);
            }
        }

        @Override
        public void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);

            // A seat counts as empty when there is no seat data, no member, or a user id of 0 or
            // less.
            if (roomQueueInfo == null ||
                    roomQueueInfo.mChatRoomMember == null ||
                    roomQueueInfo.mChatRoomMember.getUserId() <= 0) {
                starOne.setVisibility(View.VISIBLE);
                starTwo.setVisibility(View.VISIBLE);
                starThree.setVisibility(View.VISIBLE);

                // All three start transparent so no star flashes before the first animation frame.
                starOne.setAlpha(0f);
                starTwo.setAlpha(0f);
                starThree.setAlpha(0f);

                if (animator == null) {
                    // One pass from 0 to 3 takes 1200 ms, about 400 ms per star, repeated without
                    // end.
                    animator = ValueAnimator.ofFloat(0, 3);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setDuration(1200);
                    animator.addUpdateListener(animation -> {
                        applyStarAlpha(animation);
                    });
                }

                animator.start();

            } else {
                // An occupied seat hides the stars and stops the animation so it no longer updates
                // hidden views.
                starOne.setVisibility(View.GONE);
                starTwo.setVisibility(View.GONE);
                starThree.setVisibility(View.GONE);

                if (animator != null) {
                    animator.cancel();
                }
            }
        }

        @Override
        public void reset() {
            super.reset();

            // Cancelling on reset keeps the animation from running on a holder that is being
            // reused.
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    /**
     * Holder for interactive mode that shows a seat's number and nick only when someone is on it.
     */
    class NickMicViewHolder extends GiftValueMicViewHolder {
        NickMicViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);

            if (roomQueueInfo.mChatRoomMember == null) {
                // INVISIBLE rather than GONE keeps an empty seat the same size as an occupied one.
                numberView.setVisibility(View.INVISIBLE);
                nickView.setVisibility(View.INVISIBLE);
                return;
            }
            showEmptyMic(position);

            numberView.setVisibility(View.VISIBLE);
            nickView.setVisibility(View.VISIBLE);
            // Written after showEmptyMic, so this nick is the text that remains on the seat.
            nickView.setText(roomQueueInfo.getMChatRoomMember().getNick());

        }
    }

}
