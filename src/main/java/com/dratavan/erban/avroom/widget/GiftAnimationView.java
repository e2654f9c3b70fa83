/*
 * Declares what a gift-effect view must accept: setters that pass in the host, VIP, owner, mic,
 * team-battle, blind-date and position views, and one callback per received payload type (lucky
 * bag, magic, single gift, multi-receiver gift and multi-gift). release is the hook that ends its
 * use.
 */
package com.dratavan.erban.avroom.widget;

import android.view.View;

import com.dratavan.erban.room.team_battle.widget.TeamBattleView;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;

import java.util.List;

public interface GiftAnimationView {

    void setImgHost(View view);

    void setImgVip(View view);

    void setGameMicroView(GameModeMicroView gameModeMicroView);

    void setMicroView(MicroView microView);

    /**
     * Takes a whole list of position views at once, unlike the single-view setters.
     */
    void setLocationView(List<View> views);

    void onLuckyBagReceived(LuckyBagReceiverInfo luckyBagReceiverInfo);

    void onMagicReceived(MagicResponseInfo magicResponseInfo);

    void onGiftReceived(GiftReceiveInfo giftReceiveInfo);

    void onGiftMultiReceived(GiftMultiReceiverInfo giftMultiReceiverInfo);

    void onMultiGiftReceived(MultiGiftReceiveInfo multiGiftReceiveInfo);

    void setTeamBattleView(TeamBattleView teamBattleView);

    void setBlindDateView(BlindDateView blindDateView);

    void setRoomOwnerView(View view);

    void release();
}
