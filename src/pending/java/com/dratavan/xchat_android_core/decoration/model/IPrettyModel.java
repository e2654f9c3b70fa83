package com.dratavan.xchat_android_core.decoration.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;

import io.reactivex.rxjava3.core.u_2;

import java.util.List;

public interface IPrettyModel extends IModel {

    u_2<String> buyPrettyNo(long uid, int prettyId);

    u_2<List<PrettyNo>> loadPrettyNoList(int page, int pageSize);

    u_2<List<PrettyNo>> loadUserPrettyNoList(long uid);

    /**
     * Renew and use take userPrettyId, not the prettyId that buyPrettyNo takes.
     */
    u_2<String> renewPrettyNo(long uid, int userPrettyId);

    u_2<String> usePrettyNo(long uid, int userPrettyId);

}
