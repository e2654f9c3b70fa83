/*
 * Declares the pretty-number operations that PrettyModel implements, each returning an RxJava
 * Single that emits one result or an error.
 */
package com.dratavan.xchat_android_core.decoration.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IPrettyModel extends IModel {

    Single<String> buyPrettyNo(long uid, int prettyId);

    /**
     * page and pageSize go to the server unchanged.
     */
    Single<List<PrettyNo>> loadPrettyNoList(int page, int pageSize);

    Single<List<PrettyNo>> loadUserPrettyNoList(long uid);

    Single<String> renewPrettyNo(long uid, int userPrettyId);

    Single<String> usePrettyNo(long uid, int userPrettyId);

}
