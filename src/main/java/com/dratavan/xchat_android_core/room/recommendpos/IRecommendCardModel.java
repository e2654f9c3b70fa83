/*
 * Declares one paged query that emits a list of RecommendCard items filtered by a status code.
 */
package com.dratavan.xchat_android_core.room.recommendpos;

import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IRecommendCardModel {

    Single<List<RecommendCard>> getBagList(int status, int page, int pageSize);

}
