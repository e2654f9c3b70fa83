/*
 * Renders the eight microphone seats of a voice chat room in a RecyclerView. It holds no seat
 * list: each bind reads the seat's RoomQueueInfo from AvRoomDataManager by position.
 * NormalMicroViewHolder.bind then picks an empty, locked, muted or occupied look, and for an
 * occupied seat fills the nickname, number badge, rank card icon and head wear. Taps on seat views
 * go through the holder's onClick to the RoomEventListener set with setMicroViewActions, and that
 * listener is dropped when the adapter detaches. Subclasses supply attachRecyclerView and must
 * create NormalMicroViewHolder instances, because onBindViewHolder casts every holder to that
 * type.
 */
package com.dratavan.erban.avroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.home.widget.HeadWearView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import listener.RoomEventListener;

/**
 * <p>  聊天室麦序View 基础adapter</p>
 *
 */
public abstract class BaseMicroViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int tagHeight;

    /**
     * Shared with the inner holders, which use it to resolve colors and dimensions and as the
     * lifecycle that bindHeadWear's Rx subscription is bound to.
     */
    protected Context context;
    ///点击事件
    private RoomEventListener clickActions;

    /**
     * The context must be non-null, because its resources are read at once to fill tagHeight.
     */
    public BaseMicroViewAdapter(Context context) {
        this.context = context;
        tagHeight = context.getResources().getDimensionPixelOffset(R.dimen.tag_height);
    }


    /**
     * Left to subclasses, which decide how the RecyclerView is laid out and attached to this
     * adapter.
     */
    public abstract void attachRecyclerView(RecyclerView recyclerView);
    /**
     * Whatever isSetLeft is, this removes all four compound drawables from the TextView and sets a
     * 4-pixel drawable padding.
     */
    public void setDrawablePadding(TextView textView, boolean isSetLeft) {
        textView.setCompoundDrawablePadding(4);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Null is accepted; while the listener is null, both holders' onClick return early, so taps do
     * nothing.
     */
    public void setMicroViewActions(@Nullable RoomEventListener clickActions) {
        this.clickActions = clickActions;
    }

    @Override
    public int getItemCount() {
        // The seat count is fixed at eight, so positions 0 to 7 are used directly as mic positions
        // in AvRoomDataManager lookups.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Each seat keeps its index, so the adapter position serves as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        // When the manager has no entry for this seat, the holder is left untouched and keeps
        // whatever it showed at its last bind.
        if (roomQueueInfo == null) {
            return;
        }
        ((NormalMicroViewHolder) holder).bind(roomQueueInfo, position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
       // Clearing the listener here means holders that outlive the RecyclerView stop forwarding
       // taps, and the adapter no longer refers to the listener.
       this.clickActions = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Common contract for both holder types: take a seat's queue entry and its position and redraw
     * the seat from them.
     */
    public interface MicQueueBinder {
        void bind(RoomQueueInfo roomQueueInfo, int position);
    }

    /**
     * A lighter seat holder with only the halo, up, lock, mute and avatar views. It follows the
     * same state rules as NormalMicroViewHolder but has no nickname, number badge or head wear.
     */
    class SimpleMicroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, MicQueueBinder {

        ImageView haloView;
        ImageView upImageView;
        ImageView lockImageView;
        ImageView muteImageView;
        ImageView avatarView;

        RoomQueueInfo queueInfo;
        /**
         * -2 marks a holder that has not been bound yet; onClick ignores taps until bind stores a
         * real position.
         */
        int position = -2;

        SimpleMicroViewHolder(View view) {
            super(view);
            haloView = view.findViewById(R.id.iv_halo);
            upImageView = view.findViewById(R.id.up_image);
            lockImageView = view.findViewById(R.id.lock_image);
            muteImageView = view.findViewById(R.id.mute_image);
            avatarView = view.findViewById(R.id.avatar);

            // Only these three views get this holder as their click listener.
            upImageView.setOnClickListener(this);
            lockImageView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        /**
         * No mic info shows the "up" icon alone. A member with userId > 0 shows their avatar. A
         * member with userId <= 0 shows the up icon. With no member, a locked seat shows the lock
         * icon and an open seat the up icon. Whenever mic info exists, the mute icon follows
         * isMicMute.
         */
        @Override
        public void bind(RoomQueueInfo roomQueueInfo, int position) {

            this.queueInfo = roomQueueInfo;
            this.position = position;

            RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
            ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
            UserInfo userInfo = ChatRoomExtUtil.getUserInfo(chatRoomMember);

            // Holders are recycled, so the halo left by a previous seat is cleared before the new
            // state is drawn.
            haloView.setBackground(null);
            haloView.clearAnimation();

            if (roomMicInfo == null) {
                upImageView.setVisibility(View.VISIBLE);
                lockImageView.setVisibility(View.GONE);
                muteImageView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
            } else {
                if (chatRoomMember != null) {
                    lockImageView.setVisibility(View.GONE);
                    muteImageView.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);

                    if (chatRoomMember.getUserId() > 0) {
                        upImageView.setVisibility(View.GONE);
                        avatarView.setVisibility(View.VISIBLE);
                        // If the member's extension holds no parsable user info, the avatar is
                        // loaded as not dynamic.
                        boolean hasDynamicAvatar = userInfo != null ? userInfo.hasDynamicAvatar() : false;
                        ImageLoadUtils.loadAvatarOrHead(chatRoomMember.getAvatar(), avatarView,true,hasDynamicAvatar);
                    } else {
                        upImageView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                    }
                } else {
                    muteImageView.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);
                    if (roomMicInfo.isMicLock()) {
                        upImageView.setVisibility(View.GONE);
                        lockImageView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                    } else {
                        upImageView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                        lockImageView.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until the holder is bound and a listener is set.
            if (queueInfo == null || position == -2 || BaseMicroViewAdapter.this.clickActions == null) {
                return;
            }

            // Taps on both the up icon and the lock icon are reported as a seat click carrying
            // this holder's position.
            if (v.getId() == R.id.up_image || v.getId() == R.id.lock_image) {
                BaseMicroViewAdapter.this.clickActions.onMicPositionClick(position);
            } else if (v.getId() == R.id.lock_image) {
                BaseMicroViewAdapter.this.clickActions.onLockClick(position);
            } else if (v.getId() == R.id.avatar) {
                BaseMicroViewAdapter.this.clickActions.onAvatarClick(position);
            }else if(v.getId() == R.id.tv_room_desc || v.getId() == R.id.tv_room_type || v.getId() == R.id.iv_room_can_edit){
                BaseMicroViewAdapter.this.clickActions.onRoomInfoClick();
            }
        }
    }

    /**
     * The full seat holder. On top of the simple layout it adds the nickname, number badge and
     * head wear. It also has cardImageView, which its constructor never looks up, so it stays null
     * unless a subclass assigns it; that is why reset null-checks it.
     */
    public class NormalMicroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, MicQueueBinder {

        protected ImageView haloView;
        protected ImageView upImageView;
        protected ImageView lockImageView;
        protected ImageView muteImageView;
        protected ImageView avatarView;
        protected HeadWearView headWearView;
        protected ImageView cardImageView;

        protected TextView nickView;
        protected TextView numberView;

        RoomQueueInfo queueInfo;
        int position = -2;

        public NormalMicroViewHolder(View view) {
            super(view);
            haloView = view.findViewById(R.id.iv_halo);
            upImageView = view.findViewById(R.id.up_image);
            lockImageView = view.findViewById(R.id.lock_image);
            muteImageView = view.findViewById(R.id.mute_image);
            avatarView = view.findViewById(R.id.avatar);
            headWearView = view.findViewById(R.id.iv_head_wear);

            nickView = view.findViewById(R.id.nick);
            numberView = view.findViewById(R.id.tv_number);

            upImageView.setOnClickListener(this);
            lockImageView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        /**
         * Uses the same state rules as SimpleMicroViewHolder. Any seat without a real user also
         * gets showEmptyMic's placeholder text and default badge. A seat with a user gets
         * bindUserInfo and asynchronous head wear loading.
         */
        @Override
        public void bind(RoomQueueInfo roomQueueInfo, int position) {

            this.queueInfo = roomQueueInfo;
            this.position = position;

            RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
            ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
            UserInfo userInfo = ChatRoomExtUtil.getUserInfo(chatRoomMember);

            haloView.setBackground(null);
            haloView.clearAnimation();
            // Head wear and its tag are cleared first, so a recycled holder cannot keep the
            // previous user's decoration. The tag is set again only in bindHeadWear, when the
            // member carries a head wear string.
            resetHeadWear();
            headWearView.setTag(R.id.mic_item_head_wear, null);

            if (roomMicInfo == null) {
                upImageView.setVisibility(View.VISIBLE);
                lockImageView.setVisibility(View.GONE);
                muteImageView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                showEmptyMic(position);
            } else {
                if (chatRoomMember != null) {
                    lockImageView.setVisibility(View.GONE);
                    muteImageView.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);

                    if (chatRoomMember.getUserId() > 0) {
                        upImageView.setVisibility(View.GONE);
                        avatarView.setVisibility(View.VISIBLE);

                        bindUserInfo(position, chatRoomMember.getNick(), roomQueueInfo.gender, chatRoomMember);
                        boolean hasDynamicAvatar = userInfo != null ? userInfo.hasDynamicAvatar() : false;
                        ImageLoadUtils.loadAvatarOrHead(chatRoomMember.getAvatar(), avatarView, true,hasDynamicAvatar);
                        resetHeadWear();
                        bindHeadWear(chatRoomMember);
                    } else {
                        upImageView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                        showEmptyMic(position);
                    }
                } else {
                    muteImageView.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);
                    if (roomMicInfo.isMicLock()) {
                        upImageView.setVisibility(View.GONE);
                        lockImageView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                    } else {
                        upImageView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                        lockImageView.setVisibility(View.GONE);
                    }
                    showEmptyMic(position);
                }
            }
        }

        /**
         * Returns the holder to its unbound empty look and sets position back to -2, so onClick
         * ignores taps until the next bind.
         */
        public void reset() {
            queueInfo = null;
            position = -2;
            haloView.setBackground(null);
            haloView.clearAnimation();
            headWearView.setImageDrawable(null);
            if(cardImageView!=null){
                cardImageView.setImageDrawable(null);
                cardImageView.clearAnimation();
                cardImageView.setVisibility(View.GONE);

            }
            upImageView.setVisibility(View.VISIBLE);
            lockImageView.setVisibility(View.GONE);
            muteImageView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the nickname still takes up its space in the layout.
            nickView.setVisibility(View.INVISIBLE);
        }

        /**
         * Guarded for layouts that have no iv_head_wear view. The clearAnimation call also stops
         * any animation still running from an earlier user.
         */
        protected void resetHeadWear() {
            if (headWearView == null) return;
            headWearView.setImageDrawable(null);
            headWearView.clearAnimation();
            headWearView.setVisibility(View.GONE);
            headWearView.reset();
        }

        /**
         * The badge shows the 1-based seat number; position 0 shows "1" and position 7 shows "8".
         * The nickname slot shows the generic seat label with no icon.
         */
        protected void showEmptyMic(int position) {
            nickView.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_50));
            nickView.setText(R.string.mic_position);
            nickView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

            if (numberView != null) {
                numberView.setBackgroundResource(R.drawable.shape_bg_number_default);
                numberView.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_60));
                numberView.setText(String.valueOf(position + 1));
            }
        }

        /**
         * A gender of 1 picks the male badge background; any other value picks the female one.
         * Blanks are removed from the nickname. A baron-level noble gets the color_feca4d nickname
         * color. The rank card icon, if the user has one, is loaded into the start drawable of the
         * nickname.
         */
        protected void bindUserInfo(int position, String nick, int gender, ChatRoomMember chatRoomMember) {
            if (numberView != null) {
                numberView.setBackgroundResource(gender == 1 ? R.drawable.bg_number_male : R.drawable.bg_number_female);
                numberView.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
                numberView.setText(String.valueOf(position + 1));
            }

            nickView.setText(StringUtil.removeBlanks(nick));
            nickView.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_50));

            if (chatRoomMember == null) {
                return;
            }

            UserInfo userInfo = ChatRoomExtUtil.getUserInfo(chatRoomMember.getCustomInfo());
            // With no member or no parsable user info, the method stops after the badge and
            // nickname, and any rank card icon left from an earlier bind stays on nickView.
            if (userInfo == null) {
                return;
            }

            if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().isBaronLevel()) {
                nickView.setTextColor(ContextCompat.getColor(context, R.color.color_feca4d));
            }
            // A missing card or an empty icon URL clears the start drawable, so a recycled holder
            // does not keep another user's card.
            if (userInfo.getRoomRankCard() == null || TextUtils.isEmpty(userInfo.getRoomRankCard().getCardIcon())) {
                nickView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                return;
            }
            // Used as both width and height of the Glide target, so the icon is requested as a
            // square of dp_13 pixels.
            int drawablePadding = context.getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_13);
            Glide.with(nickView)
                    .asDrawable()
                    .load(userInfo.getRoomRankCard().getCardIcon())
                    .into(
                            new CustomTarget<Drawable>(drawablePadding, drawablePadding) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    nickView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null);
                                }

                                // Left empty, so the last icon stays on nickView even after Glide
                                // clears the request.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            }
                    );
        }

        /**
         * The user is fetched by id from UserModel, and the head wear view is updated when the
         * result arrives. On success it shows info.getUserHeadwear(); when no user info comes back
         * it is emptied and hidden. The string read from the member's extension is only stored as
         * a view tag. CheckResult is suppressed because the returned subscription is not kept.
         */
        @SuppressLint("CheckResult")
        protected void bindHeadWear(ChatRoomMember chatRoomMember) {
            String headWear = ChatRoomExtUtil.getHeadWear(chatRoomMember);
            UserModel.get().getUserInfo(chatRoomMember.getUserId())
                    .compose(RxHelper.<UserInfo>bindContext(context))
                    .subscribe((info, throwable) -> {
                        if (info != null) {
                            headWearView.setVisibility(View.VISIBLE);
                            headWearView.bind(info.getUserHeadwear());
                        } else {
                            headWearView.setImageDrawable(null);
                            headWearView.setVisibility(View.GONE);
                        }
                    });


            // bind cleared this tag earlier, so an empty string leaves it null.
            if (!TextUtils.isEmpty(headWear)) {
                headWearView.setTag(R.id.mic_item_head_wear, headWear);
            }
        }

        @Override
        public void onClick(View v) {
            // Same routing as SimpleMicroViewHolder.onClick: taps are ignored until the holder is
            // bound and a listener is set.
            if (queueInfo == null || position == -2 || BaseMicroViewAdapter.this.clickActions == null) {
                return;
            }

            if (v.getId() == R.id.up_image || v.getId() == R.id.lock_image) {
                BaseMicroViewAdapter.this.clickActions.onMicPositionClick(position);
            } else if (v.getId() == R.id.lock_image) {
                BaseMicroViewAdapter.this.clickActions.onLockClick(position);
            } else if (v.getId() == R.id.avatar) {
                BaseMicroViewAdapter.this.clickActions.onAvatarClick(position);
            }else if(v.getId() == R.id.tv_room_desc || v.getId() == R.id.tv_room_type || v.getId() == R.id.iv_room_can_edit){
                BaseMicroViewAdapter.this.clickActions.onRoomInfoClick();
            }
        }
    }
}
