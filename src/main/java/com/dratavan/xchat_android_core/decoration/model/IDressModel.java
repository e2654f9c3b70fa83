/*
 * Declares the dress operations that DressModel implements. Each returns an RxJava Single that
 * emits one result or one error. Nothing runs until the Single is subscribed.
 */
package com.dratavan.xchat_android_core.decoration.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.bean.StoreDressList;
import com.dratavan.xchat_android_core.decoration.bean.UserDress;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IDressModel extends IModel {

    Single<String> buyDress(long uid, int prodId, int currencyType, long targetUid, int comeFrom);

    /**
     * Takes no uid, because the implementation uses the logged-in user's.
     */
    Single<Object> clearDressRedDot(int prodType);

    Single<String> deleteDress(long uid, int dressId, int dressType);

    Single<List<String>> getDressRedDot();

    Single<StoreDressList> loadChatBackground();

    /**
     * targetUid comes first here. The implementation sends it as the server's "uid".
     */
    Single<List<BaseDress>> loadChatBackgroundMore(long targetUid, long uid);

    Single<StoreDressList> loadChatBubbles();

    Single<StoreDressList> loadEnterEffects();

    Single<StoreDressList> loadHalos();

    Single<StoreDressList> loadUserCenterFalling();

    Single<List<UserDress>> loadUserDress(long uid);

    Single<List<BaseDress>> loadUserDressMore(long targetUid, int prodType);

    Single<String> useChatBackground(long targetUid, long uid, int dressId, boolean isUsing);

    /**
     * isUsing is a boolean here, and the implementation turns it into 1 or 0 for the request.
     */
    Single<String> useDress(long uid, int dressId, boolean isUsing);
}
