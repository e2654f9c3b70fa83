package com.dratavan.xchat_android_core.room.recommendpos;

import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;

import io.reactivex.rxjava3.core.u_2;

import java.util.List;

public interface IRecommendCardModel {

    /**
     * Loads one page of recommend cards filtered by status.
     */
    u_2<List<RecommendCard>> getBagList(int status, int page, int pageSize);

}
