/*
 * Declares the box operations that BoxModel implements: key balance and purchase, rule
 * configuration, box opening and prize lists. The key, rule and open calls emit unwrapped beans,
 * whereas both prize calls emit the raw ServiceResult.
 */
package com.dratavan.xchat_android_core.room.box;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.ConfigImgUrl;
import com.dratavan.xchat_android_core.room.bean.KeyInfo;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface IBoxModel extends IModel {
    Observable<KeyInfo> getKeyInfo();

    Observable<ConfigImgUrl> getRule();

    Observable<KeyInfo> buyKey(int keyNum);

    Observable<OpenBoxResult> openBox(int keyNum, boolean isSendMessage);

    Observable<ServiceResult<List<PrizeInfo>>> getPrizes();

    /**
     * Unlike the other calls, the uid is passed in by the caller instead of being read from the
     * logged-in user.
     */
    Observable<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int page, int pageSize , String sortType, long currentUid);
}
