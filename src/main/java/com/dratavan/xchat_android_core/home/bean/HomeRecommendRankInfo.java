/*
 * Holds two lists of strings, rank and hot, with Lombok's @Data supplying the accessors. equals,
 * hashCode and toString are written out and cover both lists in that order.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p> 首页推荐榜单数据 </p>
 *
 */
@Data
public class HomeRecommendRankInfo implements Serializable {

    private List<String> rank;

    private List<String> hot;

    protected boolean canEqual(Object other) {
        return other instanceof HomeRecommendRankInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeRecommendRankInfo)) return false;
        HomeRecommendRankInfo other = (HomeRecommendRankInfo) o;
        // Lets a subclass that overrides canEqual refuse equality with this base type, so the
        // result stays the same from either side.
        if (!other.canEqual(this)) return false;
        final Object this$rank = this.getRank();
        final Object other$rank = other.getRank();
        // Lists match only when both are null or List.equals holds, which means the same elements
        // in the same order; an empty list and null are not equal.
        if (this$rank == null ? other$rank != null : !this$rank.equals(other$rank)) return false;
        final Object this$hot = this.getHot();
        final Object other$hot = other.getHot();
        if (this$hot == null ? other$hot != null : !this$hot.equals(other$hot)) return false;
        return true;
    }

    /**
     * Folds the two lists into 59-based terms, with 43 standing in for a null list. With both
     * lists null, 1*59+43=102 and then 102*59+43=6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $rank = this.getRank();
        result = result * PRIME + ($rank == null ? 43 : $rank.hashCode());
        final Object $hot = this.getHot();
        result = result * PRIME + ($hot == null ? 43 : $hot.hashCode());
        return result;
    }

    /**
     * Prints each list through its own toString, so a null list shows as null and an empty one as
     * [].
     */
    @Override
    public String toString() {
        return "HomeRecommendRankInfo(rank=" + this.getRank() + ", hot=" + this.getHot() + ")";
    }
}
