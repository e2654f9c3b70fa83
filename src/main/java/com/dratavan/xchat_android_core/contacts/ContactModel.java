/*
 * Searches the current user's fans by keyword through one Retrofit GET, passing the logged-in uid
 * as a string. The singleton is created when the class loads, and its constructor builds the Api,
 * so searchContacts works even if init() was never called.
 */
package com.dratavan.xchat_android_core.contacts;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ContactModel implements IContactModel {

    interface Api {

        @GET("/fans/search/fans")
        Single<ServiceResult<List<SearchRoomInfo>>> searchContact(@Query("uid") String uid,
                                                                  @Query("searchKey") String searchKey);

    }

    private Api api;

    /**
     * Created eagerly at class load, so get() normally returns it without taking the lock.
     */
    private volatile static ContactModel instance = new ContactModel();

    private ContactModel() {
        this.api = ServiceFactory.create(Api.class);
    }

    public static ContactModel get() {
        if (instance == null) {
            synchronized (ContactModel.class) {
                if (instance == null) {
                    instance = new ContactModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    @Override
    public Single<ServiceResult<List<SearchRoomInfo>>> searchContacts(String key) {
        // The uid is read at call time. The ServiceResult is returned as is after
        // RxHelper.handleSchedulers(), so callers must check its success themselves.
        return api.searchContact(String.valueOf(AuthModel.get().getCurrentUid()), key)
                .compose(RxHelper.handleSchedulers());
    }
}
