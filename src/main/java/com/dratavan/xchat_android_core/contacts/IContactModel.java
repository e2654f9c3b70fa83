/*
 * Contract for a keyword contact search that returns the raw ServiceResult list of SearchRoomInfo.
 */
package com.dratavan.xchat_android_core.contacts;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IContactModel extends IModel {

    Single<ServiceResult<List<SearchRoomInfo>>> searchContacts(String key);

}
