/*
 * Keeps one shared in-memory cache of contributor lists, keyed by strings such as the KEY_
 * constants for each ranking page. Readers and writers go through getTopThreeRankList and
 * setTopThreeRankList. Both recreate the map when clearList has set it to null, so the cache is
 * usable again right after clearing.
 */
package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 *     在列表显示时,单独管理RoomContributeUserInfo
 * </p>
 */

public class RoomRankDataManager {
    public static final String KEY_TOTAL_CONTRIBUTE = "total_contribute";
    public static final String KEY_WEEK_CONTRIBUTE = "week_contribute";
    public static final String KEY_DAY_CONTRIBUTE = "day_contribute";
    public static final String KEY_DAY_CHARM = "day_charm";
    public static final String KEY_WEEK_CHARM = "week_charm";
    public static final String KEY_RANK_FANS = "rank_fans";
    // 按key缓存的RoomContributeUserInfo列表
    public HashMap<String,List<RoomContributeUserInfo>> mTopThreeRankList = new HashMap<>(6);


    public static RoomRankDataManager get() {
        return Helper.getInstance();
    }

    private static final class Helper {
        private static final RoomRankDataManager INSTANCE = new RoomRankDataManager();

        static RoomRankDataManager getInstance() {
            return RoomRankDataManager.Helper.INSTANCE;
        }
    }

    /**
     * Nulls the map after emptying it, so the next get returns null for any key, even keys that
     * were set before clearing.
     */
    public void clearList() {
        if (mTopThreeRankList != null) {
            mTopThreeRankList.clear();
            mTopThreeRankList = null;
        }
    }

    /**
     * Returns null for a key never set; creating an empty map here is a side effect of reading.
     */
    public List<RoomContributeUserInfo> getTopThreeRankList(String key) {
        if (mTopThreeRankList == null) {
            mTopThreeRankList = new HashMap<>();
        }
        return mTopThreeRankList.get(key);
    }

    /**
     * 设置各个页面的list
     * @param key 缓存是哪个页面
     * @param topThreeRankList 是list数据
     */
    public void setTopThreeRankList(String key, List<RoomContributeUserInfo> topThreeRankList) {
        if (mTopThreeRankList == null) {
            mTopThreeRankList = new HashMap<>();
        }
        // A later call with the same key replaces the earlier list; a null list is stored like any
        // other value.
        mTopThreeRankList.put(key,topThreeRankList);
    }
}
