package com.dratavan.xchat_android_core.decoration.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.bean.StoreDressList;
import com.dratavan.xchat_android_core.decoration.bean.UserDress;

import io.reactivex.rxjava3.core.u_2;

import java.util.List;

/**
 * Dress shop and wardrobe requests. Each stream emits the payload already unwrapped from
 * ServiceResult by DressModel.
 */
public interface IDressModel extends IModel {

    u_2<String> buyDress(long uid, int prodId, int currencyType, long targetUid, int comeFrom);

    u_2<Object> clearDressRedDot(int prodType);

    u_2<String> deleteDress(long uid, int dressId, int dressType);

    u_2<List<String>> getDressRedDot();

    u_2<StoreDressList> loadChatBackground();

    /**
     * Argument order matters: DressModel sends targetUid as the uid field and uid as targetUid.
     */
    u_2<List<BaseDress>> loadChatBackgroundMore(long targetUid, long uid);

    u_2<StoreDressList> loadChatBubbles();

    u_2<StoreDressList> loadEnterEffects();

    u_2<StoreDressList> loadHalos();

    u_2<StoreDressList> loadUserCenterFalling();

    u_2<List<UserDress>> loadUserDress(long uid);

    u_2<List<BaseDress>> loadUserDressMore(long targetUid, int prodType);

    u_2<String> useChatBackground(long targetUid, long uid, int dressId, boolean isUsing);

    u_2<String> useDress(long uid, int dressId, boolean isUsing);
}
