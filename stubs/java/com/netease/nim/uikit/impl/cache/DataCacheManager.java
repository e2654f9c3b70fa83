// Stand-in for com.netease.nim.uikit.impl.cache.DataCacheManager of the NetEase IM UI kit: fills the kit's
// caches after login. The caches here read the in-process IM client directly, so there is nothing to
// build ahead.
package com.netease.nim.uikit.impl.cache;

public class DataCacheManager {
    public static void buildDataCacheAsync() {
    }
}
