/*
 * Renders a private-chat game invitation card and lets the receiver accept it. bindContentView
 * reads the ImGameAttachment, shows the game picture and name, and picks the card's look from the
 * info's status and from whether startTime plus ImGameMode.TIME seconds is still ahead of the
 * clock. Tapping the status text on a received card that is still open asks ImGameMode for a game
 * URL. On success, or on server code 20002, setGameInvalid rewrites the message's attachment with
 * status 2, stores it and redraws the item. On success, the updated info is also sent to the
 * inviter as a P2P custom notification.
 */
package com.dratavan.erban.ui.im.chat;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.luck.picture.lib.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ItemImGameBinding;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.ServerException;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

public class MsgViewHolderGame extends MsgViewHolderBase {

    /**
     * Binding for the item's root view, set in inflateContentView; bindContentView and
     * setStatusText both read it, so they depend on inflation having happened first.
     */
    private ItemImGameBinding mBinding;

    public MsgViewHolderGame(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isShowBubble() {
        // The card is drawn without the base class's message bubble.
        return false;
    }

    @Override
    protected void bindContentView() {
        // The cast expects an ImGameAttachment; a null attachment or null game info ends the bind
        // with the views untouched, but getGameInfo() below is not null-checked.
        ImGameAttachment attachment = (ImGameAttachment) message.getAttachment();
        if (attachment == null || attachment.getImGameInfo() == null) return;

        ImGameInfo imGameInfo = attachment.getImGameInfo();
        ImageLoadUtils.loadImage(imGameInfo.getGameInfo().getGamePicture(), mBinding.ivImg);
        mBinding.labelText.setText(imGameInfo.getGameInfo().getGameName());
        // Status 1 is the only state with a time window. If startTime were 1,000,000 ms and TIME
        // were 30, the card would stay active until 1,030,000 ms and show the expired string after
        // that.
        if (imGameInfo.getStatus() == 1) {
            //还在时间内
            if (imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis()) {
                // While active, the shade is hidden and the countdown label shows getTime()
                // converted to a String.
                mBinding.shade.setVisibility(View.GONE);
                mBinding.outlinedText.setVisibility(View.VISIBLE);
                mBinding.outlinedText.setText("" + imGameInfo.getTime());
                // The receiver gets the accept string in the app colour, and the click handler
                // below compares against exactly this string. The sender gets a different string
                // in grey at 14sp.
                if (isReceivedMessage()) {
                    mBinding.tvStatus.setText(AppContextHolder.getContext().getString(R.string.md5_c8f94003e0ca28145eb589b181e3c06a));
                    mBinding.tvStatus.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.appColor));
                } else {
                    mBinding.tvStatus.setText(AppContextHolder.getContext().getString(R.string.md5_660f38c4ffafa06ab24eaf15643dd5d2));
                    mBinding.tvStatus.setTextSize(14f);
                    mBinding.tvStatus.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_999999));
                }
            } else {
                // A pending card whose window has passed gets the same string as status 3.
                setStatusText(AppContextHolder.getContext().getString(R.string.md5_0987db48a46e2e01dc53a65626784fd6));
            }
        } else if (imGameInfo.getStatus() == 2) {
            // Status 2 is the value setGameInvalid writes, so a card that was accepted or found
            // invalid lands here after its refresh.
            setStatusText(AppContextHolder.getContext().getString(R.string.md5_742479d619ee241d846f39b0470c1144));
        } else if (imGameInfo.getStatus() == 3) {
            setStatusText(AppContextHolder.getContext().getString(R.string.md5_0987db48a46e2e01dc53a65626784fd6));
        }
        mBinding.labelText.setText(imGameInfo.getGameInfo().getGameName());
        // The listener is replaced on every bind, so it always captures the current message and
        // imGameInfo.
        mBinding.tvStatus.setOnClickListener(view -> {
            // Everything is checked again at tap time. The message must be received, the window
            // must still be open now (not just at bind time), and the label must still hold the
            // accept string, which only the active receiver branch sets.
            if (isReceivedMessage() && imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis() && mBinding.tvStatus.getText().equals(AppContextHolder.getContext().getString(R.string.md5_c8f94003e0ca28145eb589b181e3c06a))) {
                // The acceptance event is recorded before the URL request is made, so it is logged
                // even if the request fails.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.private_chat_game_accept, "私聊接受");
                //进入游戏
                ImGameMode.get()
                        .getGameUrl(NimAccountUtils.toLong(message.getFromAccount()), message.getFromNick(),
                                AuthModel.get().getCurrentUid(), UserModel.get().getCacheLoginUserInfo().getNick(),
                                imGameInfo.getGameInfo().getGameId(), imGameInfo.getGameInfo().getGameChannel(),
                                message.getUuid()
                        )
                        .doOnError(throwable -> {
                            // Only a ServerException with code 20002 rewrites the card here; any
                            // other error leaves the card as it is.
                            if (throwable instanceof ServerException) {
                                if (((ServerException) throwable).code == 20002) {
                                    //处理失效逻辑
                                    setGameInvalid(attachment, new GameUrlInfo());
                                }
                            }
                        })
                        .subscribe(gameUrlInfo -> {
                            //处理邀请数据
                            ImGameInfo info = setGameInvalid(attachment, gameUrlInfo);
                            // The notification goes back to the inviter's account in a P2P
                            // session.
                            CustomNotification notification = new CustomNotification();
                            notification.setSessionId(message.getFromAccount());
                            notification.setSessionType(SessionTypeEnum.P2P);
                            // The updated info is serialised with Gson, then reparsed and printed
                            // by fastjson, so the content is the JSON of the ImGameInfo returned
                            // by setGameInvalid.
                            notification.setContent(JSON.parseObject(new Gson().toJson(info)).toString());
                            // 发送自定义通知
                            NIMClient.getService(MsgService.class).sendCustomNotification(notification);
                        });
            }
        });
    }

    /**
     * Shared look for finished or expired cards: the countdown is hidden, the shade is shown, and
     * the status is grey at 16sp.
     */
    private void setStatusText(String text) {
        mBinding.outlinedText.setVisibility(View.GONE);
        mBinding.shade.setVisibility(View.VISIBLE);
        mBinding.tvStatus.setText(text);
        mBinding.tvStatus.setTextSize(16f);
        mBinding.tvStatus.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_999999));
    }

    /**
     * Builds a new ImGameAttachment with the values 35 and 351. It applies the chained setters to
     * the existing info: this message's uuid, status 2, and the URL from gameUrlInfo (an empty
     * GameUrlInfo on the error path). It returns the resulting info for the notification.
     */
    private ImGameInfo setGameInvalid(ImGameAttachment attachment, GameUrlInfo gameUrlInfo) {
        //先更改之前的信息
        ImGameAttachment gameAttachment = new ImGameAttachment(35, 351);
        ImGameInfo imGameInfo = attachment.getImGameInfo()
                .setUuId(message.getUuid())
                .setStatus(2)
                .setGameUrl(gameUrlInfo.getGameUrl());
        gameAttachment.setImGameInfo(imGameInfo);
        // The attachment is replaced before updateIMMessageStatus so the stored message carries
        // status 2. refreshCurrentItem then rebinds, which takes the status 2 branch.
        message.setAttachment(gameAttachment);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        refreshCurrentItem();
        return imGameInfo;
    }

    @Override
    protected int getContentResId() {
        return com.solnobex.android.asmr.R.layout.item_im_game;
    }

    @Override
    protected void inflateContentView() {
        // Binds the view with id root inside the inflated item layout.
        mBinding = DataBindingUtil.bind(view.findViewById(com.solnobex.android.asmr.R.id.root));
        LinearLayout layoutBody = view.findViewById(com.solnobex.android.asmr.R.id.message_item_body);
        // Received cards are aligned left and sent cards right.
        if (isReceivedMessage()) {
            setGravity(layoutBody, Gravity.LEFT);
        } else {
            setGravity(layoutBody, Gravity.RIGHT);
        }
    }
}
