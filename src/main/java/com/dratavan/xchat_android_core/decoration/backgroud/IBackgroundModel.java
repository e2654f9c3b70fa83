package com.dratavan.xchat_android_core.decoration.backgroud;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.backgroud.bean.BgInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * <p> 背景Model </p>
 *
 */
public interface IBackgroundModel extends IModel {

    /**
     * 背景列表
     */
    Single<ServiceResult<List<BgInfo>>> getBgList(String roomUid, String userId, String backStatus);

    /**
     * 获取背景列表
     *
     * @param userId 用户id
     */
    Single<ServiceResult<List<BgInfo>>> getBgListByUser(String userId);

    /**
     * 可使用的背景
     *
     * @param userId 用户id
     */
    Single<ServiceResult<List<BgInfo>>> getBgListCanUse(String userId);

    /**
     * 购买背景
     *
     * @param backId 背景id
     */
    Single<String> buyBg(String backId);

    /**
     * 赠送背景
     *
     * @param backId 背景id
     * @param uid    被赠送人uid
     */
    Single<String> sendBg(String backId, String uid);

    /**
     * 使用背景
     *
     * @param roomUid 用户id
     * @param backId  背景id
     */
    Single<ServiceResult<String>> userBg(String roomUid, String backId);

    /**
     * 取消背景
     *
     * @param roomUid 用户id
     * @param backId  背景id
     */
    Single<ServiceResult<String>> cancelBg(String roomUid, String backId);
}
