/*
 * Binds a text chat message row, adding an avatar, badges and an optional chat skin bubble on top
 * of the default holder's binding. bindMessage first runs the parent binding, then resets the
 * bubble background, the avatar and every badge to their defaults. It returns early when the
 * message has no user info. With user info it loads the avatar, wires nickname taps and long
 * presses, shows each badge whose data is present, and swaps in a cached nine-patch skin as the
 * bubble background.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.erban.room.widget.MedalView;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.NotableInfo;
import com.dratavan.xchat_android_core.medal.MedalInfo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent;
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.BitmapLruCacheHelper;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import movement.ClickableLinkMovement;

import org.greenrobot.eventbus.EventBus;

import kotlin.Pair;

public class MessageTextViewHolder extends MessageDefaultHolder {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_noble)
    ImageView ivNoble;
    @BindView(R.id.img_medal)
    ImageView imgMedal;
    @BindView(R.id.iv_user_famous)
    ImageView ivUserFamous;
    @BindView(R.id.iv_user_official)
    ImageView ivUserOfficial;
    @BindView(R.id.iv_icon_vip)
    ImageView ivIconVip;
    @BindView(R.id.v_medal)
    MedalView mMedalView;

    private int smallPadding = DensityUtils.dpToPx(4f);
    private int bubblePadding = DensityUtils.dpToPx(10f);

    public MessageTextViewHolder(View itemView) {
        super(itemView);
        // The superclass constructor has already bound content, so the movement method can be set
        // here; it lets the mention spans in the text receive taps.
        content.setMovementMethod(ClickableLinkMovement.INSTANCE);
    }

    private static boolean onNickLongClick(UserInfo userInfo, View view) {
        // Long-pressing one's own nickname posts nothing but still consumes the event. For other
        // users it posts a SendMsgBtnClickEvent carrying their uid and nickname. Returning true in
        // both cases keeps a click from following the long press.
        if (AuthModel.get().isSelf(userInfo.getUid())) {
            return true;
        }
        EventBus.getDefault().post(new SendMsgBtnClickEvent(new Pair<Long, String>(userInfo.getUid(), userInfo.getRealNick())));
        return true;
    }

    private static void onNickClick(UserInfo userInfo, View view) {
        EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(userInfo.getUid())));
    }

    private void applyBubbleBackground() {
        if (content == null) return;
        content.setBackground(ContextCompat.getDrawable(content.getContext(), R.drawable.bg_room_message_text));
    }

    private void applyChatSkin(String chatSkinAndroid) {
        // Only a skin already in the memory cache is used. This method never loads one, so an
        // uncached skin leaves the default bubble set earlier.
        Bitmap bitmap = BitmapLruCacheHelper.getInstance().getBitmapFromMemCache(chatSkinAndroid);
        if (content == null) return;
        if (bitmap == null || bitmap.isRecycled()) return;
        byte[] chunk = bitmap.getNinePatchChunk();
        // A bitmap without a valid nine-patch chunk cannot be stretched as a bubble and is
        // skipped.
        if (!NinePatch.isNinePatchChunk(chunk)) return;
        NinePatchDrawable patchDrawable = new NinePatchDrawable(content.getResources(), bitmap, chunk, new Rect(), null);
        content.setBackground(patchDrawable);
        // The drawable gets an empty padding rect, so the text spacing comes from this fixed 10dp
        // on every side.
        content.setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void bindMessage(MessageViewHolder holder, ChatRoomMessage data) {
        super.bindMessage(holder, data);
        // Rows are reused, so the default bubble and hidden badges are restored before anything is
        // shown; otherwise a skin or badge from an earlier message could remain.
        applyBubbleBackground();

        ivAvatar.setImageResource(R.drawable.default_user_head);
        ivNoble.setVisibility(View.GONE);
        imgMedal.setVisibility(View.GONE);
        ivUserOfficial.setVisibility(View.GONE);
        ivIconVip.setVisibility(View.GONE);
        ivUserFamous.setVisibility(View.GONE);


        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(data);
        // Without user info the row keeps the default avatar and the hidden badges.
        if (userInfo == null) {
            return;
        }

        ImageLoader.loadCoverWithAnimFlag(ivAvatar, userInfo.getAvatar(), userInfo.hasDynamicAvatar());
        nick.setOnLongClickListener(v -> onNickLongClick(userInfo, v));
        nick.setOnClickListener(v -> onNickClick(userInfo, v));

        //贵族图标
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        // The noble icon shows only when isKnightLevel holds and an icon URL exists.
        if (nobleInfo != null && nobleInfo.getNobleIcon() != null && nobleInfo.isKnightLevel()) {
            ivNoble.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultCover(ivNoble, nobleInfo.getNobleIcon());
        }

        //勋章
        MedalInfo medalInfo = userInfo.getHonorWearVo();
        // Presence is checked on getHonorIcon, but the picture loaded comes from currentHonorIcon.
        if (medalInfo != null && !TextUtils.isEmpty(medalInfo.getHonorIcon())) {
            imgMedal.setVisibility(View.VISIBLE);
            String url = medalInfo.currentHonorIcon();
            ImageLoader.loadDefaultCover(imgMedal, url);
        }

        if(userInfo.isNewUser()){
            ivUserOfficial.setVisibility(View.VISIBLE);
        }
        if(userInfo.isMeVip()){
            ivIconVip.setVisibility(View.VISIBLE);
        }

        // A skin in the message's own user info wins. For the signed-in user's messages the cached
        // login info is the fallback, so their own skin shows even when the message carries none.
        if (userInfo.hasChatSkinAndroid()) {
            applyChatSkin(userInfo.getDressInfo().getChatSkinAndroid());
        } else if (AuthModel.get().getCurrentUid() == userInfo.getUid()) {
            UserInfo cacheUserInfo = UserModel.get().getCacheLoginUserInfo();
            if (cacheUserInfo != null && cacheUserInfo.hasChatSkinAndroid()) {
                applyChatSkin(cacheUserInfo.getDressInfo().getChatSkinAndroid());
            }
        }
        NotableInfo notableInfo = userInfo.getNotableInfo();
        if(notableInfo != null){
            ivUserFamous.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultCover(ivUserFamous,notableInfo.getNotableIcon());
        }
    }

}
