/*
 * Loads and keeps the magic list, sends magic through a form POST, and turns received magic
 * attachments into seat gift-value updates. A single lazily built instance owns a Retrofit Api,
 * created in init or on first use through api(). It also holds a volatile list that
 * getRemoteMagicList replaces on success. getLocalMagicList and getMagicInfo read that list, so
 * getMagicInfo finds nothing until a load has succeeded. Each send joins the target uids into one
 * comma-separated string and adds the current user from AuthModel and the current room from
 * AvRoomDataManager.
 */
package com.dratavan.xchat_android_core.magic;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MagicCommonAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueCommonUpdate;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Magic (room effects sent like gifts): the magic list, sending magic to seats or to one user, and
 * the seats' gift values that a received magic brings.
 */
public class MagicModel extends BaseModel {

    /**
     * The JVM creates INSTANCE the first time Helper is touched, which gives one lazily built
     * instance without explicit locking.
     */
    private static final class Helper {
        public static final MagicModel INSTANCE = new MagicModel();
    }

    public static MagicModel get() {
        return Helper.INSTANCE;
    }

    private Api api;
    /**
     * Starts empty rather than null, so the isEmpty check and the loop in getMagicInfo can read it
     * before any load. It is replaced as a whole, never changed in place.
     */
    private volatile List<MagicInfo> magicList = new ArrayList<>();

    private MagicModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Creates the Api on first use when init has not run yet.
     */
    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /** Loads the magic list from the server and keeps it. */
    public Single<List<MagicInfo>> getRemoteMagicList() {
        // The list is stored in doOnSuccess, so only a successful reply replaces it; a failed
        // request leaves the kept list as it was.
        return api().getMagicList()
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(list -> magicList = list)
                .compose(RxHelper.handleSchedulers());
    }

    /** The kept list; loaded from the server while none is kept. */
    public Single<List<MagicInfo>> getLocalMagicList() {
        // An empty kept list counts as not loaded, so after an empty server reply every later call
        // goes to the server again.
        if (!magicList.isEmpty()) {
            return Single.just(magicList);
        }
        return getRemoteMagicList();
    }

    /**
     * Searches the kept list in order by id and returns the first match. It returns null when
     * nothing matches or no list has been loaded.
     */
    public MagicInfo getMagicInfo(int magicId) {
        for (MagicInfo info : magicList) {
            if (info.getMagicId() == magicId) {
                return info;
            }
        }
        return null;
    }

    /** Sends the magic to the users on the seats of the current room; isSingle: one send per user. */
    public Single<MagicResponseInfo> sendCommonMagic(int magicId, int magicNum, List<Long> targetUids, boolean isSingle) {
        // isSingle is sent as the form field single, 1 or 0. For example, targets [7, 9] are sent
        // as targetUids "7,9".
        return api().sendMagic(AuthModel.get().getCurrentUid(), magicId, magicNum, joinUids(targetUids),
                        AvRoomDataManager.get().getRoomUid(), isSingle ? 1 : 0)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** Sends the magic to one user. */
    public Single<MagicResponseInfo> sendCommonSingleMagic(int magicId, int magicNum, long targetUid, boolean isSingle) {
        // Wraps the one uid in a list so that the single-user send uses the same request as the
        // seat send.
        List<Long> targets = new ArrayList<>();
        targets.add(targetUid);
        return sendCommonMagic(magicId, magicNum, targets, isSingle);
    }

    /** A received magic carries the seats' new gift values. */
    public void handleMagicGiftValue(CustomAttachment attachment) {
        // Other attachment types are ignored, and the seats' charm is updated only when
        // transformMagic returns an update.
        if (attachment instanceof MagicCommonAttachment) {
            MagicResponseInfo info = ((MagicCommonAttachment) attachment).getMagicResponeInfo();
            GiftValueCommonUpdate update = GiftValueCommonUpdate.transformMagic(info);
            if (update != null) {
                GiftValueMrg.get().updateMicQueueCharm(update);
            }
        }
    }

    /**
     * Puts a comma before every uid but the first: [3, 5, 8] gives "3,5,8", and an empty list
     * gives an empty string.
     */
    private static String joinUids(List<Long> uids) {
        StringBuilder sb = new StringBuilder();
        for (Long uid : uids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(uid);
        }
        return sb.toString();
    }

    /** Paths not named elsewhere in the code. */
    private interface Api {

        @GET("magic/v1/list")
        Single<ServiceResult<List<MagicInfo>>> getMagicList();

        @FormUrlEncoded
        @POST("magic/v1/send")
        Single<ServiceResult<MagicResponseInfo>> sendMagic(@Field("uid") long uid,
                                                           @Field("magicId") int magicId,
                                                           @Field("magicNum") int magicNum,
                                                           @Field("targetUids") String targetUids,
                                                           @Field("roomUid") long roomUid,
                                                           @Field("single") int single);
    }
}
